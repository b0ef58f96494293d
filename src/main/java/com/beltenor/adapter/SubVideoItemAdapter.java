/*
 * Shows sub-videos of a series as rows with a title and a time text. A preview block or a forward
 * arrow is shown depending on whether the video can be tried. The base RecycleViewAdapter inflates
 * sub_video_item, builds the holder and calls onBeforeBindViewHolder for each row; the optional
 * listener is kept by that base class.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.SeriesSubVideoBean;

import java.util.List;

public class SubVideoItemAdapter extends RecycleViewAdapter<SeriesSubVideoBean.Data, SubVideoItemAdapter.ViewHolder> {

    public SubVideoItemAdapter(List<SeriesSubVideoBean.Data> data) {
        // Passes a null listener, so rows are shown without click handling from this adapter.
        this(data, null);
    }

    public SubVideoItemAdapter(List<SeriesSubVideoBean.Data> data, AdapterListener<SeriesSubVideoBean.Data, SubVideoItemAdapter.ViewHolder> adapterListener) {
        this.dataList = data;
        this.adapterListener = adapterListener;
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView    subTitle;
        public TextView    subTime;
        public ImageView   next;
        public TextView    text;
        public ImageView   icon;
        public ConstraintLayout playRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.subTitle);
            subTime = itemView.findViewById(R.id.subTime);
            playRoot = itemView.findViewById(R.id.playRoot);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
            next = itemView.findViewById(R.id.next);
        }
    }

    @Override
    public int getItemLayout(int viewType) { return R.layout.sub_video_item; }

    @Override
    public void onBeforeBindViewHolder(SeriesSubVideoBean.Data bean, ViewHolder holder, int position) {
        holder.subTitle.setText(bean.title);
        holder.subTime.setText(bean.time_zh_text);
        // playRoot and next are mutually exclusive, e.g. try_play true shows playRoot and removes
        // next from layout; both views are set in each branch because holders are recycled.
        if(bean.try_play) {
            holder.playRoot.setVisibility(View.VISIBLE);
            holder.next.setVisibility(View.GONE);
        } else {
            holder.playRoot.setVisibility(View.GONE);
            holder.next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty because all per-row state is applied at bind time.
     */
    @Override
    public void onBeforeCreateViewHolder(ViewHolder holder) {}

}
