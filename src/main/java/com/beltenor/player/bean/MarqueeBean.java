/*
 * Immutable holder: all four values are fixed by the constructor and only read back through
 * getters, with no setters to change them later.
 */
package com.beltenor.player.bean;

/**
 * 跑马灯设置：文字、颜色和两次滚动之间的间隔范围（毫秒）
 */
public class MarqueeBean {
    private String marqueeText;
    private String marqueeColor;
    /**
     * Both interval bounds are stored exactly as passed; no range or order between min and max is
     * enforced here.
     */
    private int timeIntervalMin;
    private int timeIntervalMax;

    public MarqueeBean(String marqueeText, String marqueeColor, int timeIntervalMin, int timeIntervalMax) {
        this.marqueeText = marqueeText;
        this.marqueeColor = marqueeColor;
        this.timeIntervalMin = timeIntervalMin;
        this.timeIntervalMax = timeIntervalMax;
    }

    public String getMarqueeText() {
        return marqueeText;
    }

    public String getMarqueeColor() {
        return marqueeColor;
    }

    public int getTimeIntervalMin() {
        return timeIntervalMin;
    }

    public int getTimeIntervalMax() {
        return timeIntervalMax;
    }
}
