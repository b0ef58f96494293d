package com.beltenor.player.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.bean.VideoPlayerPopMenuItemBean;

import java.util.List;

/**
 * Items of the error view's line menu: the item's text, the current one selected.
 */
public class VideoPlayerErrorCommonPopupItemAdapter extends BaseAdapter<VideoPlayerPopMenuItemBean, VideoPlayerErrorCommonPopupItemAdapter.ViewHolder> {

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
    public VideoPlayerErrorCommonPopupItemAdapter(List<VideoPlayerPopMenuItemBean> data) {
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
        return R.layout.video_player_error_popup_menu_item;
    }
}
