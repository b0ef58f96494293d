/*
 * Paged featured practice-log response. Data holds paging counts and a list of Item, a type from
 * this same package rather than a nested class. The BaseRecycleBean accessors read each value
 * straight from data.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class PractiseFeaturedLogPageListBean extends BaseBean implements BaseRecycleBean<Item, PractiseFeaturedLogPageListBean.Data> {


    public Data data;

    public class Data {
        public int pageIndex;
        public int pageSize;
        public int total;
        public List<Item> items;


    }

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<Item> getItems() {
        // Throws NullPointerException if data is null; a null items list is returned as is.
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
