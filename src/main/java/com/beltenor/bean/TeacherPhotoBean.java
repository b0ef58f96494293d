/*
 * Adapts a paged list of photos to BaseRecycleBean. Each item gives three image sizes, full, small
 * and thumb, each with its own source and its own int width and height.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class TeacherPhotoBean extends BaseBean implements BaseRecycleBean<TeacherPhotoBean.Data.Item, TeacherPhotoBean.Data> {

    public Data data;

    /**
     * Like the other getters, reads data without a check, so data must be set.
     */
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
        public int total;// 8,
        public int pageIndex;// 1,
        public int pageSize;// 10,

        public class Item {

            public int height;// 398,
            public String media_type;// image,
            public String thumb_src;
            public String ext;// jpg,
            /**
             * Each size has its own dimensions. The sample thumb is 243 by 111 and the full image
             * 680 by 398, so aspect ratios differ and must be computed per size.
             */
            public int thumb_height;// 111,
            public int thumb_width;// 243,
            public int small_width;// 342,
            public int small_height;// 199,
            public String src;
            public int width;// 680,
            public String small_src;
        }

        public List<Item> items;

    }
}
