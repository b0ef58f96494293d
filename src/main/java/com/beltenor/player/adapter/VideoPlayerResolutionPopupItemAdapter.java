package com.beltenor.player.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.player.bean.VideoPlayerResolutionPopMenuItemBean;

import java.util.List;

/**
 * Rows of the player's resolution menu: the item's text, with "(本地)" beside a local file, the current one selected.
 */
public class VideoPlayerResolutionPopupItemAdapter extends BaseAdapter<VideoPlayerResolutionPopMenuItemBean, VideoPlayerResolutionPopupItemAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView addText;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            addText = itemView.findViewById(R.id.addText);
        }
    }

    /**
     * The list is kept by reference, so the player's later changes to the current item show here.
     */
    public VideoPlayerResolutionPopupItemAdapter(List<VideoPlayerResolutionPopMenuItemBean> data) {
        dataList = data;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBeforeBindViewHolder(VideoPlayerResolutionPopMenuItemBean data, ViewHolder holder, int position) {
        holder.name.setText(data.text);
        // A local file is marked as the resolution button marks it.
        holder.addText.setText("(本地)");
        holder.addText.setVisibility(Boolean.TRUE.equals(data.isLocal) ? View.VISIBLE : View.GONE);
        // The current item is drawn selected.
        holder.name.setSelected(Boolean.TRUE.equals(data.isCurrent));
    }

    @Override
    public int getItemLayout() {
        return R.layout.video_player_resolution_popup_menu_item;
    }
}
