package com.beltenor.bean

//用户用户
data class UserUser(
    var nickname: String,
    var mobile_number: String,
    /**vip到期日期*/
    var vip_end_time: String,
    /**邀请码*/
    val invite_code: String,
    /**vip剩余天数*/
    var vip_left_days: Float,
    /**是否是VIP*/
    val is_vip_valid: Boolean,
    var wx_bind_status: Boolean,
    val regist_free_state: Boolean,
    val vip_text: String,
    val vip_btn_text: String,
    var line_text: String,
    val follower_count: String,
    val following_count: String,
    val medal_count: String,
    val coupon_count: String,
    val new_msg_count: Int,
    val group_buy_count: String,
    val lines: List<UserLine>?
)
