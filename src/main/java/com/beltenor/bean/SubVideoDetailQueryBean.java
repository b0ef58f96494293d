/*
 * Holds the full detail of one sub-video under data: teachers, play lines with hd, sd and uhd
 * paths, purchase and play state in linked_info, play settings, marquee settings and tool text.
 * isLocalVideo is the only behaviour: it turns the string id into an int and asks
 * DownloadBean.isDownloaded about that number. Every nested type is a non-static inner class of
 * Data.
 */
package com.beltenor.bean;

import com.beltenor.offline.bean.DownloadBean;

import java.util.List;

public class SubVideoDetailQueryBean extends BaseBean {

    public Data data;

    public class Data {
        public int type; //1,
        public boolean practise_btn_enable; //true,
        public String practise_btn_text; //开始练习,
        public String practise_btn_text2; //开始守护模式,
        public String id; //video_BlvmJhK2l4,
        public String title; //6. 最快减掉你的“救生圈”,
        public boolean is_video; //true,
        public boolean is_series; //false,
        public boolean is_sub_video; //true,
        public boolean is_new; //false,
        public String series_id; //s_jiangjinyishu_20200401_2,
        public String desc; //004_7星_8分钟_课程简介,
        public String teacher_names;
        public List<Teacher> teachers;

        public class Teacher {
            public String course_total;
            public String realname;
            public String series_total;
            public String position_text;
            public String cover_photo;
            public String uid;
            public boolean follow_status;
            public boolean is_teacher;
            public String follower_total;
            public String teacher_desc;
            public String teacher_desc_html;
            /**
             * An int kept beside the String uid; the two are separate fields and nothing here
             * keeps them equal.
             */
            public int uid_copy;
            public int position;
            public String avatar;
            public boolean is_brand;
            public String introduce;
        }

        public String price; //0",
        public String video_thumb;
        /**
         * Two lists of the same Line type, and each line carries its own domain and path set.
         */
        public List<Line> play_lines;
        public List<Line> screen_play_lines;

        public class Line {
            public String line_domain;
            public String line_text; //主线路",
            public String line_id; //line_master",
            public PlayUrl play_urls;
        }

        public class PlayUrl {
            /**
             * The sample paths carry no host; line_domain is a separate field on the enclosing
             * Line.
             */
            public String hd; //streaming/to52bj7734yyp49sp8fgdfqbkwaumr_lo.m3u8",
            public String sd; //streaming/to52bj7734yyp49sp8fgdfqbkwaumr_md.m3u8",
            public String uhd; //streaming/to52bj7734yyp49sp8fgdfqbkwaumr_hi.m3u8"
        }

        /**
         * A PlayUrl set directly on Data, separate from the ones inside each Line.
         */
        public PlayUrl play_urls;
        public boolean try_play; // true,
        public boolean free; //false,
        public String necessary_tools; // 瑜伽垫 | 无,
        public String optional_tools; // 瑜伽砖",
        public String category_id_text; //入门",
        public LinkInfo linked_info;

        /**
         * Not the same type as SeriesItemBean.LinkInfo, which has only bought; this one adds
         * price, login, VIP and play flags.
         */
        public class LinkInfo {
            public int type; // 1,
            public String price; //0",
            public boolean login; // true,
            public boolean is_vip; // false,
            public boolean try_play; // false,
            public boolean free; // true,
            public boolean bought; // true,
            public String can_not_play_type; // ,
            public String play_notice; // ,
            public boolean can_play; // true
        }

        public String level_num; //1",
        public String level_unit; //星",
        public String level_text; //控“请选择视频开始播放”",
        public PlaySet play_set;

        public class PlaySet {
            public int expire; // 600,
            /**
             * A long, while expire is an int.
             */
            public long timestamp; // 1530783959
        }

        public PlayerMarquee player_marquee_setting;

        public class PlayerMarquee {
            public String color; //红色",
            /**
             * Strings here, unlike the int intervals in SiteStateBean, so numeric use needs
             * parsing.
             */
            public String time_interval_max; //30000",
            public String marquee_text; //您的账号因 违反《用户协议》，被列入黑名单(",
            public String time_interval_min; //10000",
            public String origin_marquee_text; //您的账号因[uid] 于[ip]登录,防挂分系统",
        }

        public String time_num; //5",
        public String time_unit; //分钟",
        public String time_zh_text; //2018年12月12日",
        public String train_parts_text; // 口令 | 心智训练",

        /**
         * id is looked up as a decimal int string; any other value, including null, is
         * reported as not downloaded.
         */
        public boolean isLocalVideo() {
            // Integer.parseInt accepts an optional sign, so "123" or "+123" reach isDownloaded as
            // 123. The sample id video_BlvmJhK2l4, a value with spaces, or a number above
            // 2147483647 throws instead and yields false.
            try {
                return DownloadBean.isDownloaded(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
