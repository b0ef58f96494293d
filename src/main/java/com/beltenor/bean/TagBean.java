/*
 * Holds one tag's detail under data: name, id, follow state, share info, an image and several
 * counts.
 */
package com.beltenor.bean;

public class TagBean extends BaseBean {

    public Data data;

    public class Data {
        public String tagName;
        public String id;
        public boolean follow_status;
        public ShareInfo share_info;
        /**
         * The counts are strings, so sums or comparisons need parsing first; as text, 1252 sorts
         * before 220.
         */
        public String user_total;// 220
        public String course_total;// 2304
        public String photo_total;// 1252
        public String feed_count; // 1499
        public String image;

        public class ShareInfo {
            public String share_link;
            public String share_title;// 观察自己的体态与肌肉，跟随大咖学习，都在这里",
            public String share_desc;
            public String share_img;
        }
    }
}
