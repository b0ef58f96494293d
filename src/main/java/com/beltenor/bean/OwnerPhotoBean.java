/*
 * Paged media list for one owner. Each Item describes one picture or video with full, small and
 * thumbnail addresses and sizes, plus poster, duration and feed id. The BaseRecycleBean accessors
 * read each page value straight from data.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class OwnerPhotoBean extends BaseBean implements BaseRecycleBean<OwnerPhotoBean.Data.Item, OwnerPhotoBean.Data> {

    public Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<Data.Item> getItems() {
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

    public class Data {

        public int pageIndex;
        public int pageSize;
        public int total;
        public List<Item> items;

        public class Item {
            public String id;
            public String owner_key;
            public String src;
            public int media_type;/*1图片，2视频*/
            public int width;
            public int height;
            public String thumb_src;
            public String small_src;
            public String poster;
            public String duration;
            public String feed_id;
            /**
             * Three size pairs sit side by side: width and height, small_width and small_height,
             * and thumb_width and thumb_height. Each is read on its own, and none is computed from
             * another.
             */
            public int small_width;
            public int small_height;
            public int thumb_width;
            public int thumb_height;
        }
    }
}
