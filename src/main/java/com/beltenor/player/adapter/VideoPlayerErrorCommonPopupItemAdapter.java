package com.beltenor.player.adapter;

import com.beltenor.R;
import com.beltenor.player.bean.VideoPlayerPopMenuItemBean;

import java.util.List;

/**
 * Items of the error view's line menu: the rows of the player's menus in the error view's layout.
 */
public class VideoPlayerErrorCommonPopupItemAdapter extends VideoPlayerCommonPopupItemAdapter {

    public VideoPlayerErrorCommonPopupItemAdapter(List<VideoPlayerPopMenuItemBean> data) {
        super(data);
    }

    @Override
    public int getItemLayout() {
        return R.layout.video_player_error_popup_menu_item;
    }
}
