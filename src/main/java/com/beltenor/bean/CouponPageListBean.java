/*
 * Describes one page of coupons and exposes its paging numbers and items through BaseRecycleBean.
 * Each getter simply reads the nested data object.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

/**
 * 优惠券列表
 */

public class CouponPageListBean extends BaseBean implements BaseRecycleBean<CouponPageListBean.Data.Item,CouponPageListBean.Data>{
    public Data data;
    public class Data{

        public int total;
        public int pageIndex;
        public int pageSize;
        public List<Item> items;

        public class Item{
            public String id;
            public String title;
            public String code;
            public String discount;
            public String discount_num;
            public String discount_unit;
            public String discount_text;
            public String valid_start_time;
            public String valid_end_time;
            public int type;
            public String series_id;
        }
    }

    /**
     * The getters here all dereference data, so they throw NullPointerException if data was never
     * assigned.
     */
    @Override
    public int getTotal() {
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

    /**
     * Returns the list held in data, so changes made through it show up in this bean.
     */
    @Override
    public List<Data.Item> getItems() {
        return data.items;
    }

    @Override
    public Data getData() {
        return data;
    }
}
