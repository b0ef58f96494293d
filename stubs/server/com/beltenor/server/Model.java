package com.beltenor.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend replacement's records, as seed.json spells them (Gson fills the public fields).
 * Times in the seed are relative ("days_ago", "hours_ago") and become absolute milliseconds when
 * the store loads, so the seed stays recent whatever the day.
 */
public final class Model {
    private Model() {}

    public static class Category {
        public String id;
        public String name;
        public String icon;
    }

    public static class Tag {
        public String id;
        public String name;
    }

    public static class Teacher {
        public String uid;
        public String realname;
        public String avatar;
        /** "core" or "parlor" */
        public String position;
        public String intro;
        public String verify_icon;
    }

    public static class Brand {
        public String id;
        public String name;
        public String logo;
        public String city;
        public String address;
        public String desc;
        /** the picture behind the brand's detail page */
        public String bg;
        /** the brand's gyms (场馆) */
        public List<SubBrand> sub_brands = new ArrayList<>();
    }

    /** One gym of a brand, where it is and how to call it. */
    public static class SubBrand {
        public String id;
        public String name;
        public String city;
        public double lontitude;
        public double latitude;
        public String tel;
        public String address;
    }

    /** A single course video. series_id is set on the videos of a series. */
    public static class Course {
        public String id;
        public String title;
        public List<String> teacher_uids = new ArrayList<>();
        public String category_id;
        public String level;
        public String level_text;
        public int minutes;
        public boolean free;
        public String price;
        public List<String> tag_ids = new ArrayList<>();
        public String thumb;
        public String brand_id;
        public String series_id;
        public String train_parts_text;
        public int view_total;
        public int vote_total;
        public int days_ago;
        public long created_at;
        /** a VIP course: plays for a user with VIP (from a paid VIP order) */
        public boolean vip;
        /** the users who liked it (video-favorite/create type zan) */
        public List<String> like_uids = new ArrayList<>();
        /** its file never reached the server: its addresses answer 404 */
        public boolean no_file;
        /** its file on the server is broken halfway: every answer for it breaks off after half its bytes */
        public boolean short_file;
        /** the props the course uses (the seed's tools) */
        public List<String> tool_ids = new ArrayList<>();
    }

    public static class GroupBuy {
        public String group_buy_text;
        public String group_buy_label;
        public String price_text;
        public String price;
        public String origin_price_text;
        /** the group buy ends this many days after the seed loads */
        public int days_left;
        public long expires_at;
        /** how many people make a group */
        public int count;
        /** the groups users opened (on the group-buy page) */
        public List<Group> groups = new ArrayList<>();
    }

    /** One group of a group buy: who opened it, who joined, and when it closes. */
    public static class Group {
        public String id;
        public String owner;
        public List<String> members = new ArrayList<>();
        /** the group closes this many hours after the seed loads */
        public int hours_left;
        public long expires_at;
    }

    /** A bought series given to a friend (series/initial-present/post); claimed on the present's page. */
    public static class Present {
        public String id;
        public String uid;
        public String series_id;
        public String claimed_by;
        public long created_at;
    }

    public static class Series {
        public String id;
        public String title;
        public String sub_title;
        public List<String> teacher_uids = new ArrayList<>();
        public String category_id;
        public String level_text;
        public boolean free;
        public String price;
        public String origin_price;
        public String series_type;
        public String series_type_name;
        public String thumb;
        public List<String> video_ids = new ArrayList<>();
        public int hot_value;
        public int sales_amount;
        public boolean recommend;
        public GroupBuy group_buy;
        public int days_ago;
        public long created_at;
        /** the users who liked it */
        public List<String> like_uids = new ArrayList<>();
    }

    public static class Topic {
        public String id;
        public String tag_text;
        public String title;
        public String sub_title;
        public String thumb;
        public String banner;
        public String bg_color;
        public String font_color;
        public String bg_type;
        public String bg_color2;
        public boolean thumb_gif;
        /** "native" or "web" */
        public String target;
        public String url;
        public String resource_type;
        public String resource_id;
        public List<String> video_ids = new ArrayList<>();
        /** shown as a card on the home page */
        public boolean home;
        public int clicks;
    }

    public static class Medal {
        public String id;
        public String name;
        public String image;
        public String group;
        /** "times" (check-ins), "days" (distinct days) or "minutes" (total practice) */
        public String rule_type;
        public int rule_value;
        /** the medal wall's tab that holds the medal's group */
        public String category;
    }

    public static class VipPlan {
        public String id;
        public String title;
        public int days;
        public String price;
        public String origin_price;
    }

    public static class Coupon {
        public String id;
        public String code;
        /** owner; empty for a code not yet exchanged */
        public String uid;
        public String title;
        /** "series" or "vip" */
        public String kind;
        public String amount;
        public String min_amount;
        public boolean used;
        public int expires_in_days;
        public long expires_at;
        /** a series coupon for this series only; empty for every series */
        public String series_id;
        /** a VIP coupon ("vip"): the VIP days its exchange gives */
        public int days;
    }

