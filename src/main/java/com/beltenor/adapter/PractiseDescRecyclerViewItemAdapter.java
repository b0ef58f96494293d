/*
 * Binds type, type label and description text into item_practise_recyclerview_desc rows. Each
 * row's width is fixed at a quarter of AppUtils.getNeedWidth(0). The constructor computes that
 * width once. Each bind writes it into the row's layout params and then fills the three text views
 * from the bean.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.PractiseRecyclerView1Bean;
import com.beltenor.utils.app.AppUtils;

public class PractiseDescRecyclerViewItemAdapter extends RecycleViewAdapter<PractiseRecyclerView1Bean, PractiseDescRecyclerViewItemAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public TextView typeText;
        public TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);

            type = itemView.findViewById(R.id.type);
            typeText = itemView.findViewById(R.id.typeText);
            desc = itemView.findViewById(R.id.desc);


        }
    }


    @Override
    public PractiseDescRecyclerViewItemAdapter.ViewHolder createViewHolder(View convertView, int viewType) {
        return new PractiseDescRecyclerViewItemAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBeforeBindViewHolder(final PractiseRecyclerView1Bean data, final PractiseDescRecyclerViewItemAdapter.ViewHolder holder, final int position) {

        // The cast only holds for views laid out by a RecyclerView. Calling setLayoutParams
        // afterwards makes the new width take effect, since editing the params object alone
        // requests no new layout.
        RecyclerView.LayoutParams params =  (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.width = itemWidth;

        holder.itemView.setLayoutParams(params);

        holder.type.setText(data.getType());
        holder.typeText.setText(data.getTypeText());
        holder.desc.setText(data.getDesc());


    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_practise_recyclerview_desc;
    }

    private int itemWidth = 0;

    public PractiseDescRecyclerViewItemAdapter(){

        // Integer division truncates, so a value of 1081 gives 270.
        itemWidth = AppUtils.getNeedWidth(0) / 4;

    }

}
