/*
 * Describes one page of feed items and exposes it through BaseRecycleBean. Here the item type and
 * the data type are both Item. The paging getters read the nested data object.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class DynamicBean extends BaseBean
        implements BaseRecycleBean<Item,Item>{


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
    public List<Item> getItems() {
        return data.items;
    }

    /**
     * Always returns null, even when data is set. The page contents are only reachable through
     * getItems.
     */
    @Override
    public Item getData() {
        return null;
    }




    public class Data {

        public int total;
        public int pageIndex;
        public int pageSize;
        public List<Item> items;


    }
}
