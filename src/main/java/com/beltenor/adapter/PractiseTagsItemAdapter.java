/*
 * Shows practise-log tags as text rows and reports the id of a tapped tag to a listener. Each bind
 * stores the row's position as the tag on its itemView. The single click listener attached when
 * the holder is created reads that position back, looks the tag up in the list and passes its id
 * on.
 */
package com.beltenor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.PractiseLogQueryBean;

import java.util.List;

public class PractiseTagsItemAdapter extends RecyclerView.Adapter<PractiseTagsItemAdapter.ViewHolder> {

    private List<PractiseLogQueryBean.Data.Tag> dataSource;
    private OnItemClickListener itemClickListener;

    public PractiseTagsItemAdapter(List<PractiseLogQueryBean.Data.Tag> dataSource, OnItemClickListener itemClickListener) {
        this.dataSource = dataSource;
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tag;

        public ViewHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tag);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PractiseLogQueryBean.Data.Tag d = dataSource.get(position);
        holder.tag.setText(d.tagName);
        // The click listener is created once per holder, so this tag is how it learns which item
        // the row was last bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public PractiseTagsItemAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_text, parent, false);
        final PractiseTagsItemAdapter.ViewHolder holder = new PractiseTagsItemAdapter.ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }

                // This is the position stored by onBindViewHolder; it indexes the current list,
                // and the listener receives that entry's id, not its name.
                int position = (int) tag;
                PractiseLogQueryBean.Data.Tag c = dataSource.get(position);
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(c.id);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return dataSource != null ? dataSource.size() : 0;
    }

    public interface OnItemClickListener {
        public void onItemClick(String tagId);
    }
}
