/*
 * Describes one row of a settings list: a type code, two titles, a checked state and whether a
 * switch is shown. The fields are public but can also be read through getters.
 */
package com.beltenor.bean;

public class SwitchItemBean {

    public int type;// 0 title 1 setting 2 account
    public String largeTitle;// 非空 比较粗的标题，点击事件需要
    public String title;//
    public boolean checked;// 是否选中
    public boolean isSwitch;// 是否有选择按钮

    /**
     * This is the only constructor, so all five values must be passed, in this order.
     */
    public SwitchItemBean(int type, String largeTitle, String title, boolean checked, boolean isSwitch) {
        this.type = type;
        this.largeTitle = largeTitle;
        this.title = title;
        this.checked = checked;
        this.isSwitch = isSwitch;
    }

    public String getLargeTitle() {
        return largeTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Shares its name with the field, which Java allows because methods and fields live in
     * separate namespaces.
     */
    public boolean isSwitch() {
        return isSwitch;
    }
}
