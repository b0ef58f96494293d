/*
 * Holds editable profile data: mobile number, nickname, invite code, VIP end time and days left,
 * and the wx bind state.
 */
package com.beltenor.bean;

public class UsersEditInfoBean extends BaseBean {

    public Data data;

    public class Data {
        public String mobile_number;
        public String nickname;
        public String invite_code;//    88",
        public String vip_end_time;//    2018-07-11 00:00:00",
        /**
         * A float, so fractional days such as the sample survive and the less-than-1 check can
         * compare directly.
         */
        public float vip_left_days;//     0.728472222222222", 剩余时间小于1则不显示
        public boolean wx_bind_status;//    false
    }
}
