/*
 * Holds one feed entry. It has top-level fields for content, likes, publishing, location and
 * visibility, plus nested objects for the course it links to, its owner, its images, its share
 * info, its practise data and its video. The nested classes are inner classes, so creating one
 * needs an enclosing Item. The class holds data only and has no logic tying the fields together.
 */
package com.beltenor.bean;

import java.util.List;

public class Item {


    public int id;
    public int type;
    public String type_text;
    public String content;
    public String content_visible;
    /**
     * Null when the entry carries no course.
     */
    public Course course;
    public Owner owner;
    public int like_count_format;
    public boolean like_status;
    public String publish_time_str;
    public String publish_at;
    public String remark;
    public ShareInfo share_info;
    /**
     * Kept separately from image_count, and nothing here keeps the two in step.
     */
    public List<Image> images;

    public String publish_to;//可见范围
    public int comment_direct_count;

    public String publish_reason;

    public String longitude;
    public String latitude;
    public String module;

    public int is_featured;//是否是精选
    public PractiseData practise_data;

    public int image_count;
    public int video_count;
    public boolean can_share;
    public boolean is_self_feed;//是否是自己分享的feed
    public Video video;
    public boolean content_collpase;//是否展开 ：true 当前状态是折叠状态，可点击全文；false 已是展开状态，不可点击 “全文”
    /**
     * isClick and expand are plain flags. Nothing in this class sets them or connects them to
     * content_collpase.
     */
    public boolean isClick;//点击后变色标识

    public boolean expand;

    /**
     * Stored as given. Nothing here compares them with the sizes of the images.
     */
    public int min_image_width;
    public int min_image_height;

    /**
     * Holds the series and video ids as strings, while Item.id is an int.
     */
    public class PractiseData {
        public String series_id;

        public String video_id;
        public boolean is_video;

        public boolean is_sub_video;
    }

    /**
     * Describes the linked course. It has counts, thumbnails, level and time values split into a
     * number and a unit, brand and media info, tags, trial-play data, and pricing through free and
     * price.
     */
    public class Course {

        public int collect_total; //收藏数

        public int view_total;
        public String duration;
        public String desc_bak;
        public String sort_order;
        public String video_thumb;
        public String video_thumb_bak;
        public int type;
        public int source;
        public String hot_score;
        public String share_link;
        public int top_status;
        public int top_time;

        public boolean is_video;//是否为视频课程
        public String series_id;
        /**
         * is_video, is_series and is_sub_video are independent booleans. This class does not keep
         * them mutually exclusive.
         */
        public boolean is_series;//是否为专项课
        public String series_type_name;
        public String duration_time;

        public String level_num;
        public String level_text;
        public String level_unit;
        public String media_id;
        public String media_name;
        public String time_num;
        public String time_unit;
        public int vote_total;
        public String brand_id;
        public String brand_name;
        public int allow_present;//是否允许赠送
        public int allow_present_count;
        public boolean is_vip_valid;//是否是黄金会员且未过期，true 黄金有效  false 非有效
        public boolean is_sub_video;
        public int series_type;//视频类型

        public String tag_ids;
        public String tag_texts;
        public String train_parts_text;
        public String play_source;
        public String sub_title;
        public int sub_videos_total;

        public int share_total;//被分享次数

        public String category_id_text;//分类名称

        public boolean is_new;
        public int id;
        public String link;//优惠活动链接
        /**
         * Holds only whether the offer was bought. It may be absent when no offer is linked.
         */
        public LinkInfo linked_info;//优惠活动数据

        public String title;


        public String teacher_names;

        public boolean free;//true 课程免费，false 课程收费
        public String time_zh_text;
        public String price;
        public String try_play_link;
        public String try_play_video_id;
        public boolean try_play;

        public class LinkInfo{
            public boolean bought;//是否购买过此活动 true 已购  false 未购
        }

    }

    /**
     * Describes the feed's owner. follow_action and owner_click are booleans, while follow_status
     * is an int. No code here relates them.
     */
    public class Owner {

        public boolean follow_action;
        public String owner_key;
        public String owner_name;
        public String owner_type;
        public String owner_avatar_small;
        public String owner_avatar_big;
        public String verify_icon;
        public boolean owner_click;
        public int follow_status;
    }


    /**
     * Describes one image in three sizes: full, small and thumb. Each size has its own source and
     * its own width and height, and origin_src is also kept.
     */
    public class Image {

        public String id;
        public String src;
        public String origin_src;
        public String small_src;
        public String thumb_src;
        public int thumb_width;
        public int width;

        public int small_width;
        public int thumb_height;
        public int height;
        public int small_height;
        public String media_type;
        public String feed_id;
        public String owner_key;
    }

    /**
     * Holds share texts and links, plus the mini-program fields: a flag, a path, a version type, a
     * share-ticket flag and an origin id.
     */
    public class ShareInfo {
        public boolean mini;
        public String share_desc;
        public String mini_path;
        public String share_link;
        public String share_img;
        public String share_title;
        public int mini_type;//微信小程序 版本

        public boolean mini_share_ticket;

        public String mini_origin_id;//小程序原始id
    }

    /**
     * Describes the feed's video: duration, id, source and poster, all as strings.
     */
    public class Video{
        public String duration;
        public String id;
        public String src;
        public String poster;
    }
}
