/*
 * Holds the WeChat pay request fields, which WxPay copies one-to-one into a PayReq.
 */
package com.beltenor.pay

data class PayData(
        var appid: String,          //应用ID
        var partnerid: String,      //商户号
        var prepayid: String,       //预支付码
        var noncestr: String,       //随机字符串
        var timestamp: String,      //时间戳
        var packageValue: String,
        var sign: String            //签名
)
