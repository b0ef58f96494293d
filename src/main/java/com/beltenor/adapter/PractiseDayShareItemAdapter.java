/*
 * Binds PractiseRecyclerView1Bean rows that show a type, an optional type text and a description;
 * a separate view is hidden on the last row.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.PractiseRecyclerView1Bean;
import com.beltenor.utils.StringUtil;

public class PractiseDayShareItemAdapter extends RecycleViewAdapter<PractiseRecyclerView1Bean, PractiseDayShareItemAdapter.ViewHolder> {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_practise_day_share;
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBeforeBindViewHolder(PractiseRecyclerView1Bean practiseRecyclerView1Bean, ViewHolder viewHolder, int position) {
        viewHolder.type.setText(practiseRecyclerView1Bean.getType());
        String typeText = practiseRecyclerView1Bean.getTypeText();
        // An empty type text is removed with GONE so it takes no space. Both branches set
        // visibility because holders are reused and would otherwise keep the previous row's state.
        if (StringUtil.isEmpty(typeText)){
            viewHolder.typeText.setVisibility(View.GONE);
        }else{
            viewHolder.typeText.setVisibility(View.VISIBLE);
            viewHolder.typeText.setText(typeText);
        }
        viewHolder.desc.setText(practiseRecyclerView1Bean.getDesc());
        // INVISIBLE hides the last row's view while keeping its space; with 4 items, only position
        // 3 hides it. dataSource must be set before binding.
        if (position == (dataSource.size()-1)){
            viewHolder.view.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.view.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public TextView typeText;
        public TextView desc;
        public View view;
        public ViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.type);
            typeText = view.findViewById(R.id.typeText);
            desc = view.findViewById(R.id.desc);
            this.view = view.findViewById(R.id.view);
        }
    }
}
