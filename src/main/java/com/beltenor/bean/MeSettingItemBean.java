/*
 * Row model for a settings-list entry. The constructor takes type, name, icon address, int icon
 * and count, and the getters return them unchanged.
 */
package com.beltenor.bean;

public class MeSettingItemBean {
    public int type;
    public String  name;
    public String iconUrl;
    /**
     * The icon can be given either as this int or as the iconUrl string; the class keeps both and
     * does not choose between them.
     */
    public int icon;
    public int count;

    public MeSettingItemBean(int type, String name, String iconUrl, int icon, int count) {
        this.type = type;
        this.name = name;
        this.iconUrl = iconUrl;
        this.icon = icon;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
