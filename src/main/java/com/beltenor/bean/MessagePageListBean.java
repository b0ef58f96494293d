/*
 * Paged message-list response. Data holds paging counts and Items with id, title, description, int
 * type, a params string, create time and a read flag.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class MessagePageListBean extends BaseBean implements BaseRecycleBean<MessagePageListBean.Data.Items, MessagePageListBean.Data> {

    public Data data;

    public class Data {
        public int pageIndex;
        public int pageSize;
        public int total;
        public List<Items> items;



        public class Items {
            public int id;
            public String title;
            public String description;
            public int type;
            /**
             * params stays a raw string; this class does no parsing of it or of type.
             */
            public String params;
            public String create_time;
            public boolean read;
        }

    }

    /**
     * All five accessors dereference data with no check, so each throws NullPointerException until
     * data is set.
     */
    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<Data.Items> getItems() {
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



}
