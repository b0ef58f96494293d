/*
 * Share-card data for a practice record: cover, qrcode, avatar, nickname, video title, thumbnail
 * and teacher, minutes, check-in index and time, and diary content.
 */
package com.beltenor.bean;

public class PractiseRecordShareBean extends BaseBean {


    public Data data;

    public class Data {


        public String share_cover;
        public String qrcode;
        public String avatar;
        public String nickname;
        public String video_title;
        public String video_thumb;
        public String video_teacher;
        public String duration_minutes;
        public String checkin_index;
        public String checkin_at;
        public String content;
    }
}
