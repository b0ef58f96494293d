/*
 * Holds follow counts: the following count as an int, the follower count and the follow relation
 * as strings.
 */
package com.beltenor.bean;

/**
 * 关注数量
 */
public class FollowBean extends BaseBean{


    public Data data;

    public class Data{

        public int following_count;//关注量
        public String follower_count;//粉丝量
        public String follow_relation;//关注关系
    }
}
