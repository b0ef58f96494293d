// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (not served): turns the
// activity between portrait and landscape, by button (resolveByClick, backToProtVideo) and, while enabled,
// by following the device's orientation sensor (OrientationEventListener). Written from the app's calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private final OrientationEventListener orientationEventListener;
    private boolean enable = true;
    /** 0 portrait, 1 landscape. */
    private int screenType = 0;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.videoPlayer = player;
        this.orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || rotation == ORIENTATION_UNKNOWN) return;
                if (rotation <= 30 || rotation >= 330) {
                    if (screenType != 0) setScreenType(0);
                } else if ((rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300)) {
                    if (screenType != 1) setScreenType(1);
                }
            }
        };
        orientationEventListener.enable();
    }

    private void setScreenType(int type) {
        screenType = type;
        activity.setRequestedOrientation(type == 1
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * While disabled the sensor is not followed.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Turns to landscape from portrait, and back.
     */
    public void resolveByClick() {
        setScreenType(screenType == 0 ? 1 : 0);
    }

    /**
     * Turns back to portrait; returns 1 if it turned, 0 if it already was portrait.
     */
    public int backToProtVideo() {
        if (screenType == 0 && !videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
            return 0;
        }
        setScreenType(0);
        return 1;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }
}
