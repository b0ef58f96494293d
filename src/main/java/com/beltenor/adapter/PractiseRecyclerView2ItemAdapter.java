/*
 * Binds icon and text items into item_practise_recyclerview2 rows of fixed width, half of
 * AppUtils.getNeedWidth(70). The trailing view is removed on the final row. The width is computed
 * once in the constructor and reapplied to each holder's layout params on bind.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.PractiseRecyclerView2Bean;
import com.beltenor.utils.app.AppUtils;

public class PractiseRecyclerView2ItemAdapter extends RecycleViewAdapter<PractiseRecyclerView2Bean, PractiseRecyclerView2ItemAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
            view = itemView.findViewById(R.id.view);

        }
    }


    @Override
    public PractiseRecyclerView2ItemAdapter.ViewHolder createViewHolder(View convertView, int viewType) {
        return new PractiseRecyclerView2ItemAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBeforeBindViewHolder(final PractiseRecyclerView2Bean data, final PractiseRecyclerView2ItemAdapter.ViewHolder holder, final int position) {


        // The width is written on every bind so that every holder, new or recycled, ends up the
        // same width. setLayoutParams is needed for the change to trigger layout.
        RecyclerView.LayoutParams params =  (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.width = itemWidth;

        holder.itemView.setLayoutParams(params);

        holder.text.setText(data.getText());

        holder.icon.setImageResource(data.getIcon());

        // Both branches set visibility, because a holder that last showed the final row would
        // otherwise stay hidden.
        if(position == dataSource.size()-1) {
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_practise_recyclerview2;
    }

    private int itemWidth = 0;

    public PractiseRecyclerView2ItemAdapter(){

        // Integer division, so 975 becomes 487.
        itemWidth = AppUtils.getNeedWidth(70) / 2;

    }

}
