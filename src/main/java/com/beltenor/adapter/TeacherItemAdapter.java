/*
 * Shows filter options as fixed-width checkboxes, three to a row, and keeps each option's
 * isChecked flag in step with its box. The base RecycleViewAdapter inflates filter_rank_item and
 * calls createViewHolder, which adds one checked-change listener per holder. For each row it then
 * calls onBeforeBindViewHolder. That listener writes the new state into the bean at the position
 * stored in the checkbox's tag, recolours the text and notifies the OnItemClickListener.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.FilterItemBean;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

public class TeacherItemAdapter extends RecycleViewAdapter<FilterItemBean, TeacherItemAdapter.ViewHolder> {
    private Activity activity;
    private int itemWidth = 0;
    private OnItemClickListener listener;

    public TeacherItemAdapter(List<FilterItemBean> data, Activity activity) {
        this.dataList = data;
        this.activity = activity;
        // 每行三个, 宽度减去45后均分
        int actWidth = AppUtils.getNeedWidth(activity, 45) / 3;
        itemWidth = actWidth;
    }

    // 切换check box的文字颜色变化
    public void toggleCheckBoxState(CompoundButton text, FilterItemBean bean) {
        Resources resources = activity.getResources();
        if(bean.isChecked) {
            text.setTextColor(resources.getColor(R.color.colorFf));
        } else {
            text.setTextColor(resources.getColor(R.color.colorText));
        }
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);

        holder.text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton text, boolean isChecked) {
                Object tag = text.getTag();
                // A null tag means onBeforeBindViewHolder is setting the box, so the model and
                // listener are left alone.
                if (tag == null) {
                    return;
                }
                int position = (int)tag;
                FilterItemBean bean = dataList.get(position);
                // The bean is changed in place, so any holder of the same list, such as
                // TeacherAdapter, sees the new state.
                bean.isChecked = isChecked;
                toggleCheckBoxState(text, bean);
                if(listener != null) {
                    listener.OnItemClick(bean);
                }
            }
        });

        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public int getItemLayout(int viewType) { return R.layout.filter_rank_item; }

    @Override
    public void onBeforeBindViewHolder(FilterItemBean bean, ViewHolder holder, int position) {
        // Every item gets the width computed once in the constructor.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.text.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.text.setLayoutParams(layoutParams);// 设置修改后的宽度

        holder.text.setText(bean.name);
        // The tag is cleared before setChecked because setChecked fires the listener. With the old
        // tag still present, a recycled box would write this row's state into the bean it showed
        // before and notify the listener.
        holder.text.setTag(null);
        // Recycled boxes keep their last checked state, so it must be reset from the bean on every
        // bind.
        holder.text.setChecked(bean.isChecked); // 这句必须写
        toggleCheckBoxState(holder.text , bean);
        // The tag is restored only after the state is set, so real user taps from now on reach
        // this row's bean.
        holder.text.setTag(position);
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    public interface OnItemClickListener {
        public void OnItemClick(FilterItemBean filterBean);
    }

}
