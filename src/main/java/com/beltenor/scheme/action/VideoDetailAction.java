/*
 * Opens the video detail screen through its web-view entry point, forwarding the "id", "psource"
 * and "psourceid" parameters as raw strings; any absent key is passed as null.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.video.ExoVideoDetailActivity;

/**
 * 名称: VideoDetailAction
 * 描述: 视频详情
 */
public class VideoDetailAction extends BaseAction {

    @Override
    public void call(Context context) {
        String id = getParamValue("id");
        //视频详情页视频相关字典
        String psource = getParamValue("psource");
        //视频详情页视频相关字典id
        String psourceId  = getParamValue("psourceid");
        ExoVideoDetailActivity.Companion.actionStartFromWebView(context, id,psource,psourceId);
    }
}
