/*
 * Response model for the logged-in user's profile query. Data carries category, level, avatar,
 * coupon count, group-buy, gift-pack and invite fields. Its nested User holds account, binding,
 * VIP and message state, and User in turn holds a list of Line entries.
 */
package com.beltenor.bean;

import java.util.List;

public class LoginUserQueryBean extends BaseBean {

    public Data data;

    public class Data {

        public String category;
        public String level;
        public String avatar;
        public String about;
        public User user;
        public int coupon_count;//优惠券未使用数量
        public String group_buy_link;
        public String sass_text;//领取礼包，那一条文字
        public String sass_link;//领取礼包， 点击跳转sass 链接
        public String coupon_desc;//领取礼包的， 那一条文字
        public String invite_entry_banner;//邀请入口图片地址
        public String invite_free_vip_days;//邀请可以获得的VIP天数
        public String qrcode;//邀请二维码图片地址

        /**
         * User and Line are inner, non-static classes, so each instance belongs to an enclosing
         * Data or User instance.
         */
        public class User {

            public String nickname;
            public String mobile_number;
            public boolean wx_bind_status;
            /**
             * line_id and line_text sit beside the lines list, and each Line repeats these two
             * names plus line_domain.
             */
            public String line_id;
            public String line_text;
            public boolean is_vip_valid;//VIP是否有效
            //用于标注VIP状态的文字
            public String vip_text;
            public String vip_btn_text;//续费还是开通
            public String vip_end_time;//VIP到期时间
            /**
             * vip_left_days is a float while vip_end_time is text, so the day count can be
             * fractional.
             */
            public float vip_left_days;
            public int new_msg_count;//通知中心消息数量
            public boolean regist_free_state;
            public String invite_code;
            public List<Line> lines;

            public class Line {

                public String line_id;
                public String line_text;
                public String line_domain;
            }
        }
    }
}
