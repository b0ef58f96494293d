/*
 * Describes one series entry used by the index lists, the paged list and the rank boards. It does
 * not extend BaseBean, so it has no code or msg of its own. Prices and counts are strings, and
 * group-buy details sit in group_buy_params.
 */
package com.beltenor.bean;

public class SeriesItemBean {
    public String id;  // 00000 ,
    public String video_thumb;
    public boolean free;  // false ,
    /**
     * String prices such as 456 need parsing before any arithmetic.
     */
    public String price;  // 456 ,
    public String origin_price;  // 588 ,
    public String category_id_text;  // 身心疗愈 ,
    public String title;  // 最新爆红班级瑜伽 ♡ 最后一次购买低至3折 ,
    public String teacher_names;
    public String sub_title;  // 123 ,
    public String level_text;  // 初级到中级 ,
    public String total_minutes;  // 52分钟 ,
    public String sub_videos_total;  // 40课时 ,
    public String play_source;  // dot ,
    public String hot_value;  // 987 ,
    public String series_type_name;  // 推广 ,
    public String series_type;  // 7 ,


    public boolean group_buy_enabled;  // true,
    /**
     * A long, because the 13-digit sample does not fit in an int.
     */
    public long group_buy_expires;  // 1599494399888 ,
    public GroupBuyParams group_buy_params;

    public LinkInfo linked_info;

    public class GroupBuyParams {
        public String group_buy_text;  // 2人拼团 ", 
        public String group_buy_label;  // 拼团 ", 
        public String price_text;  // 拼团价", 
        public String price;  // 333", 
        public String origin_price_text;  // 原价 ", 
    }

    public class LinkInfo {
        public boolean bought;  // true ,
    }
}
