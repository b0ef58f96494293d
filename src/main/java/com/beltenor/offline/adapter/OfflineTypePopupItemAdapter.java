/*
 * Lists option labels in a popup, one row per TypeSettingItem, using the item_offline_type layout.
 * The constructor stores the given list as mData, and each bind writes the item's text into the
 * row's single TextView.
 */
package com.beltenor.offline.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.offline.bean.TypeSettingItem;
import com.beltenor.player.adapter.BaseAdapter;

import java.util.List;

public class OfflineTypePopupItemAdapter extends BaseAdapter<TypeSettingItem,
        OfflineTypePopupItemAdapter.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBeforeBindViewHolder(TypeSettingItem data, ViewHolder viewHolder, int position)
    {
        // Only the label is bound; rows carry no selection or click state here.
        viewHolder.type.setText(data.getText());
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_offline_type;
    }

    public OfflineTypePopupItemAdapter(List<TypeSettingItem> data) {
        // Keeps the given list itself, so later changes to it show up after the adapter redraws.
        mData = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView type;

        public ViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
        }
    }

}
