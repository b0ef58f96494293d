/*
 * Describes one page of feedback messages and exposes it through BaseRecycleBean. The paging
 * getters read the nested data object, while getData always returns null.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

/**
 * 意见反馈列表bean
 */
public class FeedBackPageListBean extends BaseBean implements BaseRecycleBean<FeedBackItem,FeedBackItem> {


    public Data data;

    @Override
    public int getTotal() {
        // Throws NullPointerException if data was never assigned.
        return data.total;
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
    public List<FeedBackItem> getItems() {
        return data.items;
    }

    @Override
    public FeedBackItem getData() {
        // Returns null whatever data holds. The entries are only reachable through getItems.
        return null;
    }

    public class Data{

        public int total;
        public int pageIndex;
        public int pageSize;

        public List<FeedBackItem> items;
    }
}
