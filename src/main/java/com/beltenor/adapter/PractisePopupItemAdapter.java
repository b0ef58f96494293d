/*
 * Fills popup menu rows with a text whose weight shows the clicked state, and hides the separator
 * under the last row. The constructor's list is used directly as the data.
 */
package com.beltenor.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.bean.PractisePopupWindowBean;
import com.beltenor.player.adapter.BaseAdapter;

import java.util.List;

public class PractisePopupItemAdapter extends BaseAdapter<PractisePopupWindowBean, PractisePopupItemAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public View line;

        public ViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text);
            line = itemView.findViewById(R.id.line);
        }
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBeforeBindViewHolder(PractisePopupWindowBean data, ViewHolder holder, final int position) {

        // The Paint belongs to this TextView and holders are reused. The flag must therefore be
        // set in both branches, or a row would keep bold text from an earlier clicked item.
        Paint paint = holder.text.getPaint();
        if(data.isClicked()) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
        holder.text.setText(data.getTextValue());

        // INVISIBLE hides the line while keeping the last row's height equal to the others.
        if(position == dataList.size()-1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemLayout() {
        return R.layout.practise_popup_menu_item;
    }


    public PractisePopupItemAdapter(List<PractisePopupWindowBean> data){

        dataList = data;
    }

}
