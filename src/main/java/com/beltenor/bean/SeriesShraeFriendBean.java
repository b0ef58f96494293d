/*
 * Holds share text, image and link, plus a name and a present's id and titles, all as strings
 * under data.
 */
package com.beltenor.bean;

public class SeriesShraeFriendBean extends BaseBean {
    public Data data;

    public class Data {
        public String share_link;
        public String share_title;// 我邀请你学瑜伽，认识自己，爱控更好地生活
        public String share_desc;//
        public String share_img;//
        public String name;
        /**
         * Sample ids like this are text, not numbers.
         */
        public String present_id;// "s_vd_20200717_lqjbw"
        public String present_title;// "画出你身体的线条"
        public String present_sub_title;// "带你解锁身体的曼妙与负担"
    }
}
