/*
 * Holds a coupon check result under data: an error flag, an error message, and strings for extra
 * info, button text and coupon info.
 */
package com.beltenor.bean;

public class UserCouponCheckBean extends BaseBean {

    public Data data;

    public class Data {
        public boolean error;//  true
        public String error_msg;// 代金券不存在
        public String extra_info;// 付费形式：普卡
        public String btn_info;// 升级普卡
        public String counpon_info;// 付费形式：普卡
    }
}
