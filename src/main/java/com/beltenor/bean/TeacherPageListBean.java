/*
 * Adapts a paged teacher list to BaseRecycleBean, with Data.Item as the row type. Each getter
 * reads data directly, so data must be set first. Items are non-static inner classes of Data, and
 * most counts and the position arrive as strings.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class TeacherPageListBean extends BaseBean implements BaseRecycleBean<TeacherPageListBean.Data.Item, TeacherPageListBean.Data> {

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

        public int total; // 1000
        public int pageIndex; //1
        public int pageSize; //12

        public class Item {
            public String uid;
            public String realname;
            public String avatar;
            /**
             * A String here, while SubVideoDetailQueryBean.Data.Teacher.position is an int.
             */
            public String position; //0",
            public String cover_photo;
            public boolean follow_status; //false,
            public boolean is_new; //false,
            public String video_total; //0",
            public String position_text; //导师",
            public String follower_total; //0",
            public String series_total; //8",
            public String introduce; //水瑜伽&空中飞人",
            public String course_total; //0"
        }

        /**
         * getItems hands back this list itself, so changes made through it appear here.
         */
        public List<Item> items;

    }
}
