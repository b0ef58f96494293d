package com.beltenor.bean

/**
 * Describes one sent SMS code; sms_cid identifies it, send_at records when.
 */
data class CaptchaCodeData(
    val mobile: String,// 手机号
    val scene: String,//短信验证码场景
    val sms_cid: String,//短信验证ID
    val send_at: Long, //短信发送时间
)
