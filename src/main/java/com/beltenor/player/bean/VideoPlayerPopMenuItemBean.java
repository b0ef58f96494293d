/*
 * One pop-up menu entry: shown text, a value string such as an index or rate, and a selected flag.
 */
package com.beltenor.player.bean;

public class VideoPlayerPopMenuItemBean {
    public String text;
    public String value;
    public Boolean isCurrent;

    public VideoPlayerPopMenuItemBean(String t, String v, Boolean isC) {
        text = t;
        value = v;
        isCurrent = isC;
    }

    public VideoPlayerPopMenuItemBean() {

    }
}
