package com.beltenor.player.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.bean.VideoPlayerResolutionPopMenuItemBean;

import java.util.List;

/**
 * Items of the error view's resolution menu: the item's text, "(本地)" added for a local file, the current one selected.
 */
public class VideoPlayerErrorResolutionPopupItemAdapter extends BaseAdapter<VideoPlayerResolutionPopMenuItemBean, VideoPlayerErrorResolutionPopupItemAdapter.ViewHolder> {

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
    public VideoPlayerErrorResolutionPopupItemAdapter(List<VideoPlayerResolutionPopMenuItemBean> data) {
        dataList = data;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBeforeBindViewHolder(VideoPlayerResolutionPopMenuItemBean data, ViewHolder holder, int position) {
        holder.name.setText(Boolean.TRUE.equals(data.isLocal) ? data.text + "(本地)" : data.text);
        // The current item is drawn selected.
        holder.name.setSelected(Boolean.TRUE.equals(data.isCurrent));
    }

    @Override
    public int getItemLayout() {
        return R.layout.video_player_error_popup_menu_item;
    }
}
