/*
 * Renders a list of series types as fixed-width text labels, with one label shown as selected. The
 * base RecycleViewAdapter inflates series_type_item for each row and hands the view to
 * createViewHolder. It then calls onBeforeBindViewHolder, which sizes, labels and colours the row.
 * setSelectedPosition moves the highlight and redraws every row, so the adapter holds the only
 * record of which entry is selected.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.SeriesTypeBean;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

public class SeriesTypeAdapter extends RecycleViewAdapter<SeriesTypeBean.Data.SeriesType, SeriesTypeAdapter.ViewHolder> {
    private Activity activity;
    private int screenWidth;
    /**
     * Starts at 0, so the first entry is highlighted until setSelectedPosition is called; the
     * value is not checked against the list size.
     */
    private int selectedPosition = 0;

    public SeriesTypeAdapter(List<SeriesTypeBean.Data.SeriesType> data, Activity activity) {
        this.dataList = data;
        this.activity = activity;
        // Read once here, so every bound row uses the width known at construction time.
        screenWidth = AppUtils.getNeedWidth(activity,0);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is needed because both the old and the new selected rows change
        // appearance.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView seriesType;

        public ViewHolder(View itemView) {
            super(itemView);
            seriesType = itemView.findViewById(R.id.seriesType);
        }
    }

    @Override
    public int getItemLayout(int viewType) { return R.layout.series_type_item; }

    @Override
    public void onBeforeBindViewHolder(SeriesTypeBean.Data.SeriesType bean, ViewHolder holder, int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.seriesType.getLayoutParams();
        // Multiplying before dividing keeps integer precision, e.g. 1080 * 4 / 19 = 4320 / 19 =
        // 227 px.
        layoutParams.width = screenWidth * 4 / 19;
        layoutParams.setMargins(0,AppUtils.dip2px(15), 0, AppUtils.dip2px(15));
        holder.seriesType.setLayoutParams(layoutParams);
        holder.seriesType.setText(bean.title);
        // Both branches set colour and bold because a recycled holder still carries the styling of
        // the row it showed before.
        if (selectedPosition == position) {
            holder.seriesType.setTextColor(activity.getResources().getColor(R.color.colorFf));
            holder.seriesType.getPaint().setFakeBoldText(true);
        } else {
            holder.seriesType.setTextColor(activity.getResources().getColor(R.color.colorGray));
            holder.seriesType.getPaint().setFakeBoldText(false);
        }
    }

}
