/*
 * Resolution menu entry that also records isLocal, which is set when its URL contains no "http".
 */
package com.beltenor.player.bean;

public class VideoPlayerResolutionPopMenuItemBean extends VideoPlayerPopMenuItemBean {
    public Boolean isLocal = false;

    public VideoPlayerResolutionPopMenuItemBean() {
        isCurrent = false;
        isLocal = false;
    }

    public VideoPlayerResolutionPopMenuItemBean(String t, String v, Boolean isC) {
        super(t, v, isC);
    }
}
