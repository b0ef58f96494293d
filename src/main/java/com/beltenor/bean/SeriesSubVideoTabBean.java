package com.beltenor.bean;

/**
 * One page tab of a series' sub videos: page is the page number, text the range shown (e.g.
 * "11-20"), checked whether the tab is selected.
 */
public class SeriesSubVideoTabBean {
    private int page;
    private String text;
    private boolean checked;

    public SeriesSubVideoTabBean(int page, String text, boolean checked) {
        this.page = page;
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
