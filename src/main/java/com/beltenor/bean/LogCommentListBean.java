/*
 * Paged comment-list response: its nested Data carries paging numbers and a CommentItem list. The
 * BaseRecycleBean methods hand these to generic list code without change.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class LogCommentListBean extends BaseBean implements BaseRecycleBean<CommentItem, LogCommentListBean.Data> {

    public Data data;

    @Override
    public Data getData() {
        return data;
    }


    @Override
    public List<CommentItem> getItems() {
        // Returns the same list held by data, not a copy. Like the other accessors, it throws
        // NullPointerException while data is still null.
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
        public List<CommentItem> items;

    }
}
