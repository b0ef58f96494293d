/*
 * Chart model for practice statistics: an icon, a title and period title, total minutes and
 * frequency, a histogram list, a type text and a type background color. The constructor sets all
 * of these except max, and getters and setters read and change each one.
 */
package com.beltenor.bean;

import java.util.List;

/***
 * 简述：小组记录页面统计图Bean
 */

public class PractiseStatisticsBean {
    private int icon;//图标
    private String title;//标题
    private String titleType;//标题(本周/月/年/累计)
    private int minute;//时间分钟
    private int frequency;//次数
    /**
     * max is not a constructor argument, so it stays 0 and getMax returns 0 until setMax is
     * called.
     */
    private int max;//最大次数表示单位
    private String type;//类型(天/月/累计)
    /**
     * Unlike the other fields this one is package-private, so classes in this package can reach
     * the list directly. The constructor stores the given list itself, not a copy.
     */
    List<HistogramData> histogramData;
    private int typeColor;//类型背景色

    /**
     * Arguments come in a different order from the fields, with histogramData before type and
     * typeColor. minute and frequency, and likewise icon and typeColor, are int pairs that still
     * compile if swapped.
     */
    public PractiseStatisticsBean(int icon,String title,String titleType,int minute,int frequency,List<HistogramData> histogramData,String type,int typeColor){
        this.icon = icon;
        this.title = title;
        this.titleType = titleType;
        this.minute = minute;
        this.frequency = frequency;
        this.histogramData = histogramData;
        this.type = type;
        this.typeColor = typeColor;
    }

    public int getFrequency() {
        return frequency;
    }

    public List<HistogramData> getHistogramData() {
        return histogramData;
    }

    public int getIcon() {
        return icon;
    }

    public int getMax() {
        return max;
    }

    public int getMinute() {
        return minute;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getType() {
        return type;
    }

    public int getTypeColor() {
        return typeColor;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setHistogramData(List<HistogramData> histogramData) {
        this.histogramData = histogramData;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeColor(int typeColor) {
        this.typeColor = typeColor;
    }
}
