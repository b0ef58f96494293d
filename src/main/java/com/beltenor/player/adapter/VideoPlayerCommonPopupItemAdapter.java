package com.beltenor.player.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.bean.VideoPlayerPopMenuItemBean;

import java.util.List;

/**
 * Rows of the player's line and rate menus: the item's text, the current one selected.
 */
public class VideoPlayerCommonPopupItemAdapter extends BaseAdapter<VideoPlayerPopMenuItemBean, VideoPlayerCommonPopupItemAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * The list is kept by reference, so the player's later changes to the current item show here.
     */
    public VideoPlayerCommonPopupItemAdapter(List<VideoPlayerPopMenuItemBean> data) {
        dataList = data;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBeforeBindViewHolder(VideoPlayerPopMenuItemBean data, ViewHolder holder, int position) {
        holder.name.setText(data.text);
        // The current item is drawn selected.
        holder.name.setSelected(Boolean.TRUE.equals(data.isCurrent));
    }

    @Override
    public int getItemLayout() {
        return R.layout.video_player_common_popup_menu_item;
    }
}
