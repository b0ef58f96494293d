/*
 * Share-card data for one practice log: content, check-in index, date, month and time, video
 * title, minutes, cover, qrcode and nickname, all strings.
 */
package com.beltenor.bean;

public class PractiseLogShareBean extends BaseBean {


    public Data data;

    public class Data {


        public String content;
        public String checkin_index;
        public String checkin_date;
        public String checkin_month;
        public String video_title;
        public String duration;//分钟数
        public String checkin_time;//打卡时间
        public String share_cover;
        public String qrcode;
        public String nickname;
    }
}
