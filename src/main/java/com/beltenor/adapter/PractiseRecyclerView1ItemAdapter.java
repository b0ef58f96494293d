/*
 * Binds type, an optional type label and description into item_practise_recyclerview1 rows. The
 * label is removed when it is empty, and the trailing view is removed on the last row. Both
 * visibility choices are reset on every bind because holders are reused across positions.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.PractiseRecyclerView1Bean;
import com.beltenor.utils.StringUtil;

public class PractiseRecyclerView1ItemAdapter extends RecycleViewAdapter<PractiseRecyclerView1Bean, PractiseRecyclerView1ItemAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public TextView typeText;
        public TextView desc;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);

            type = itemView.findViewById(R.id.type);
            typeText = itemView.findViewById(R.id.typeText);
            desc = itemView.findViewById(R.id.desc);
            view = itemView.findViewById(R.id.view);

        }
    }


    @Override
    public ViewHolder createViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBeforeBindViewHolder(final PractiseRecyclerView1Bean data, final ViewHolder holder, final int position) {

        holder.type.setText(data.getType());

        String typeText = data.getTypeText();

        // GONE lets the remaining texts take the label's space. The else branch restores the label
        // for recycled holders and sets its text only when it will be shown.
        if(StringUtil.isEmpty(typeText)) {

            holder.typeText.setVisibility(View.GONE);

        } else {

            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(typeText);
        }



        holder.desc.setText(data.getDesc());


        // Here the last row's view is GONE, so unlike INVISIBLE it takes no space. In a list of 5,
        // only position 4 hides it.
        if(position == dataSource.size()-1) {
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_practise_recyclerview1;
    }


}
