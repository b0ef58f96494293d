/*
 * Draws a row of single-choice tabs whose look follows each bean's checked flag. A tap marks the
 * tapped tab checked and every other one unchecked, directly on the list's beans. It then redraws
 * all tabs and reports the position to the optional listener set through setItemClickListener.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.SeriesSubVideoTabBean;

import java.util.List;

public class SeriesSubVideoTabItemAdapter extends RecyclerView.Adapter<SeriesSubVideoTabItemAdapter.ViewHolder> {

    private List<SeriesSubVideoTabBean> dataSource;
    private Activity activity;
    private OnItemClickListener itemClickListener;

    public SeriesSubVideoTabItemAdapter(List<SeriesSubVideoTabBean> dataSource, Activity activity) {
        this.dataSource = dataSource;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SeriesSubVideoTabBean tag = dataSource.get(position);
        Resources resources = activity.getResources();
        // Both branches set background and text colour so a recycled tab never keeps its old
        // selection style.
        if(tag.isChecked()) {
            holder.text.setBackground(resources.getDrawable(R.drawable.ff995e_9dp_shape));
            holder.text.setTextColor(resources.getColor(R.color.colorGray1));
        } else {
            holder.text.setBackground(resources.getDrawable(R.drawable.f0f0f0_9dp_shape));
            holder.text.setTextColor(resources.getColor(R.color.colorGray7));
        }

        holder.text.setText(tag.getText());
        // Read back by the click handler to know which tab was tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public SeriesSubVideoTabItemAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_sub_video_tab, parent, false);
        final SeriesSubVideoTabItemAdapter.ViewHolder holder = new SeriesSubVideoTabItemAdapter.ViewHolder(view);

        holder.itemView.setOnClickListener(v -> {
            Object tag = v.getTag();
            if(tag == null) return;

            int position = (int) tag;

            // Rewrites every flag, so after a tap exactly one tab is checked; tapping index 2 of 4
            // leaves only index 2 checked, even if several were checked before.
            for(int i = 0; i < dataSource.size(); i++) {
                SeriesSubVideoTabBean item = dataSource.get(i);

                if(position == i) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }

            // The full redraw is needed because the previously checked tab must lose its style,
            // and its position is not tracked anywhere.
            notifyDataSetChanged();

            // Called after the flags are updated, so the listener already sees the new selection
            // in the list.
            if(itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });

        return holder;
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Optional; with no listener set, taps still change the selection but notify no one.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

}
