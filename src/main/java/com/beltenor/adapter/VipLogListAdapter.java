/*
 * Fills rows of membership records through hooks of the RecycleViewAdapter base. Every row uses
 * one layout and a holder that caches four text views. onBeforeBindViewHolder copies each record's
 * creation time, remark, days and new end time into them.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.VipLogPageListBean;

import java.util.List;

// 会员记录
public class VipLogListAdapter extends RecycleViewAdapter<VipLogPageListBean.Data.Items, VipLogListAdapter.ViewHolder> {

    public VipLogListAdapter(List<VipLogPageListBean.Data.Items> list) {
        super();
        // Stores the given list in the base class field by reference, not as a copy.
        dataList = list;
    }

    @Override
    public ViewHolder createViewHolder(View containView, int i) {
        return new ViewHolder(containView);
    }

    @Override
    public void onBeforeBindViewHolder(VipLogPageListBean.Data.Items items, ViewHolder vh, int i) {
        vh.create_time.setText(items.create_time);
        vh.remark.setText(items.remark);
        vh.vip_days.setText(items.vip_days);
        // The new end time is shown after 至 ("until"); a null value would show as 至null, because
        // string concatenation turns null into "null".
        vh.new_vip_end_time.setText("至" + items.new_vip_end_time);
    }

    @Override
    public int getItemLayout(int i) {
        // Every row uses the same layout whatever the position or view type.
        return R.layout.view_vip_log_item;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView create_time;
        public TextView remark;
        public TextView vip_days;
        public TextView new_vip_end_time;

        /**
         * Finds the four text views once per holder so binding only sets text.
         */
        public ViewHolder(View containView) {
            super(containView);
            create_time = containView.findViewById(R.id.create_time);
            remark = containView.findViewById(R.id.remark);
            vip_days = containView.findViewById(R.id.vip_days);
            new_vip_end_time = containView.findViewById(R.id.new_vip_end_time);
        }
    }
}
