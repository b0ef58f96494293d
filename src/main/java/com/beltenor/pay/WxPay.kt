/*
 * Sends a WeChat pay request built from PayData through a shared WeChat API object. On first use
 * it creates and registers that object, and it stops with a toast when the WeChat client is
 * missing.
 */
package com.beltenor.pay

import com.beltenor.base.BaseApplication
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.WeixinUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxPay(wx: Int) : PayHandler(wx) {
    override fun pay(payData: PayData) {
        var wx_api = WeixinUtil.wx_api;
        // If no API object is cached yet, one is created, stored in WeixinUtil for later calls,
        // and registered with the app id.
        if (wx_api == null) {
            AppUtils.showToastCenter("请稍后，正在加载微信配置...");
            wx_api = WXAPIFactory.createWXAPI(BaseApplication.getContext(),
                    "YOUR_WX_APP_ID", true);
            WeixinUtil.wx_api = wx_api;
            wx_api.registerApp("YOUR_WX_APP_ID");
            wx_api = WeixinUtil.wx_api;
        }

        // Without the WeChat client the user is asked to install it and the payment is dropped.
        if (!wx_api.isWXAppInstalled) {
            AppUtils.showToast("您需要安装微信客户端才能支付！");
            return;
        }

        val req = PayReq()                 //调用微信的支付
        req.appId = payData.appid
        req.partnerId = payData.partnerid       //微信支付商户号
        req.prepayId = payData.prepayid        //预支付交易会话ID
        req.packageValue = payData.packageValue   //扩展字段
        req.nonceStr = payData.noncestr         //随机字符串
        req.timeStamp = payData.timestamp       //时间戳
        req.sign = payData.sign              //签名
        // The pay result is not returned by this call.
        wx_api.sendReq(req)

    }

}
