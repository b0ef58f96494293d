package com.beltenor.utils.video;

import android.content.Context;

/**
 * 设备信息
 */
public class GetDeviceInfo {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