    public static class User {
        public String uid;
        public String mobile_number;
        public String password;
        public String nickname;
        public String avatar;
        public String banner;
        public String invite_code;
        public boolean regist_free_state;
        public boolean wx_bind_status;
        public List<String> following_teachers = new ArrayList<>();
        public List<String> following_users = new ArrayList<>();
        /** the medal achievement logs (medal ids) received in the medal popup */
        public List<String> received_medal_logs = new ArrayList<>();
        public String push_regist_id;
        public String line_id;
        /** bought series the user hid from the bought list */
        public List<String> hidden_series = new ArrayList<>();
        public List<String> collected_topics = new ArrayList<>();
        /** recently practised courses the user deleted from the list: course id -> when (ms) */
        public java.util.Map<String, Long> views_cleared = new java.util.HashMap<>();
    }

    public static class Feed {
        public String id;
        /** "user", "teacher" or "brand" */
        public String owner_type;
        public String owner_key;
        /** Item.type: 1 text, 2 photo, 3 text and photo, 22 text and course, 23 practice log */
        public int type;
        public String content;
        public List<String> images = new ArrayList<>();
        public String video_id;
        public List<String> like_uids = new ArrayList<>();
        public int is_featured;
        public String module;
        public int hours_ago;
        public long publish_at;
        public boolean deleted;
        /** "1" public, "2" private (only its owner sees it); absent on the seed's public feeds */
        public String publish_to;
        /** an uploaded video's address, on a video moment */
        public String video;
        /** the practice log the moment was published for (a check-in), else null */
        public String practise_log_id;
    }

    public static class FeedComment {
        public String id;
        public String feed_id;
        public String uid;
        public String content;
        public int hours_ago;
        public long created_at;
        /** the comment this one replies to; empty on a comment on the feed itself */
        public String reply_to;
        public List<String> like_uids = new ArrayList<>();
    }

    /** A user's report of a feed or a comment (social-report/create). */
    public static class Report {
        public String id;
        public String uid;
        /** "feed" or "feed-comment" */
        public String type;
        public String target_id;
        public String reason;
        public long created_at;
    }

    /**
     * A message to one user: another user's comment or reply ("comment", target_id the comment),
     * like ("like", target_id the feed) or follow ("follow"), or a notice ("notice", from seed.json).
     * Likes are kept for every feed, with uid empty where no user owns it, so "my likes" can list them.
     */
    public static class Message {
        public String id;
        public String kind;
        /** who receives it; empty when nobody does */
        public String uid;
        public String from_uid;
        public String target_id;
        public boolean read;
        /** notices: SystemMessageItem's title, description, type ("2" VIP, "3" coupons, "4" web page,
         *  "5" a course, teacher or moment) and params (a JSON object as text) */
        public String title;
        public String description;
        public String type;
        public String params;
        public int hours_ago;
        public long created_at;
    }

    public static class PractiseLog {
        public String id;
        public String uid;
        public String video_id;
        /** seconds */
        public int duration;
        public int days_ago;
        public int hour;
        public long practise_at;
        public boolean ignored;
        /** where the course was played from (practise-log/create-v2/post psource, psourceid) */
        public String psource;
        public String psourceid;
    }

    /** Orders start unpaid; only BackendServer.markOrderPaid (called by tests) pays them. */
    public static class Order {
        public String id;
        public String uid;
        /** "vip" or "series" */
        public String kind;
        public String target_id;
        public String amount;
        public boolean paid;
        public long created_at;
        public long paid_at;
        /** seed only: a paid order paid this many days before the seed loads */
        public Integer paid_days_ago;
        /** the coupon the order's price was computed with, spent when the order is paid */
        public String coupon_id;
        /** a VIP order not of a plan (the registration gift, a VIP coupon): its days and record text */
        public Integer days;
        public String remark;
        /** the WeChat Pay prepay id the order was created with */
        public String prepay_id;
    }

    public static class Banner {
        public String id;
        public String title;
        public String desc;
        public String link;
        public String image;
        public String theme_color;
        public String share_title;
        public String share_desc;
    }

    public static class NavItem {
        public String icon;
        public String title;
        public String type;
        public String target;
        public String url;
    }

    /** What the player reported: a play (video-favorite/create type play), a play track, an error report, a share. */
    public static class PlayEvent {
        public String uid;
        public String video_id;
        /** "play", "track", "error" or "share" */
        public String kind;
        /** the request's fields as the app sent them */
        public java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
        public long at;
    }

    /** A user's course collect group (收藏分组); each user's default group is made on first use. */
    public static class CollectGroup {
        public String id;
        public String uid;
        public String name;
        public boolean is_default;
        /** the user's order of the groups, from 1 */
        public int sort_order;
    }

    /** A course a user collected, in one of the user's collect groups. */
    public static class VideoCollect {
        public String uid;
        public String video_id;
        public String group_id;
        public int days_ago;
        public long created_at;
    }
}
