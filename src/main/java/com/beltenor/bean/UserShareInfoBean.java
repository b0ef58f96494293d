/*
 * Holds a user's share card under data: practice stats and invite fields in info, a link, and two
 * share setups, timeline and message, with the same fields in a different order. Each setup also
 * carries mini fields: a flag, a share-ticket flag, an origin id, a path and an int type.
 */
package com.beltenor.bean;

public class UserShareInfoBean extends BaseBean {

    public Data data;

    public class Data {

        public Info info;

        public class Info {
            public String nickname;
            /**
             * A string, while practise_hours and practise_minutes are ints.
             */
            public String practise_times;// 240
            public int practise_hours;// 4
            public int practise_minutes;// 0
            public String avatar;
            public String total_days;// 7
            public String qrcode;
            public String invite_desc_url;
            public String share_cover;
            public String invite_free_vip_days;// 邀好友，共享瑜伽
        }

        public String link;// /mobile/fairs/index?title=邀请嘉年华&id=27

        public class TimeLine {
            public String share_title;// 相信我，真的超赞！一起瑜起，渐入佳境呀~
            public String share_desc;// 我为瑜伽粉红，只是因为瑜且有你~
            public String share_img;
            public String share_link;
            public boolean mini;// true
            //小程序转发相关字段
            public boolean mini_share_ticket;
            public String mini_origin_id;
            public String mini_path;
            /**
             * Only 0, 1 and 2 are listed; nothing here rejects other values.
             */
            public int mini_type;// 0 正式版  1 开发版  2 体验版
        }
        public TimeLine timeline;

        public class Message {
            public String share_title;// 发现一个超级好的瑜伽小程序，一起来点名？
            public String share_desc;// 这里有你们感兴趣的瑜伽领域前辈，这里有场景，有交流，还有同行的朋友，来这里，相信由ta带出的你，真的超赞！一起瑜起，渐入佳境呀~
            public String share_img;
            public String share_link;
            public String mini_origin_id;
            public boolean mini_share_ticket;
            //小程序转发相关字段
            public boolean mini;
            public int mini_type;//0 正式版  1 开发版  2 体验版
            public String mini_path;
        }
        public Message message;
    }
}
