/*
 * Holds a coupon check result: an amount breakdown and the chosen coupon's title.
 */
package com.beltenor.bean;

public class VideoCouponCheckBean extends BaseBean {
    public Data data;

    public class Data {
        public Amount amount_info;
        public Coupon coupon;

        public class Amount {
            public String total_amount;// 99",
            public String coupon_amount;// 3",
            public String total_reduce_amount;// 100",
            /**
             * Can carry decimals such as 96.000000, so Integer.parseInt would throw; it must be
             * parsed as a decimal.
             */
            public String payable_amount;// 96.000000",
            /**
             * A string here, whereas VideoBuyDetailQueryBean keeps vip_reduce_amount as a double.
             */
            public String vip_reduce_amount;// 0",
            public String vip_discount;// 9折",
            public String coupon_reduce_amount;// 1",
            public String sum_reduce_amount;// 100"
        }

        public class Coupon {
            public String title;// 优惠卡#1"
        }
    }
}
