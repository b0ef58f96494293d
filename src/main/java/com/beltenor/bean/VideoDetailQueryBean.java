/*
 * Holds the detail response for one video or series course as a Data object beside the inherited
 * BaseBean fields. Nested types describe playback lines and URLs, teachers, tags, group buying,
 * series membership, per-user access state, recommended goods and sharing. There is no logic, only
 * public mutable fields. Every nested type is a non-static inner class, so building one in code
 * needs an enclosing instance, starting from a VideoDetailQueryBean.
 */
package com.beltenor.bean;

import java.util.List;

public class VideoDetailQueryBean extends BaseBean {

    public class Data {
        public String id;
        /**
         * id and video_id are strings while id_copy is an int; nothing here derives one from
         * another.
         */
        public String video_id;
        public int id_copy;
        public String title;
        public String sub_title;
        public String desc;
        public String share_link;

        public String category_id_text;
        public String train_parts_text;
        /**
         * Time is split into a number, a unit and a combined text, all strings; level_num,
         * level_unit and level_text follow the same three-part pattern.
         */
        public String time_num;
        public String time_unit;
        public String time_zh_text;
        public String level_num;
        public String level_unit;
        public String level_text;
        /**
         * duration_time is an int beside the string duration, and no code here converts between
         * them.
         */
        public int duration_time;
        public String duration;

        public String teacher_names;
        /**
         * Names the series this video belongs to; the fuller series record sits in the series
         * field.
         */
        public String series_id; // 隶属哪个系列。

        public int sub_videos_total;
        public String video_thumb;
        public String votes;
        public String link;
        public boolean is_video;
        public boolean is_series;
        public boolean is_sub_video;
        /**
         * Whether monthly members can watch for free; LinkInfo carries its own free flag as well.
         */
        public boolean free; //包月会员是否免费观看
        public String price;
        public boolean sale_off;
        public int type;
        public String sort_order;
        public int video_count;
        /**
         * play_lines and screen_play_lines both hold Line entries, each with its own PlayUrl,
         * separate from the top-level play_urls.
         */
        public List<Line> play_lines;
        public List<Line> screen_play_lines;
        public PlayUrl play_urls;
        public List<Tags> tags;//标签

        public List<Item> featured_moments;

        public PlaySet play_set;
        public Series series;//所属的系列课信息
        /**
         * Per-user access state for this video, such as purchase, membership and whether it can be
         * played.
         */
        public LinkInfo linked_info;

        /**
         * Whether the course can be gifted; the three allow_present text fields sit beside it.
         */
        public boolean allow_present; // 是否赠课
        public String allow_present_btn;
        public String allow_present_sub_title;
        public String allow_present_title;
        public boolean zan_state; // 点赞状态
        public boolean collect_state;// 是否收藏
        public String collect_group; //收藏夹名字

        public String practise_label; //练习标签
        public int practise_times; //练习次数
        public String hot_value; //热门值
        public boolean try_play;
        public boolean enable_play_track;
        public List<Teacher> teachers; //课程老师
        public boolean is_new;
        public boolean group_buy_enabled;
        /**
         * Group-buy details; group_buy_enabled is a separate flag and nothing here ties the two
         * together.
         */
        public GroupBuy group_buy_params;

        /**
         * Whether highlight moments are shown; featured_moments_count is an int kept apart from
         * the list's own size.
         */
        public boolean enable_featured_moments; // 是否显示精彩时刻
        public String about_featured_moments;
        public int featured_moments_count;

        //推荐商品
        public String total_minutes;//预计训练时长
        public String necessary_tools;//必备工具
        public String optional_tools;//可选工具
        /**
         * Recommended goods as a section title plus a list of GoodItem entries.
         */
        public GoodInfo goods_info;

        //分享信息
        public ShareInfo share_info;
        public String short_media_url;//短链接

        public class GoodInfo {
            public String title;
            public List<GoodItem> items;
        }

