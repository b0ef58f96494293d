/*
 * Holds a VIP redemption response: the result flag, prompt texts for success, combined notices and
 * the dialog button, plus updated user info.
 */
package com.beltenor.bean;

public class VipExchangeBean extends BaseBean {

    public Data data;

    public class Data {
        public boolean result;//兑换结果
        public String success_info;//兑换成功提示文案
        public String coupon_info;//兑换结果做了多个提示时的总文案
        public String btn_info;//弹框底部按钮提示文案
        public User user;//返回用户信息

        public class User {//返回用户信息
            public String nickname;//微信名称
            public String mobile_number;//用户电话号码
            public String invite_code;//用户邀请码
            public String vip_end_time;//vip过期时间
            /**
             * vip_left_days is a float, so it can hold fractional days.
             */
            public float vip_left_days;//vip还剩天数
            public boolean wx_bind_status;
        }
    }
}
