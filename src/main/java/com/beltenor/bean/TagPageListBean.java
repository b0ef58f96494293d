/*
 * Adapts a paged tag feed to BaseRecycleBean, with Data.Item as the row type and Data as the page
 * type. Every getter reads data directly, so data must be set before any call. Each Item carries
 * video fields, its tags both as text fields and as a Tags list, and a bought flag in linked_info.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class TagPageListBean extends BaseBean implements BaseRecycleBean<TagPageListBean.Data.Item, TagPageListBean.Data> {

    public Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<Data.Item> getItems() {
        // Returns the live list, so edits made through it change data.items.
        return data.items;
    }

    @Override
    public int getPageIndex() {
        return data.pageIndex;
    }

    @Override
    public int getPageSize() {
        return data.pageSize;
    }

    @Override
    public int getTotal() {
        return data.total;
    }

    /**
     * Non-static, like Item, Tags and Linkinfo, so a hand-built Item needs data.new Item() and a
     * Tags needs item.new Tags().
     */
    public class Data {

        public int total;  //    77,
        public int pageIndex;  //    1,
        public int pageSize;  //    20,
        /**
         * Not exposed through the interface getters; callers that need it read
         * getData().is_last_page.
         */
        public boolean is_last_page;  //    false,

        public class Item {
            public String id;//    video_BlvmJhK2l4,
            public String id_copy;//            video_BlvmJhK2l4,
            public String series_id;//            s_jiangjinyishu_20200401_2,
            public String title;//    6. 最快减掉你的“救生圈”,
            public String sub_title;//    最简单的一个核心动作,
            public String sort_order;//    0,
            /**
             * free is a boolean while price is a string, so a free item can still carry a price
             * text such as 0.
             */
            public boolean free;//    false,
            public String price;//    0",
            public String video_thumb;
            public boolean is_vip_valid;//            false,
            public String teacher_names;
            public String level_num;//    1,
            public String level_unit;//            星,
            public String level_text;//            初级",
            public String time_num;//    5,
            public String time_unit;//            分钟",
            public String duration_time;//            00:05:44,
            public String duration;//        5-6分钟,
            public String sub_videos_total;//        9,
            public String type;//    trybtn,
            public String category_id_text;//            入门,
            public boolean is_video;//    true,
            public boolean is_series;//    false,
            public boolean is_sub_video;//    true,
            public boolean is_new;//    false,
            public String link;
            public String share_link;
            public boolean try_play;//            false,
            public String time_zh_text;//            4月1日,
            public String train_parts_text;//            金刚心智,
            /**
             * Tag ids and names as plain text, kept beside the tags list; nothing here keeps the
             * two in step.
             */
            public String tag_ids;//            1,
            public String tag_texts;//            体态矫正,
            public String series_title;//            7-ON正身S型旋转班,
            public List<Tags> tags;

            public class Tags {
                public String id;//    1,
                public String tagName;//            体态矫正,
                public String image;
                public String status;//    1,
                public String sort_order;//    0,
                public String type_id;//            1,
                public String create_at;//            2018-01-25 16:29:52
            }
            public String play_source;//    app,
            public Linkinfo linked_info;
            public class Linkinfo {
                public boolean bought;//    false
            }
        }
        public List<Item> items;

    }
}