        public class GoodItem {
            public int id;
            public String thumb;
            public String title;
            public String recommend_reason;
            public String link;
        }

        public class Teacher {
            public String uid; // 老师id
            public String realname; // 老师名字
            public boolean is_brand; // 是否品牌
            public String avatar; // 老师头像
            public String cover_photo;// 封面
            public boolean is_teacher;
            public boolean follow_action;
            public boolean follow_status;
            public String introduce;
            public String teacher_desc;
            public String follower_total;
            public String series_total;
            public String course_total;
            /**
             * position is an int with position_text as its text, and uid_copy is an int beside the
             * string uid.
             */
            public int position;
            public String position_text;
            public String teacher_desc_html;
            public int uid_copy;
        }

        public class GroupBuy {
            public String link;
            public boolean group_buy_status;  // 团购是否启用
            public int group_buy_count; // 团购总次数
            public List<AvailableGroupbuy> available_groupbuy; // 团购信息
            public long group_buy_expires;  // 过期值
            public String buy_title;
            public String buy_link;  // 购买时跳转链接
            public String title;
            public String origin_price_text; // 原价
            /**
             * Prices are strings: group_buy_price holds the numeric form and group_buy_price_text
             * the display form, so any arithmetic must parse first.
             */
            public String group_buy_price;   // 团购价格的数字表达
            public String group_buy_price_text;  // 团购价格
        }

        public class AvailableGroupbuy {
            public String avatar;
            public String id;
            public String left;
            public String link;
            public String nickname;  //名字
            public long time;
        }

        public class Tags {
            public String id;
            public String type_id;
            public String tagName;
            public String create_at;
            public String status;
            public String sort_order;

            public String image;
        }

        /**
         * Describes the series a video belongs to; unlike Data, its duration_time and video_count
         * are strings rather than ints.
         */
        public class Series {
            public String id;
            public String series_id;
            public int id_copy;
            public String title;
            public String sub_title;
            public String share_link; // 分享链接
            public String desc;// 课程介绍
            public String price;
            public String category_id_text;
            public String train_parts_text;
            public String time_num;
            public String time_unit;
            public String time_zh_text;
            public String level_unit; // 级别单位
            public String level_num; // 级别
            public String level_text;
            public String duration; //视频时长
            public String duration_time;
            public int type;
            public String sort_order; // 排序参数
            public String teacher_names;
            public String video_thumb; // 封面图
            public int sub_videos_total; // 关联视频合计
            public String video_count;
            public boolean is_video;
            public boolean is_series;
            public boolean is_sub_video;
            public boolean free;
            public boolean try_play;

            public boolean is_new;
        }

        public class LinkInfo {
            public String suid;
            public int type;
            public boolean bought; // 是否购买
            public boolean is_vip; // 是否是包月会员
            public boolean free; //包月会员是否免费观看
            /**
             * Playability as returned by the backend; can_not_play_type and invalid_tips are kept
             * as text next to it.
             */
            public boolean can_play; // 后台返回是否可以播放
            public String can_not_play_type;
            public String invalid_tips;
            public boolean try_play;
            public boolean login;
            public String price;
            public boolean valid;
            public String play_notice;
            public String play_duration_text;

        }

        /**
         * Sharing data: title, description, image and link, plus a group of mini_ fields and a
         * popup_title.
         */
        public class ShareInfo {
            public boolean mini;
            public String mini_origin_id;
            public String mini_path;
            public boolean mini_share_ticket;
            public int mini_type;
            public String popup_title;
            public String share_desc;
            public String share_img;
            public String share_link;
            public String share_title;
        }

        public class PlaySet {
            public int expire;
            public long timestamp;
        }

        public class PlayUrl {
            public String hd;
            public String sd;
            public String uhd;
        }

        /**
         * One playback line: its domain, id, label text and the PlayUrl set for that line.
         */
        public class Line {
            public String line_domain;
            public String line_id;
            public String line_text;
            public PlayUrl play_urls;
        }

    }

    public Data data;
}
