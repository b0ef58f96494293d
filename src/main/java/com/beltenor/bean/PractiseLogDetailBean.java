/*
 * Detail response for one practice log. Data holds titles, check-in index, content, cover,
 * teacher, times, duration, video and series ids, and a feed id. It also has a User with avatar
 * and nickname and a list of Image entries describing attached media with origin, small and thumb
 * addresses and sizes.
 */
package com.beltenor.bean;

import java.util.List;

public class PractiseLogDetailBean extends BaseBean {


    public Data data;

    public class Data {
        public String group_title;
        public String sub_title1;
        public String sub_title2;
        public String checkin_index;
        public String content;
        public String checkin_image;
        public String cover;
        public String teacher_name;
        public String practise_at;
        public String duration;
        public String id;

        public boolean ignored;
        /*写练习记录时间*/
        public String save_diary_at;
        public User user;
        public String video_title;//练习的视频名称
        public String video_id;//练习的视频id
        /**
         * series_id and feed_id are ints while id and video_id are strings, so comparisons need
         * the matching type.
         */
        public int series_id;//系列
        public int feed_id;//练习成功本条数据id(通过学习心得/图片/视频标签或右上角更多进入的详情会有值，提供给链接用)

        public List<Image> images;

        public class Image {
            public String origin_src;
            public String feed_id;
            public String owner_key;
            public String src;
            /**
             * media_type is a string here, unlike the int in OwnerPhotoBean items, so checks must
             * compare text.
             */
            public String media_type;
            public String small_src;
            public String thumb_src;
            public String id;
            public int width;
            public int height;
            public int thumb_width;
            public int thumb_height;
            public int small_width;
            public int small_height;
        }


        public class User {
            public String avatar;//头像
            public String nickname;//昵称
        }
    }
}
