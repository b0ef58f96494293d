/*
 * Lays out one histogram bar per HistogramData row in a RecyclerView, using the RecycleViewAdapter
 * base for inflation and binding hooks. The constructor sets each row's size, the bar width and
 * the px value that maps to full bar height. onBeforeBindViewHolder sizes the row, scales the bar
 * through getHeight, then colours the texts, the background view and the bar. A bar's height comes
 * from the dp value in the row's ColumnBean. That value is converted to px and scaled against the
 * space left once the title and description are taken out.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.ColumnBean;
import com.beltenor.bean.HistogramData;
import com.beltenor.utils.app.AppUtils;

public class HistogramItemAdapter extends RecycleViewAdapter<HistogramData, HistogramItemAdapter.ViewHolder> {

    private Activity activity;
    private int itemWidth, itemHeight;
    /**
     * Divisor in getHeight: a bar whose px height equals this value fills all the space the bar is
     * given.
     */
    private int histogramHeight;
    private int columnViewWidth;

    public HistogramItemAdapter(Activity activity, int itemWidth, int itemHeight, int histogramHeight, int columnViewWidth) {
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.histogramHeight = histogramHeight;
        this.columnViewWidth = columnViewWidth;
    }

    /**
     * 默认形状
     *
     * @param view
     * @param columnBean
     */
    private void setDefaultShape(View view, ColumnBean columnBean) {
        // Builds a fresh solid drawable on every bind from the ColumnBean's default start colour
        // resource. The radii array holds x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top corners are rounded. With an itemWidth of 80 the radius is
        // 20 px.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(activity.getResources().getColor(columnBean.getDefaultStartColor()));
        //设置上方两个圆角半径
        int temp = itemWidth / 4;
        gradientDrawable.setCornerRadii(new float[]{temp, temp, temp, temp, 0, 0, 0, 0});
        view.setBackground(gradientDrawable);
    }

    /**
     * 公共设置textView的颜色和大小
     */
    private void setTextColorAndSize(TextView textView, String text, int textColor, int textSize) {
        // textColor is a colour resource id and textSize is in dp; the size is converted with
        // AppUtils.dip2px and applied in px units so the TextView does not scale it a second time.
        Resources resources = activity.getResources();
        textView.setText(text);
        textView.setTextColor(resources.getColor(textColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dip2px(textSize));
    }

    @Override
    public HistogramItemAdapter.ViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    /**
     * 绑定view的时候
     *
     * @param data           数据源
     * @param holder         holder
     * @param allPosition    所有的position
     */
    @Override
    public void onBeforeBindViewHolder(HistogramData data, HistogramItemAdapter.ViewHolder holder, int allPosition) {
        //标题和描述高度
        int titleAndDescHeight = AppUtils.getViewHeight(holder.title) + AppUtils.getViewHeight(holder.desc);
        // The cast expects RecyclerView.LayoutParams on the row; every row is forced to the
        // constructor's width and height whatever its data.
        ViewGroup.MarginLayoutParams itemViewLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        //设置整个item的的宽高
        itemViewLayoutParams.width = itemWidth;
        itemViewLayoutParams.height = itemHeight;
        holder.itemView.setLayoutParams(itemViewLayoutParams);

        //只有高度大于0才展示柱状图
        int heightDp = data.getColumnBean().getHeight();
        // A zero height hides the bar with GONE. Any other value makes it visible again, which a
        // recycled row that previously hid its bar needs.
        if (heightDp == 0) {
            holder.columnView.setVisibility(View.GONE);
        } else {
            //展示柱状图
            holder.columnView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams columnViewLayoutParams = (ConstraintLayout.LayoutParams) holder.columnView.getLayoutParams();
            columnViewLayoutParams.width = columnViewWidth;
            // getHeight receives the value in px and the room left for the bar, which is
            // itemHeight minus the measured title and description heights.
            columnViewLayoutParams.height = getHeight(AppUtils.dip2px(heightDp), itemHeight - titleAndDescHeight);
            holder.columnView.setLayoutParams(columnViewLayoutParams);
        }
        //设置颜色
        int color = data.getViewColor();
        // Zero means no background colour was supplied, and the view's background is then left as
        // it was.
        if (color != 0) {
            holder.view.setBackgroundColor(activity.getResources().getColor(color));
        }
        //设置标题的颜色和大小
        setTextColorAndSize(holder.title, data.getTitle(), data.getTitleTextColor(), data.getTitleTextSize());
        //设置描述的颜色和大小
        setTextColorAndSize(holder.desc, data.getDesc(), data.getDescTextColor(), data.getDescTextSize());
        ColumnBean columnBean = data.getColumnBean();
        //设置颜色形状
        setDefaultShape(holder.columnView, columnBean);
    }

    /**
     * 柱状图高度
     * (最大刻度高度*当前数据)/最大数据
     */
    private int getHeight(int height, int maxHeight) {
        // Scales linearly, multiplying before the integer division: with height 200 px, maxHeight
        // 300 and histogramHeight 400, 200*300/400 gives 150. A result that rounds down to 0
        // becomes 1, so a small nonzero value still draws. Anything above maxHeight is clamped:
        // 500 px gives 375, which is cut to 300.
        int height1 = (height * maxHeight) / histogramHeight;
        if (height1 == 0) {
            height1 = 1;
        }
        return height1 < maxHeight ? height1 : maxHeight;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_histogram;
    }

    /**
     * Looks up the four child views once per inflated row; view is the element whose background
     * takes the row's viewColor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //title
        public TextView title;
        //柱状图
        public TextView columnView;
        //描述
        public TextView desc;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            columnView = itemView.findViewById(R.id.columnView);
            desc = itemView.findViewById(R.id.desc);
            view = itemView.findViewById(R.id.view);
        }
    }
}
