/*
 * Fills popup menu rows with an icon resource and a text, and hides the separator line under the
 * last row. The list passed to the constructor is the one the adapter reads, so the last-row check
 * uses its current size.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.PractiseDetailMorePopupWindowBean;
import com.beltenor.player.adapter.BaseAdapter;

import java.util.List;

public class PractiseDetailMorePopupItemAdapter extends BaseAdapter<PractiseDetailMorePopupWindowBean, PractiseDetailMorePopupItemAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;
        public View line;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
            line = itemView.findViewById(R.id.line);

        }
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBeforeBindViewHolder(PractiseDetailMorePopupWindowBean data, ViewHolder holder, final int position) {

        holder.icon.setImageResource(data.getIcon());
        holder.text.setText(data.getText());

        // INVISIBLE rather than GONE keeps the line's space, so the last row has the same height
        // as the others. The else branch resets recycled holders that earlier showed the last row.
        if(position == dataList.size()-1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemLayout() {
        return R.layout.practise_detail_more_menu_item;
    }


    public PractiseDetailMorePopupItemAdapter(List<PractiseDetailMorePopupWindowBean> data){

        // Stores the caller's list reference without copying it.
        dataList = data;
    }

}
