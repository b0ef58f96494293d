/*
 * Adapts a paged series response to BaseRecycleBean, with SeriesItemBean as the row type and Data
 * as the page type. Each getter reads straight from data, so data must be set before any call.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class SeriesPageListBean extends BaseBean implements BaseRecycleBean<SeriesItemBean, SeriesPageListBean.Data> {

    public Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<SeriesItemBean> getItems() {
        // Returns the list itself, so changes made through it show up in data.items.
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
     * Static nested, so new SeriesPageListBean.Data() works without an outer instance, unlike most
     * Data classes here.
     */
    public static class Data {
        public int total;// 18
        public int pageIndex;;// 1
        public int pageSize;// 10
        public List<SeriesItemBean> items;
    }
}
