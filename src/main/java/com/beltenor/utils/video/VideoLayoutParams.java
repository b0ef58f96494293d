/*
 * Builds RelativeLayout parameters that make a video container as wide as the screen, scale its
 * height to keep the video's aspect ratio, and centre it in its parent.
 */
package com.beltenor.utils.video;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * <pre>
 *     desc   : 视频播放器宽高比
 * </pre>
 */
public class VideoLayoutParams {

    public static RelativeLayout.LayoutParams computeContainerSize(Context context, int videoWidth, int videoHeight) {
        //按屏幕宽度等比缩放
        int windowWidth = GetDeviceInfo.getScreenWidth(context);
        // Integer arithmetic: a 1920x1080 video on a 1080-wide screen gives 1080*1080/1920 = 607;
        // a videoWidth of 0 throws ArithmeticException.
        int windowHeight = (int) (windowWidth * videoHeight / videoWidth);
        RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }
}
