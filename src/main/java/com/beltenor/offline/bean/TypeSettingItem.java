package com.beltenor.offline.bean;

/**
 * An offline list type choice; text is the label shown.
 */
public class TypeSettingItem {
    private String text;

    public String getText() {
        return text;
    }
}
