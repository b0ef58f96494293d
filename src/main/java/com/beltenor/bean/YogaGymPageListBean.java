/*
 * Pages gym branch entries through BaseRecycleBean, with each getter reading straight from data.
 * Each item holds a branch name, city, logo, a distance and a follow status.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class YogaGymPageListBean extends BaseBean implements BaseRecycleBean<YogaGymPageListBean.Data.Item, YogaGymPageListBean.Data> {

    public class Data {
        public int pageIndex;
        public int pageSize;
        public int total;
        public List<Item> items;

        public class Item {
            public String id;

            public String brand_name;//分公司名称
            public String city;//分公司城市
            public String brand_logo;//分公司Logo
            /**
             * Distance comes as two strings, a number and a unit, so no arithmetic happens here.
             */
            public String distance_num;//分公司距离
            public String distance_unit;//分公司距离单位
            public boolean follow_status;//关注状态
        }
    }

    public Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<Data.Item> getItems() {
        // Throws NullPointerException when data is null; otherwise returns the same items
        // reference, possibly null.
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
