/*
 * Holds one filter option: id, name, field, position, checked state and title. The constructor
 * takes them in exactly that order.
 */
package com.beltenor.bean;

/**
 * 底部popupWindow 筛选具体选项
 */

public class FilterItemBean {

    public String id;//选中id
    public String name;//选中标记
    public String field;//字段筛选
    public String position;//位置
    public boolean isChecked;//是否被选中
    public String title;//item标题

    /**
     * All parameters except isChecked are strings, so swapping any of them still compiles.
     */
    public FilterItemBean(String id,String name, String field, String position, boolean isChecked, String title) {
        this.id = id;
        this.name = name;
        this.field = field;
        this.position = position;
        this.isChecked = isChecked;
        this.title = title;
    }


}
