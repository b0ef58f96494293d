package com.beltenor.bean;

/**
 * One sort choice of a filter: key is the text shown, value the code sent with the query, checked
 * whether it is the chosen one.
 */
public class RankBean {
    private String key;
    private String value;
    private boolean checked;

    public RankBean(String key, String value, boolean checked) {
        this.key = key;
        this.value = value;
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
