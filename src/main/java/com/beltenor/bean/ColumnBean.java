/*
 * Holds the data for one bar: a selected top/middle/bottom gradient, a default top/middle/bottom
 * gradient, and a height. Every field can be replaced through a setter. HistogramData holds one
 * ColumnBean per bar alongside its text.
 */
package com.beltenor.bean;

/**
 * 柱状图(矩形)数据
 */

public class ColumnBean {

    //上下渐变颜色
    private int selectedStartColor;//从上边渐变的颜色
    private int selectedCenterColor;//从中间渐变的颜色
    private int selectedEndColor;//从下边渐变的颜色
    /**
     * The three default colors are a second gradient set, independent of the selected ones.
     * Nothing in this class chooses between the two sets.
     */
    private int defaultStartColor;//从上边渐变的颜色
    private int defaultCenterColor;//从中间渐变的颜色
    private int defaultEndColor;//从下边渐变的颜色

    /**
     * Stored as given. No unit or range is enforced here.
     */
    private int height;


    /**
     * All seven parameters are plain ints, so swapping two of them still compiles. The order is:
     * selected start, center and end; then default start, center and end; then the height.
     */
    public ColumnBean(int selectedStartColor, int selectedCenterColor, int selectedEndColor, int defaultStartColor, int defaultCenterColor, int defaultEndColor, int height) {
        this.selectedStartColor = selectedStartColor;
        this.selectedCenterColor = selectedCenterColor;
        this.selectedEndColor = selectedEndColor;
        this.defaultStartColor = defaultStartColor;
        this.defaultCenterColor = defaultCenterColor;
        this.defaultEndColor = defaultEndColor;
        this.height = height;
    }

    public int getDefaultCenterColor() {
        return defaultCenterColor;
    }

    public int getDefaultEndColor() {
        return defaultEndColor;
    }

    public int getDefaultStartColor() {
        return defaultStartColor;
    }

    public int getHeight() {
        return height;
    }

    public int getSelectedCenterColor() {
        return selectedCenterColor;
    }

    public int getSelectedEndColor() {
        return selectedEndColor;
    }

    public int getSelectedStartColor() {
        return selectedStartColor;
    }

    public void setDefaultCenterColor(int defaultCenterColor) {
        this.defaultCenterColor = defaultCenterColor;
    }

    public void setDefaultEndColor(int defaultEndColor) {
        this.defaultEndColor = defaultEndColor;
    }

    public void setDefaultStartColor(int defaultStartColor) {
        this.defaultStartColor = defaultStartColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSelectedCenterColor(int selectedCenterColor) {
        this.selectedCenterColor = selectedCenterColor;
    }

    public void setSelectedEndColor(int selectedEndColor) {
        this.selectedEndColor = selectedEndColor;
    }

    public void setSelectedStartColor(int selectedStartColor) {
        this.selectedStartColor = selectedStartColor;
    }
}
