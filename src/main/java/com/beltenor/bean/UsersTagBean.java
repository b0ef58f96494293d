/*
 * Holds default and user tag lists under data. Data and Tag are static, so both can be built
 * without an outer instance.
 */
package com.beltenor.bean;

import java.util.List;

public class UsersTagBean extends BaseBean {

    public Data data;

    public static class Data {

        public List<Tag> default_tags;
        public List<Tag> user_tags;

        public static class Tag {
            public int id;                  //    4
            public String tagName;          // 一月身型",
            public String image;
            public boolean un_follow;       // false
            public int sort_order;          // 1",
        }
    }
}
