/*
 * Renders filter options as equal-width toggle chips, on top of the project's RecycleViewAdapter
 * base, whose dataSource field holds the items. A tap flips the bean's isChecked flag in place,
 * restyles that chip at once, and only then tells the listener, so the listener always sees the
 * toggled value. Binding reapplies width, text and style from the bean and stores the position on
 * the text view, where the click handler reads it back.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.FilterItemBean;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

public class QuickFilterItemAdapter extends RecycleViewAdapter<FilterItemBean, QuickFilterItemAdapter.ViewHolder> {

    private Activity activity;
    private int itemWidth;
    public OnQuickItemClickListener listener;

    public QuickFilterItemAdapter(List<FilterItemBean> dataSource, Activity activity) {
        this.dataSource = dataSource;
        this.activity = activity;
        // Computed once so every chip shares one width, multiplying before dividing to keep
        // integer precision; for example, if getNeedWidth returned 1020, each chip is 1020 * 4 /
        // 17 = 240 px wide.
        this.itemWidth = AppUtils.getNeedWidth(activity, 60) * 4 / 17;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView, int viewType) {
        final ViewHolder holder = new ViewHolder(itemView);

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position tag is set on the text view, not on itemView, which is also the
                // view this listener is attached to.
                Object tag = holder.text.getTag();
                if(tag == null) return;
                int position = (int) tag;

                FilterItemBean itemBean = dataSource.get(position);
                // The flag is changed on the bean in the shared list, so the state survives
                // recycling and is restored by the next bind.
                itemBean.isChecked = !itemBean.isChecked;
                toggleCheckBoxState(holder.text, itemBean);

                if(listener != null) {
                    listener.OnQuickItemClick(itemBean);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBeforeBindViewHolder(FilterItemBean t, ViewHolder holder, int position) {
        // The cast requires the text view's parent in quick_filter_item to be a LinearLayout, or
        // binding throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.text.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.text.setLayoutParams(layoutParams);

        holder.text.setText(t.name);
        toggleCheckBoxState(holder.text, t);
        holder.text.setTag(position);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.quick_filter_item;
    }

    /**
     * Style depends only on isChecked and both branches set colour and background, so it works on
     * a recycled chip; it runs both on bind and right after a toggle.
     */
    public void toggleCheckBoxState(TextView text, FilterItemBean t) {
        Resources resources = activity.getResources();
        if(t.isChecked) {
            text.setTextColor(resources.getColor(R.color.colorFf));
            text.setBackground(resources.getDrawable(R.drawable.filter_item_click_shape));
        } else {
            text.setTextColor(resources.getColor(R.color.colorText));
            text.setBackground(resources.getDrawable(R.drawable.filter_item_default_shape));
        }
    }

    // 点击事件的处理
    public void setOnQuickItemClickListener(OnQuickItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnQuickItemClickListener {
        public void OnQuickItemClick(FilterItemBean t);
    }
}
