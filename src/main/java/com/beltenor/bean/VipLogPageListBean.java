/*
 * Pages VIP day-change records through BaseRecycleBean, each getter reading from data; each item
 * records the days changed, the new end time, a remark and a creation date, all as strings.
 */
package com.beltenor.bean;

import com.beltenor.base.recycleView.BaseRecycleBean;

import java.util.List;

public class VipLogPageListBean extends BaseBean implements BaseRecycleBean<VipLogPageListBean.Data.Items, VipLogPageListBean.Data> {

    public class Data {
        public int pageIndex;
        public int pageSize;
        public int total;
        public List<Items> items;

        public class Items {
            public String vip_days; //变动的天数
            public String new_vip_end_time; //新的会员有效期时间
            public String remark; //提示语
            public String create_time; // 创建日期
        }
    }

    public Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public List<Data.Items> getItems() {
        // Every getter dereferences data, so it must be set before use; getItems still returns
        // null if items was never filled.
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
