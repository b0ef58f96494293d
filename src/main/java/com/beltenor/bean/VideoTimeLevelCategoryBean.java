package com.beltenor.bean;

/**
 * One cell of a course's time / level / category row: an icon resource, a title and the value
 * below it. url stays null, so no help icon is shown for the cell.
 */
public class VideoTimeLevelCategoryBean {
    private int imageSource;
    private String title;
    private String desc;
    private String url;

    public VideoTimeLevelCategoryBean(int imageSource, String title, String desc) {
        this.imageSource = imageSource;
        this.title = title;
        this.desc = desc;
    }

    public int getImageSource() {
        return imageSource;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
