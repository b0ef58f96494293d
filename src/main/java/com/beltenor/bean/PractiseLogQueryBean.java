/*
 * Single practice-log query response. Data holds check-in index and times, video category,
 * thumbnail, level and duration parts, ids, teacher, diary content, and check-in and like flags.
 * It also has has_tags beside a list of Tag name and id pairs.
 */
package com.beltenor.bean;

import java.util.List;

public class PractiseLogQueryBean extends BaseBean {


    public Data data;



    public class Data {

        public String checkin_index;
        public String checkin_at;
        public String checkin_at_long;
        public String video_category;
        public String video_thumb;
        public String video_level_num;
        public String video_level_unit;
        public String video_time_num;
        public String video_time_unit;
        public String id;
        public String video_id;
        /**
         * has_tags is a separate field from tags, and nothing here keeps the two consistent.
         */
        public boolean has_tags;
        public String duration_minute;
        public String video_teacher;
        public String content;
        public boolean checkin_status;
        public boolean like_status;

        public List<Tag> tags;

        public class Tag {

            public String tagName;
            public String id;
        }
    }
}
