/*
 * Binds per-type practise statistics into item_practise_statistics rows of fixed width. Each row
 * gets a colored round icon backing, title, type, minute and frequency texts, and a Histogram. The
 * Histogram is sized from AppUtils.getNeedWidth(134) and given the bean's maximum and data. The
 * item width is set once by a field initializer and written into each holder's layout params on
 * bind.
 */
package com.beltenor.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.PractiseStatisticsBean;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.Histogram;

public class PractiseStatisticsItemAdapter extends RecycleViewAdapter<PractiseStatisticsBean, PractiseStatisticsItemAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout iconRoot;
        private ImageView icon;
        private TextView title;
        private TextView titleType;
        private TextView minute;
        private TextView frequency;
        private Histogram histogram;

        public ViewHolder(View itemView) {
            super(itemView);

            iconRoot = itemView.findViewById(R.id.iconRoot);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            titleType = itemView.findViewById(R.id.titleType);
            minute = itemView.findViewById(R.id.minute);
            frequency = itemView.findViewById(R.id.frequency);
            histogram = itemView.findViewById(R.id.histogram);

        }
    }

    @Override
    public ViewHolder createViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBeforeBindViewHolder(final PractiseStatisticsBean data, final ViewHolder holder, final int position) {

        RecyclerView.LayoutParams params =  (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.width = itemWidth;

        holder.itemView.setLayoutParams(params);


        // getTypeColor must return a color resource id, not a color value, because setShape
        // resolves it through Resources.
        setShape(holder.iconRoot, data.getTypeColor());
        holder.icon.setImageResource(data.getIcon());
        holder.title.setText(data.getTitle());
        holder.titleType.setText(data.getTitleType());
        // String.valueOf turns the numbers into text. An int passed straight to setText would be
        // read as a string resource id.
        holder.minute.setText(String.valueOf(data.getMinute()));
        holder.frequency.setText(String.valueOf(data.getFrequency()));


        // Both width arguments use integer division. If getNeedWidth(134) returned 800, the first
        // would be 200 and the last 200/6 = 33. The call runs on every bind, so each reused
        // holder's histogram gets this row's maximum.
        holder.histogram.initRecyclerView(
                AppUtils.getNeedWidth(134)/4,
                AppUtils.dip2px(100f),
                data.getMax(),
                AppUtils.getNeedWidth(134)/4/6);

        holder.histogram.initHistogramData(data.getHistogramData());

    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_practise_statistics;
    }

    /**
     * Unlike the other adapters' setShape, this one takes a color resource id and resolves it with
     * the application context's resources. It draws a 24dp oval, and an unknown id throws
     * Resources.NotFoundException.
     */
    private void setShape(View view,int colorRes){

        int viewColor = BaseApplication.getContext().getResources().getColor(colorRes);

        //创建shape
        GradientDrawable shape = new GradientDrawable();
        // 设置形状
        shape.setShape(GradientDrawable.OVAL);
        //设置大小
        shape.setSize(AppUtils.dip2px(24f),AppUtils.dip2px(24f));
        //设置实心
        shape.setColor(viewColor);
        view.setBackground(shape);
    }



    private int itemWidth = AppUtils.getNeedWidth(20);

}
