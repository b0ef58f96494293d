/*
 * Holds the data block for the series index: banners, three SeriesItemBean lists and two
 * SeriesRank boards. Only Banner adds nested types. Its share text appears both as flat share_*
 * fields and inside two nested share groups.
 */
package com.beltenor.bean;

import java.util.List;

public class SeriesIndexBean extends BaseBean {

    public Data data;

    public class Data {

        /**
         * Kept as a String even though the sample is 1, so flag checks compare text.
         */
        public String workshop;// 1
        public String training;// 1

        public int count;

        /**
         * Non-static inner class, so building one by hand needs an enclosing Data instance, as in
         * data.new Banner().
         */
        public class Banner {

            public String image;
            public String image_new;
            public String link;

            public String title;
            public String desc;// 从2月28日开始
            public int id;// 15
            public String system;// A
            public String share_desc;
            public String share_img;
            public String share_title;
            public String share_link;
            public String link_share;
            public TimelineShare timeline_share;
            public Messageshare message_share;

            /**
             * Repeats the four flat share_* fields of Banner as a separate group; message_share
             * below has the same shape.
             */
            public class TimelineShare {
                public String share_desc;
                public String share_img;
                public String share_title;
                public String share_link;
            }

            public class Messageshare {
                public String share_desc;
                public String share_img;
                public String share_title;
                public String share_link;
            }
        }

        public List<Banner> banners;

        public List<SeriesItemBean> promotion_list;// 促销列表
        public List<SeriesItemBean> recommend_list;// 推荐活动
        public List<SeriesItemBean> new_list;// 最新上新


        /**
         * Both boards use SeriesRank, the same type that SeriesRankBean returns on its own.
         */
        public SeriesRank most_hot_list;
        public SeriesRank most_popular_list;

    }
}
