/*
 * Lists the episodes of a series that may be downloaded for offline use, each with a title and an
 * icon for its download state. Binding maps the record's state to views: 0 hides both indicators,
 * 1 shows the downloading icon, 3 the finished icon and 4 the failure view. updateDownLoadState
 * copies a DownloadBean's state onto the record with the matching id. setStateToStartDownload
 * marks a record as started before any event arrives.
 */
package com.beltenor.offline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadCheckBean;
import com.beltenor.player.adapter.BaseAdapter;

import java.util.List;

public class GroupOfflineItemAdapter extends BaseAdapter<DownloadCheckBean.AllowOfflineRecord, GroupOfflineItemAdapter.ViewHolder> {


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView downLoadState;
        public LinearLayout downLoadFail;


        public ViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.downLoadState = view.findViewById(R.id.downLoadState);
            this.downLoadFail = view.findViewById(R.id.downLoadFail);
        }
    }

    @Override
    public void setDataSource(List<DownloadCheckBean.AllowOfflineRecord> dataSource) {
        dataList = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBeforeBindViewHolder(DownloadCheckBean.AllowOfflineRecord data, ViewHolder holder, int position) {
        holder.title.setText(data.title);

        // A state value outside 0, 1, 3 and 4 sets no visibility, so the row keeps whatever the
        // recycled holder last showed.
        switch (data.state) {
            case 0:
                holder.downLoadFail.setVisibility(View.GONE);
                holder.downLoadState.setVisibility(View.GONE);
                break;
            case 1:
                holder.downLoadFail.setVisibility(View.GONE);
                holder.downLoadState.setVisibility(View.VISIBLE);
                holder.downLoadState.setImageResource(R.mipmap.icon_offline_downloading);
                break;
            case 3:
                holder.downLoadFail.setVisibility(View.GONE);
                holder.downLoadState.setVisibility(View.VISIBLE);
                holder.downLoadState.setImageResource(R.mipmap.icon_offline_finish);
                break;
            case 4:
                holder.downLoadFail.setVisibility(View.VISIBLE);
                holder.downLoadState.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public int getItemLayout() {
        return R.layout.item_offline_series;
    }

    public void updateDownLoadState(DownloadBean info) {

        if (dataList == null) {
            return;
        }
        int length = dataList.size();
        for (int i = 0; i < length; i++) {
            DownloadCheckBean.AllowOfflineRecord data = dataList.get(i);
            // The bean's vid is compared with the record's id, and every matching record is
            // refreshed, not just the first.
            if (info.getVid() == data.id) {
                data.refreshState(info);
                notifyItemChanged(i, data);
            }
        }
    }

    public void setStateToStartDownload(DownloadCheckBean.AllowOfflineRecord item) {
        // Sets state 1 locally so the downloading icon appears at once. The row is found with
        // indexOf on the list.
        item.state = 1;
        notifyItemChanged(dataList.indexOf(item), item);
    }


}
