/*
 * Holds a page of VIP price options; unlike the other paged beans it does not implement
 * BaseRecycleBean, so it exposes only the public data field.
 */
package com.beltenor.bean;

import java.util.List;

public class VipPricePageListBean extends BaseBean {

    public class Data {
        public int pageIndex;
        public int pageSize;
        public int total;
        public List<Item> items;

        public class Item {
            public int id;
            public int id_copy;
            public String title;
            public String price; // 原价
            public String price_desc;
            public String product_id;
        }
    }

    public Data data;
}
