/*
 * Paged list of nearby locations. Data holds paging numbers and Items with name, distance,
 * address, brand id, phone, city and image fields. The BaseRecycleBean accessors expose these for
 * generic list paging.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class LouvreLensBean extends BaseBean implements BaseRecycleBean<LouvreLensBean.Data.Item, LouvreLensBean.Data> {


    public Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<Data.Item> getItems() {
        // Returns the live list from data, so changes to it change this bean; a null data throws
        // NullPointerException.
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
            public String name;
            /**
             * Distance comes as two strings, a unit here and the number in distance_num, and
             * nothing here converts either to a numeric type.
             */
            public String distance_unit;
            public String distance_num;//距离
            public String address;//地址
            public String brand_id;//品牌表id
            public String tel;//电话
            public String city;//城市名称
            public String address_pic;//海报url
            public String address_url;
        }

    }
}
