/*
 * Holds a video purchase summary: title, play-limit text, notice lines, an amount breakdown and
 * coupon info.
 */
package com.beltenor.bean;

import java.util.List;

public class VideoBuyDetailQueryBean extends BaseBean {

    public Data data;

    public class Data {
        public String title;// "6. 最快减掉你的“救生圈”",
        public String play_duration_text;// "播放时限7天，10次。",
        /**
         * One string per notice line.
         */
        public List<String> pay_notice;

        public Amount amount_info;
        public class Amount {
            public String total_amount;// 99",
            public String coupon_amount;// 0",
            public String total_reduce_amount;// 100",
            public String payable_amount;// 99",
            /**
             * The only double in Amount; the rest are strings such as 99 or 6.8折, so mixed
             * arithmetic needs parsing first.
             */
            public double vip_reduce_amount;// 31.68,
            public String vip_discount;// 6.8折",
            public String coupon_reduce_amount;// 1,
            public String sum_reduce_amount;// 132"
        }

        public CouponInfo coupon_info;
        public class CouponInfo {
            public boolean status;// true
            public String error;// "coupon invalid",
            public String title;// "功能测试", 没有则为"暂无优惠券"
            public String btn_text;// "请选择优惠券", 没有优惠券显示优惠券使用规则，否则显示请选择优惠券
            public String discount;// "3.00",
            public String id;// "11060",
            public String coupon_code;// "12233334" // 推荐好友优惠码
        }
    }
}
