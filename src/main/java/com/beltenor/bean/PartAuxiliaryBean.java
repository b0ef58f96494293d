/*
 * Holds an int image source with a title and description. The constructor sets all three, and a
 * getter and a setter access each one.
 */
package com.beltenor.bean;

public class PartAuxiliaryBean {//身体部位图标和标题bean类
  /**
   * imageSource is an int value, not an address string like the image fields of the response
   * beans.
   */
  private int imageSource;
  private String title;
  private String desc;

  public PartAuxiliaryBean(int imageSource,String title,String desc){
    this.imageSource = imageSource;
    this.title = title;
    this.desc = desc;
  }

  public String getDesc() {
    return desc;
  }

  public int getImageSource() {
    return imageSource;
  }

  public String getTitle() {
    return title;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setImageSource(int imageSource) {
    this.imageSource = imageSource;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
