/*
 * Response bean whose data is a single boolean rather than an object.
 */
package com.beltenor.bean;

public class VideoFavoritePlayBean extends BaseBean {

    public boolean data;
}
