/*
 * Lists DownloadSettingItem entries as single text rows in the choose_item layout. setDataSource
 * swaps the backing list and redraws every row. The base adapter inflates getItemLayout, wraps
 * each view through createViewHolder and calls onBeforeBindViewHolder to set the row's text.
 */
package com.beltenor.offline.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.offline.bean.DownloadSettingItem;
import com.beltenor.player.adapter.BaseAdapter;

import java.util.List;

public class ChoosePopupItemAdapter extends BaseAdapter<DownloadSettingItem, ChoosePopupItemAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
        }
    }

    @Override
    public void setDataSource(List<DownloadSettingItem> dataSource) {
        // The list is held by reference, so later changes to it show only after another notify.
        dataList = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBeforeBindViewHolder(DownloadSettingItem data, ViewHolder holder, int position) {
        holder.text.setText(data.getText());
    }

    @Override
    public int getItemLayout() {
        return R.layout.choose_item;
    }
}
