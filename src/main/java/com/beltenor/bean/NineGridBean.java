/*
 * Image cell model holding a small and an origin version of one picture, each with width, height
 * and address. All six values are read and written only through getters and setters.
 */
package com.beltenor.bean;

public class NineGridBean{

    /**
     * No constructor is declared, so all four sizes start at 0 and both addresses at null until
     * their setters run.
     */
    private int originImageWidth;//大图宽
    private int originImageHeight;//大图高

    /**
     * Small and origin sizes are independent fields. Nothing here derives one pair from the other
     * or keeps their aspect ratios in step.
     */
    private int smallImageWidth;//小图宽
    private int smallImageHeight;//小图高


    private String smallImageSrc;//小图地址
    private String originImageSrc;//大图地址


    public int getOriginImageHeight() {
        return originImageHeight;
    }

    public String getOriginImageSrc() {
        return originImageSrc;
    }

    public int getOriginImageWidth() {
        return originImageWidth;
    }

    public int getSmallImageHeight() {
        return smallImageHeight;
    }

    public String getSmallImageSrc() {
        return smallImageSrc;
    }

    public int getSmallImageWidth() {
        return smallImageWidth;
    }

    public void setOriginImageHeight(int originImageHeight) {
        this.originImageHeight = originImageHeight;
    }

    public void setOriginImageSrc(String originImageSrc) {
        this.originImageSrc = originImageSrc;
    }

    public void setOriginImageWidth(int originImageWidth) {
        this.originImageWidth = originImageWidth;
    }

    public void setSmallImageHeight(int smallImageHeight) {
        this.smallImageHeight = smallImageHeight;
    }

    public void setSmallImageSrc(String smallImageSrc) {
        this.smallImageSrc = smallImageSrc;
    }

    public void setSmallImageWidth(int smallImageWidth) {
        this.smallImageWidth = smallImageWidth;
    }
}
