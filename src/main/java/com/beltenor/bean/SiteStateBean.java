/*
 * Carries site-wide settings under data: link strings, feature flags, marquee settings, UI assets,
 * a newest-activity popup, upgrade info and protocol links. The nested types BottomBar, Series and
 * My are reached only through uiConfig. Marquee, Newest, Info and Protocol each back one field of
 * Data. Every nested type is non-static, so creating one by hand needs an enclosing instance.
 */
package com.beltenor.bean;

public class SiteStateBean extends BaseBean {

    public Data data;

    public class Data {

        public String protocol_url;
        /**
         * A single string; the sample holds four comma-separated numbers that callers must split
         * themselves.
         */
        public String user_center_flash;// 311,542,80,223
        public String net_test1;
        public String net_test2;
        public String about;
        public String logo;
        public String unregister_link;
        public String category;
        public String play_faq;
        public String faq_index;
        public String dns_tool;
        public String cdn_domain;
        public String level;
        public String coupon_desc;
        public boolean is_vip_valid;  //                false,
        public int play_type;         //          4,
        public int feed_bubble;       //          0,
        public Marquee player_marquee_setting;
        public class Marquee{
            public String color;// 红色",
            public String marquee_text;// 您的账号因违反《用户协议》，被列入黑名单 ",
            /**
             * Ints here, unlike the String intervals in
             * SubVideoDetailQueryBean.Data.PlayerMarquee; in the sample, min is below max.
             */
            public int time_interval_max;// 30000,
            public int time_interval_min;// 10000
        }
        public boolean feed_follow_update;
        public boolean feed_new_update;      //     false
        public boolean login;  //              false,

        public class BottomBar {
            public String nav_series;
            public String nav_series_active;
            public String nav_moments;
            public String nav_moments_active;
            public String nav_practise;
            public String nav_practise_active;
            public String nav_index;
            public String nav_index_active;
            public String nav_my;
            public String nav_my_active;
            public String nav_backtop;
            public String nav_backtop_active;
        }

        /**
         * Separate from the String field series further down; this type is reached only as
         * uiConfig.series.
         */
        public class Series {
            public String bg_series_01;// 导入图片*5 Image url 系列页
            public String bg_series_02;// 系列页
            public String bg_series_03;// 系列页
            public String bg_series_04;// 系列页
            public String bg_top_01;//   个人页背景
            public String bg_top_02;//   个人页背景
            /**
             * In the sample, colours arrive as bare hex digits with no leading #.
             */
            public String series_color1;// 1 节点起始按钮颜色，以Color值传 个人页 004184, ffffff
            public String series_color2;// 2 节点起始按钮颜色，以Color值传 个人页
            public String top_color1;//     1 顶部渐变色，以Color值传 个人页c3c5d8, a5a9c2
            public String top_color2;//     2  顶部渐变色，以Color值传 个人页
        }

        public class My {
            public String ic_offline;
            public String ic_coupon;
            public String ic_lately;
            public String ic_invite;
            public String ic_help;
            public String ic_bought;
            public String ic_yogatown;
            public String ic_amount;
            public String ic_yoga_brands;
            public String ic_group;
            public String ic_star;
        }

        public class UIConfig {

            public BottomBar bottomBar;

            public Series series;

            public My my;

            /**
             * The sample also shows bare hex digits with no leading #.
             */
            public String brandColor; //0bdedc",
        }
        public UIConfig uiConfig;


        public class Newest {
            public String image;
            public String link;
            public String id;// new5",
            public String title;// 弹框title",
            public String share_title;// "弹框share_title",
            public String share_desc;// 弹框share_desc",
            public String share_img;
            public String share_link;
        }
        public Newest newest_activity;


        /**
         * Unrelated to the Series type and to uiConfig.series despite sharing the name.
         */
        public String series;
        public boolean enableFilterSearchUrl;// true,
        public boolean enableNetworkListen;// true
        public Info upgrade_info;

        public class Info {
            /**
             * Separate booleans; nothing here ties force_upgrade to upgrade.
             */
            public boolean upgrade;// 升级提示true/false
            public boolean force_upgrade;// 强制升级true/false
            public String download_link;
            public String upgrade_title;// v2.12.0",
            public String upgrade_desc;// 支持文件离线保存，提供守护模式，期待您的新鲜体验！",
        }
        /**
         * An int; the sample is 60, and no unit is stated in this class.
         */
        public int practise_min_play_time;// 60,
        public String practise_stats;

        public Protocol protocol;
        public class Protocol {
            public String user;
            public String privacy;
        }
        public String about_data_clear_link;
        public String app_version_list;
        public int leftTime;// 1000
    }
}
