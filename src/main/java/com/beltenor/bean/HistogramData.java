/*
 * Describes one bar of a histogram: its title and description text with their colors and sizes,
 * the ColumnBean that holds its gradients and height, a selected flag and an extra view color.
 * Every field has a setter, so a chart can update a bar in place.
 */
package com.beltenor.bean;

/**
 * 柱状图(矩形)数据
 */

public class HistogramData {

    private ColumnBean columnBean;
    /**
     * Its own comment calls it a description. It is passed to the constructors as the second
     * argument, after title, even though it is declared before title.
     */
    private String desc;//描述
    private String title;//标题
    private int titleTextColor;
    private int titleTextSize;
    private int descTextColor;
    private int descTextSize;
    /**
     * Set only by the eight-argument constructor or setViewColor. Otherwise it stays 0.
     */
    private int viewColor;//别的view设置颜色，避免与定义的颜色冲突
    /**
     * Leaves viewColor at 0. Every text color and size argument is an int, so mixing them up still
     * compiles.
     */
    public HistogramData(  String title,String desc, int titleTextColor, int titleTextSize, int descTextColor, int descTextSize,ColumnBean columnBean) {
        this.title = title;
        this.desc = desc;
        this.titleTextColor = titleTextColor;
        this.titleTextSize = titleTextSize;
        this.descTextColor = descTextColor;
        this.descTextSize = descTextSize;
        this.columnBean = columnBean;
    }



    /**
     * Same as the constructor above, except that it also sets viewColor.
     */
    public HistogramData(String title, String desc, int titleTextColor, int titleTextSize, int descTextColor, int descTextSize, ColumnBean columnBean, int viewColor) {
        this.title = title;
        this.desc = desc;
        this.titleTextColor = titleTextColor;
        this.titleTextSize = titleTextSize;
        this.descTextColor = descTextColor;
        this.descTextSize = descTextSize;
        this.columnBean = columnBean;
        this.viewColor = viewColor;
    }

    /**
     * Neither constructor sets this, so every bar starts unselected until setSelected(true) is
     * called.
     */
    private boolean isSelected;

    public ColumnBean getColumnBean() {
        return columnBean;
    }

    public String getDesc() {
        return desc;
    }

    public int getDescTextColor() {
        return descTextColor;
    }

    public int getDescTextSize() {
        return descTextSize;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getViewColor() {
        return viewColor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setColumnBean(ColumnBean columnBean) {
        this.columnBean = columnBean;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescTextColor(int descTextColor) {
        this.descTextColor = descTextColor;
    }

    public void setDescTextSize(int descTextSize) {
        this.descTextSize = descTextSize;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
    }
}
