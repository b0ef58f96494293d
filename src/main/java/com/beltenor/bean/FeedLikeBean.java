/*
 * Holds the like state returned after a feed like: a status flag and two int counts.
 */
package com.beltenor.bean;

public class FeedLikeBean extends BaseBean{


    public Data data;

    public class Data{

        public boolean like_status;
        public int like_count;
        public int like_count_format;
    }
}
