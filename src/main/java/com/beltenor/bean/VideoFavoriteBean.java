/*
 * Wraps a favorite response whose Data carries only a votes string.
 */
package com.beltenor.bean;

public class VideoFavoriteBean extends BaseBean {

    public class Data {
        public String votes;
    }

    public Data data;
}
