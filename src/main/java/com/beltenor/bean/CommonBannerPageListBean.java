/*
 * Describes one page of banner items: the total, the page index and size, and the items. Each item
 * carries a title, an image, plain and HTML description text, links and a nested share message.
 * Unlike the coupon bean, it does not implement the paging interface. Its nested classes are inner
 * classes, so creating one needs an enclosing instance.
 */
package com.beltenor.bean;

import java.util.List;

/**
 * 通用分页数据对象
 */

public class CommonBannerPageListBean extends BaseBean{

    public Data data;
    public class Data{
        public int total;
        public int pageIndex;
        public int pageSize;
        public List<Item> items;

        public class Item{
            public int id_copy;
            public int id;
            public String title;
            public String image;

            public String desc;//展示文案文案
            public String desc_html;//展示文案html内容

            public String link;

            public String link_share;


            public Messageshare message_share;

            public class Messageshare {

                public String share_title;

                public String share_desc;


                public String share_img;


                public String share_link;

            }
        }


    }

}
