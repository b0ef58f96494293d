/*
 * Popup menu row: an int icon, a text label, and two flags that decide whether share and delete
 * icons show. The constructor sets all four.
 */
package com.beltenor.bean;

public class PractiseDetailMorePopupWindowBean {
    private int icon;//图标
    private String text;//文字
    private boolean isShare;//是否显示分享图标
    private boolean isDelete;//是否显示删除图标

    public PractiseDetailMorePopupWindowBean(int icon, String text,boolean isShare,boolean isDelete){
        this.icon = icon;
        this.text = text;
        this.isShare = isShare;
        this.isDelete = isDelete;
    }



    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    /**
     * The getters keep the is prefix while the setters drop it, so the isDelete field is written
     * through setDelete and isShare through setShare.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setText(String text) {
        this.text = text;
    }
}
