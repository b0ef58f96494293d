/*
 * Binds sub-video data into richer rows: a corner badge, a title, a duration or series label, a
 * level and a category. The base RecycleViewAdapter inflates view_video_new_item and calls
 * onBeforeBindViewHolder for each row. The caller tunes that binding through the show flags and
 * the two time colours. These settings are read on every bind, so they should be set before the
 * list is shown, or followed by a refresh.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.SeriesSubVideoBean;

import java.util.List;

public class SubVideoListNewAdapter extends RecycleViewAdapter<SeriesSubVideoBean.Data, SubVideoListNewAdapter.ViewHolder> {

    private boolean showVip;
    private boolean showPrice;
    private boolean showTryPlay;
    private boolean showNew;

    /**
     * Colour ints default to 0 until their setters are called, and setTextColor treats 0 as fully
     * transparent.
     */
    private int commonTimeColor;
    private int seriesTimeColor;

    public SubVideoListNewAdapter(List<SeriesSubVideoBean.Data> data) {
        this(data, null);
    }

    public SubVideoListNewAdapter(List<SeriesSubVideoBean.Data> data, AdapterListener<SeriesSubVideoBean.Data, SubVideoListNewAdapter.ViewHolder> adapterListener) {
        this.dataList = data;
        this.adapterListener = adapterListener;
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView video_thumb_view;
        public View bottom_line;
        public TextView video_title_view;
        public TextView time_num_view;
        public TextView time_unit_view;
        public TextView level_num_view;
        public TextView level_unit_view;
        public TextView category_view;
        public TextView video_flag_view;

        public ViewHolder(View itemView) {
            super(itemView);
            video_thumb_view = itemView.findViewById(R.id.video_thumb_view);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            video_title_view = itemView.findViewById(R.id.video_title_view);
            time_num_view = itemView.findViewById(R.id.time_num_view);
            time_unit_view = itemView.findViewById(R.id.time_unit_view);
            level_num_view = itemView.findViewById(R.id.level_num_view);
            level_unit_view = itemView.findViewById(R.id.level_unit_view);
            category_view = itemView.findViewById(R.id.category_view);
            video_flag_view = itemView.findViewById(R.id.video_flag_view);
        }
    }

    @Override
    public int getItemLayout(int viewType) { return R.layout.view_video_new_item; }

    @Override
    public void onBeforeBindViewHolder(SeriesSubVideoBean.Data bean, ViewHolder holder, int position) {
        // 显示角标
        if (showPrice && !bean.free) {
            // Price takes priority over the trial badge, e.g. showPrice true, free false and
            // try_play true shows "¥" plus the price, not "试看".
            holder.video_flag_view.setVisibility(View.VISIBLE);
            holder.video_flag_view.setText("¥" + bean.price);
        } else if (showTryPlay && bean.try_play) {
            holder.video_flag_view.setVisibility(View.VISIBLE);
            holder.video_flag_view.setText("试看");
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between badged and plain rows.
            holder.video_flag_view.setVisibility(View.INVISIBLE);
        }
        holder.video_title_view.setText(bean.title);
        // Series rows replace the duration with a fixed label and hide the unit; the time colour
        // comes from seriesTimeColor.
        if (bean.is_series) {
            // 系列
            holder.time_num_view.setText("系列课程");
            holder.time_unit_view.setVisibility(View.GONE);
            holder.time_num_view.setTextColor(getSeriesTimeColor());
        } else {
            // 普通
            holder.time_num_view.setText(bean.time_num);
            holder.time_unit_view.setText(bean.time_unit);
            // Visibility is restored here because a recycled holder may have had the unit hidden
            // by a series row.
            holder.time_unit_view.setVisibility(View.VISIBLE);
            holder.time_num_view.setTextColor(getCommonTimeColor());
        }
        // Level and category are bound the same way for series and normal rows.
        holder.level_num_view.setText(bean.level_num);
        holder.level_unit_view.setText(bean.level_unit);
        holder.category_view.setText(bean.category_id_text);
    }

    @Override
    public void onBeforeCreateViewHolder(ViewHolder holder) {
    }

    /**
     * Returns whatever was last set, or 0 if nothing was.
     */
    public int getCommonTimeColor() {
        return commonTimeColor;
    }

    public int getSeriesTimeColor() {
        return seriesTimeColor;
    }

    /**
     * Does not rebind rows already on screen; only rows bound afterwards pick up the new colour.
     */
    public void setCommonTimeColor(int commonTimeColor) {
        this.commonTimeColor = commonTimeColor;
    }

    public void setSeriesTimeColor(int seriesTimeColor) {
        this.seriesTimeColor = seriesTimeColor;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    /**
     * Like the other setters, it only stores the flag, and rows take it on their next bind.
     */
    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setShowTryPlay(boolean showTryPlay) {
        this.showTryPlay = showTryPlay;
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }
}
