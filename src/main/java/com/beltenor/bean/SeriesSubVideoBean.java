/*
 * Exposes a bare list of sub-videos as a one-page BaseRecycleBean. data is the list itself, not a
 * wrapper object, so the paging values are fixed in code rather than read from the payload.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class SeriesSubVideoBean extends BaseBean implements BaseRecycleBean<SeriesSubVideoBean.Data, SeriesSubVideoBean.Data> {
    public List<Data> data;

    @Override
    public Data getData() {
        // Always returns null because there is no wrapper object; rows are read through getItems.
        return null;
    }

    @Override
    public List<Data> getItems() {
        return data;
    }

    @Override
    public int getPageIndex() {
        // Fixed values: the whole list counts as page 1 with size 100.
        return 1;
    }

    @Override
    public int getPageSize() {
        return 100;
    }

    @Override
    public int getTotal() {
        // Counts the list, so data must be non-null; nine rows give a total of 9.
        return data.size();
    }

    /**
     * Serves as both the row type and the page type, matching both type arguments of
     * BaseRecycleBean.
     */
    public class Data {
        public boolean try_play;  // false ,
        public String time_zh_text;  // 4月1日 ,
        public String id;  // video_BlvmJhK2l4 ,
        public String id_copy;  // video_BlvmJhK2l4 ,
        public String series_id;  // s_jiangjinyishu_20200401_2 ,
        public String teacher_names;
        public boolean free;  // false ,
        public String price;  // 99 ,
        public String sort_order;  // 0 ,
        public String title;  // 6. 最快减掉你的“救生圈” ,
        public String sub_title;  // 最简单的一个核心动作 ,
        public String level_num;  // 1 ,
        public String level_unit;  // 星 ,
        public String level_text;  // 初级 ,
        public String time_num;  // 5 ,
        public String time_unit;  // 分钟 ,
        public String duration_time;  // 00:05:44 ,
        public String duration;  // 5-6分钟 ,
        public String sub_videos_total;  // 9 ,
        public String video_thumb;
        public String share_link;
        public String train_parts_text;  //  ,
        public String type;  // trybtn ,
        public String category_id_text;  // 入门 ,
        public boolean is_video;  // true ,
        public boolean is_series;  // false ,
        public boolean is_sub_video;  // true ,
        public boolean is_new;  // false ,
        public String play_source;  // phone
    }
}
