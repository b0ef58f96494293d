/*
 * Range statistics page: Data holds total and paging numbers and Items with title, start date,
 * label, duration, minutes, days and times. It has paging fields but does not implement
 * BaseRecycleBean.
 */
package com.beltenor.bean;

import java.util.List;

public class PractiseStatsRangeListBean extends BaseBean {


    public Data data;

    public class Item {


        public String title;
        public int duration;
        public int minutes;
        public String start_date;
        public int practise_days;
        public int practise_times;
        public String label;
    }

    public class Data {
        public int total;
        public int pageIndex;
        public int pageSize;
        public List<Item> items;

    }
}
