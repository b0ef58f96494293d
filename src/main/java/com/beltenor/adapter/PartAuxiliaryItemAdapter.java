/*
 * Shows PartAuxiliaryBean entries as rows with an image, a title and a description, and reports a
 * tapped row's bean to the OnItemClickListener given at construction. The list can be passed to
 * the constructor or supplied later through setDataSource. The bound position, stored as the row's
 * tag, links each click back to its bean.
 */
package com.beltenor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.PartAuxiliaryBean;

import java.util.List;

public class PartAuxiliaryItemAdapter extends RecyclerView.Adapter<PartAuxiliaryItemAdapter.ViewHolder> {
    private List<PartAuxiliaryBean> dataSource;

    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(PartAuxiliaryBean partAuxiliaryBean);
    }

    public PartAuxiliaryItemAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so every visible row is rebound; passing
     * null makes getItemCount report zero rows.
     */
    public void setDataSource(List<PartAuxiliaryBean> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public PartAuxiliaryItemAdapter(List<PartAuxiliaryBean> dataSource,OnItemClickListener itemClickListener) {
        this.dataSource = dataSource;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, as left by the single-argument constructor, counts as empty.
        return dataSource!=null?dataSource.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull PartAuxiliaryItemAdapter.ViewHolder viewHolder, int position) {
        PartAuxiliaryBean p = dataSource.get(position);
        viewHolder.image.setImageResource(p.getImageSource());
        viewHolder.title.setText(p.getTitle());
        viewHolder.desc.setText(p.getDesc());
        // The click handler set in onCreateViewHolder reads this tag to find the bean.
        viewHolder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public PartAuxiliaryItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.part_auxiliary_item, viewGroup, false);
        PartAuxiliaryItemAdapter.ViewHolder viewHolder = new PartAuxiliaryItemAdapter.ViewHolder(view);
        // One handler is created per holder here. It looks up the bean at click time, so it sees
        // whichever list setDataSource last installed.
        viewHolder.itemView.setOnClickListener((p) -> {
            Object tag = p.getTag();
            // A view that has not been bound yet carries no tag, so the click is dropped.
            if (tag == null){
                return;
            }
            int i1 = (int) tag;
            PartAuxiliaryBean partAuxiliaryBean = this.dataSource.get(i1);
            if (this.itemClickListener!=null){
                this.itemClickListener.onItemClick(partAuxiliaryBean);
            }

        });
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView desc;
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.desc);
        }
    }
}
