/*
 * Shows resolution choices as text chips and highlights one of them. The highlighted position is
 * fixed when the adapter is built. Binding gives that row the primary color and the selected
 * shape, and every other row the gray color and the default shape.
 */
package com.beltenor.offline.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.offline.bean.DownloadSettingItem;
import com.beltenor.player.adapter.BaseAdapter;

import java.util.List;

public class OfflineResolutionItemAdapter extends BaseAdapter<DownloadSettingItem, OfflineResolutionItemAdapter.ViewHolder> {

    private int currentPosition;
    private Resources resources;

    public OfflineResolutionItemAdapter(List<DownloadSettingItem> dataSource, int currentPosition) {
        this.dataList = dataSource;
        this.currentPosition = currentPosition;
        // Resources are fetched once from the application context and reused on every bind.
        resources = BaseApplication.getContext().getResources();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBeforeBindViewHolder(DownloadSettingItem data, ViewHolder holder, int position) {
        holder.text.setText(data.getText());
        // Compares by adapter position, so with currentPosition 1 only the second item is
        // highlighted; a value outside the list highlights none.
        if (currentPosition == position) {
            holder.text.setTextColor(resources.getColor(R.color.colorPrimary));
            holder.text.setBackground(resources.getDrawable(R.drawable.offline_resolution_shape));
        } else {
            holder.text.setTextColor(resources.getColor(R.color.colorGray9));
            holder.text.setBackground(resources.getDrawable(R.drawable.offline_resolution_default_shape));
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_offline_resolution;
    }
}
