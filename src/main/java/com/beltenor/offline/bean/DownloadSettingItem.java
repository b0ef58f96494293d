package com.beltenor.offline.bean;

/**
 * A download line or resolution choice: value is the code sent (line id or "sd"/"hd"/"uhd"), text
 * the label shown, current whether it is the chosen one.
 */
public class DownloadSettingItem {
    private String value;
    private String text;
    private boolean current;

    public DownloadSettingItem(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
