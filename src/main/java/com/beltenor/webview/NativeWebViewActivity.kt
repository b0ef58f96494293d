/*
 * Hosts a bridge-enabled WebView whose page can ask for login state and request-signing data,
 * start WeChat pay, sharing and mini-program launches, open further pages, change the title and
 * keep key-value storage. initView registers each bridge handler after the base setup, and most
 * handlers answer "true" at once and then act. A pay result arrives later as a WeixinPayEvent and
 * is returned through the callback saved by the pay handler. Share handlers fill base-class fields
 * that callNativeShare reads afterwards. Page events go out via EventBus and come back into
 * subscribed instances through callHandler.
 */
package com.beltenor.webview

import android.app.Activity
import android.content.Context
import android.view.View
import com.beltenor.activity.H5OpenNativeShareActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.PayBean
import com.beltenor.constants.Constants
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.pay.PayData
import com.beltenor.pay.PayManager
import com.beltenor.pay.WxPay
import com.beltenor.scheme.SchemeUtils
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.WeixinUtil
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.beltenor.utils.sp.SPUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NativeWebViewActivity : BaseWebViewActivity() {

    /**
     * Holds the callback from the most recent callNativeWxPay request; onWeixinPayEvent replies
     * through it, and each new pay request replaces it.
     */
    private var callBackFunction: CallBackFunction? = null


    /**
     * Every overload ends in BaseWebViewActivity.actionStart with this class, using empty strings
     * for unset share fields; e.g. actionStart(ctx, url) passes showShare false to the
     * seven-argument overload, which adds showText true.
     */
    companion object {
        fun actionStart(ctx: Context, webUrl: String) {
            actionStart(ctx, webUrl, "", "", "", "", false)
        }

        /**
         * Resolves to the eight-argument Boolean overload, so sharing stays off.
         */
        fun actionStart(ctx: Context, webUrl: String, showText: Boolean) {
            actionStart(ctx, webUrl, "", "", "", "", false, showText)
        }

        /**
         * The only overload that passes a title, in the slot the other overloads leave empty.
         */
        fun actionStart(ctx: Context, webUrl: String, showText: Boolean, mTitle: String) {
            BaseWebViewActivity.actionStart(ctx, webUrl, "", "", "", "", false, showText, false, mTitle, "", NativeWebViewActivity::class.java)
        }

        fun actionStart(ctx: Context, webUrl: String, showText: Boolean, showShare: Boolean) {
            actionStart(ctx, webUrl, "", "", "", "", showShare, showText)
        }

        /**
         * A String eighth argument picks the banner overload, with showText forced to true.
         */
        fun actionStart(ctx: Context, webUrl: String, shareUrl: String, shareTitle: String, shareDesc: String, shareImg: String, showShare: Boolean, banner_id: String) {
            actionStart(ctx, webUrl, shareUrl, shareTitle, shareDesc, shareImg, showShare, true, banner_id)
        }

        fun actionStart(ctx: Context, webUrl: String, shareUrl: String, shareTitle: String, shareDesc: String, shareImg: String, showShare: Boolean) {
            actionStart(ctx, webUrl, shareUrl, shareTitle, shareDesc, shareImg, showShare, true)
        }

        fun actionStart(ctx: Context, webUrl: String, shareUrl: String, shareTitle: String, shareDesc: String, shareImg: String, showShare: Boolean, showText: Boolean) {
            BaseWebViewActivity.actionStart(ctx, webUrl, shareUrl, shareTitle, shareDesc, shareImg, showShare, showText, false, "", "", NativeWebViewActivity::class.java)
        }

        fun actionStart(ctx: Context, webUrl: String, shareUrl: String, shareTitle: String, shareDesc: String, shareImg: String, showShare: Boolean, showText: Boolean, banner_id: String) {
            BaseWebViewActivity.actionStart(ctx, webUrl, shareUrl, shareTitle, shareDesc, shareImg, showShare, showText, false, "", banner_id, NativeWebViewActivity::class.java)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        // Replies only if a pay request stored a callback, sending JSON holding the WeChat error
        // code and "android".
        if (callBackFunction != null) {
            callBackFunction!!.onCallBack(AppUtils.mapToJson(object : HashMap<String, String>() {
                init {
                    put("code", event.getErrCode().toString())
                    put("os", "android")
                }
            }))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // Reloads the page on any login change, so handlers like isNativeLogin and
        // getNativeRequestInfo give fresh values.
        webView.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNativeWebViewEvent(event: NativeWebViewEvent) {
        // Hands event data to the page's nativeEventBusDispatch handler and ignores its reply;
        // data posted by webEventBusDispatch returns to pages this way.
        webView.callHandler("nativeEventBusDispatch", event.data) { }
    }

    /**
     * Gathers stored tokens, client id, app and OS versions and the base URL into JSON, adding a
     * sign computed by AppUtils.getSign over the given url.
     */
    private fun getNativeRequestInfo(url: String): String {
        return AppUtils.mapToJson(object : HashMap<String, String>() {
            init {
                put("access_token", SPUtils.getString("access_token"))
                put("refresh_token", SPUtils.getString("refresh_token"))
                put("os_name", "android")
                put("app_version", AppUtils.getAppVersionName())
                put("accept", "application/x.api-app.1.0.0+json")
                put("sign", AppUtils.getSign(url))
                put("client_id", SPUtils.getString("appid"))
                put("base_url", Constants.BASE_URL)
                put("os_version", AppUtils.getBuildVersion())
            }
        })
    }

    private fun callNativeWxPay(data: String) {
        //解析传过来的json, 掉起微信支付
        val params = AppUtils.fromJson(data, PayBean::class.java)
        // Copies the parsed PayBean fields into PayData in the order its constructor takes them.
        val payData = PayData(params.appid, params.partnerid, params.prepayid, params.noncestr, params.timestamp, params.packageValue, params.sign)
        // The result comes back through WeixinPayEvent, not from this method.
        val manager = PayManager(0)
        manager.addPayHandler(WxPay(0))
        manager.pay(payData)
    }

    private fun openNativeShareActivity(ctx: Context, data: String) {
        val dataMap = AppUtils.fromJson(data, HashMap::class.java) as HashMap<*, *>
        // A missing image key opens the share screen with an empty string.
        H5OpenNativeShareActivity.actionStart(ctx, dataMap["image"] as String? ?: "")
    }

    /**
     * If close is true, the current activity finishes and the new page still opens, so it replaces
     * this one.
     */
    private fun openNativeWebView(ctx: Context, data: String) {
        val map = AppUtils.fromJson(data, HashMap::class.java) as HashMap<*, *>
        // 如果触发了 webview 关闭
        if (map["close"] as Boolean? == true) {
            (ctx as Activity).finish()
        }

        val link = map["link"] as String? ?: ""
        val title = map["title"] as String? ?: ""
        // Opens with text shown and sharing off; a missing link or title becomes an empty string.
        actionStart(ctx, link, true, title)
    }

    /**
     * Base setup runs first, then each bridge handler is registered on webView.
     */
    override fun initView() {
        super.initView()
        // 判断是否登录，返回登录状态
        webView.registerHandler("isNativeLogin") { _, function -> function.onCallBack(AuthUtil.getInstance().getLoginState().toString() + "") }

        // 提供给web端获取接入native的一些参数
        webView.registerHandler("getNativeRequestInfo") { data, function ->
            val dataMap = AppUtils.fromJson(data, HashMap::class.java) as HashMap<*, *>
            // A missing url still gets a request-info reply, with the sign computed over an empty
            // string.
            val url = dataMap["url"] as String?
            function.onCallBack(getNativeRequestInfo(url ?: ""))
        }

        // 未登录调用登录
        webView.registerHandler("callNativeLogin") { _, function ->
            // 客户端响应js，告诉js有没有成功调用登录页面
            function.onCallBack("true")
            // 跳转到登录
            AuthUtil.getInstance().authFail(this@NativeWebViewActivity)
        }

        // 支付
        webView.registerHandler("callNativeWxPay") { data, function ->
            callBackFunction = function
            // The callback is stored before paying, so the later pay event has a target.
            callNativeWxPay(data)
        }

        // 关闭
        webView.registerHandler("callClose") { _, function ->
            function.onCallBack("true")
            // The page gets its "true" reply before the activity finishes.
            finish()
        }

        // 上报分享数据
        webView.registerHandler("setNativeShareReportData") { data, function ->
            function.onCallBack("true")
            // The module and data values go into base-class fields; missing keys store empty
            // strings.
            val dataMap = AppUtils.fromJson(data, HashMap::class.java) as HashMap<*, *>
            module = dataMap["module"] as String? ?: ""
            stringData = dataMap["data"] as String? ?: ""
        }

        // 设置分享信息
        webView.registerHandler("setNativeShareInfo") { data, function ->
            function.onCallBack("true")
            // Missing keys become empty strings; mini and mini_share_ticket are true only for the
            // text "true", any case, and mini_type parses as an integer, so "2" becomes 2.
            val dataMap = AppUtils.fromJson(data, HashMap::class.java) as HashMap<*, *>
            mShareTitle = dataMap["share_title"] as String? ?: ""
            mShareDesc = dataMap["share_desc"] as String? ?: ""
            mShareUrl = dataMap["share_link"] as String? ?: ""
            shareImg = dataMap["share_img"] as String? ?: ""
            popup_title = dataMap["popup_title"] as String? ?: ""
            // 是否有小程序分享信息
            mini = (dataMap["mini"] as String? ?: "false").toBoolean()

            // 小程序原始id
            mini_origin_id = dataMap["mini_origin_id"] as String? ?: ""
            // 小程序跳转路径
            mini_path = dataMap["mini_path"] as String? ?: ""
            // 是否有小程序ticket
            mini_share_ticket = (dataMap["mini_share_ticket"] as String? ?: "false").toBoolean()
            // 小程序类型
            mini_type = (dataMap["mini_type"] as String? ?: "0").toInt()

            // 显示分享按钮
            share.visibility = View.VISIBLE
        }

        // 通过 Native 打开更多的 Webview，或打开特定的 Native 页面
        webView.registerHandler("openNativeView") { data, function ->
            function.onCallBack("true")
            val dataMap = AppUtils.fromJson(data, HashMap::class.java) as HashMap<*, *>
            // The link goes to SchemeUtils, which chooses the page; no link sends an empty string.
            val url = dataMap["link"] as String?
            SchemeUtils.getInstance().jumpToInnerLink(this, url ?: "")
        }

        // 动态修改标题
        webView.registerHandler("setNativeTitle") { data, function ->
            function.onCallBack("true")
            val dataMap = AppUtils.fromJson(data, HashMap::class.java) as Map<*, *>
            val title = dataMap["title"] as String?
            if (!StringUtil.isEmpty(title)) {
                // Null or empty titles leave the header as it is.
                header.updateTitleText(title!!)
            }
        }

        // 保存数据到本地
        webView.registerHandler("setNativeStorage") { data, function ->
            function.onCallBack("true")
            val dataMap = AppUtils.fromJson(data, HashMap::class.java) as Map<*, *>
            // Values are saved under "share_web_view_" plus the key, e.g. key "a" becomes
            // "share_web_view_a"; without a key, the !! throws before saving.
            val key = dataMap.get("key")!!
            // 要保存的数据
            SPUtils.put("share_web_view_$key", dataMap["value"] as String?)
        }

        // 读取本地保存的数据
        webView.registerHandler("getNativeStorage") { data, function ->
            val dataMap = AppUtils.fromJson(data, HashMap::class.java) as Map<*, *>
            val key = dataMap.get("key")!!
            // Reads the same prefixed key as setNativeStorage and returns an empty string when
            // nothing was saved.
            function.onCallBack(SPUtils.getString("share_web_view_$key", ""))
        }

        // 打开新的web借口
        webView.registerHandler("openNativeWebView") { data, function ->
            function.onCallBack("true")
            openNativeWebView(this@NativeWebViewActivity, data)
        }

        // 弹出分享
        webView.registerHandler("callNativeShare") { _, function ->
            function.onCallBack("true")

            // Uses the fields set by setNativeShareInfo, with null ones as empty strings; the text
            // message is the description, a fixed suffix and the share URL with the OS name
            // appended.
            val instance = WxShareDialog.getInstance()
            instance.showWxShareDialog(this@NativeWebViewActivity,
                    mShareTitle ?: "", mShareDesc ?: "", mShareUrl ?: "", shareImg ?: "",
                    mShareDesc + "，点击链接查看详情" + instance.appendOsNameToUrl(mShareUrl ?: ""),
                    false, mini, mini_origin_id ?: "",
                    mini_path ?: "", mini_share_ticket, mini_type,
                    popup_title ?: "", object : WxShareDialog.OnShareClickListener {

                override fun onShareClick(trans: String?) {
                    // Keeps the chosen share target in transaction, empty if none was given.
                    transaction = trans ?: ""
                }
            })
        }

        // webview EventBus
        webView.registerHandler("webEventBusDispatch") { data, function ->
            function.onCallBack("true")
            val eventBus = EventBus.getDefault()
            // Every subscriber, this activity included, gets the event, which onNativeWebViewEvent
            // sends back to the page.
            eventBus.post(NativeWebViewEvent(data))
            // The page is answered twice, first with "true" and then with this JSON message.
            function.onCallBack(AppUtils.mapToJson(object : HashMap<String, String>() {
                init {
                    put("message", "webEventBusDispatch:ok")
                }
            }))
        }


        // 唤起微信小程序
        webView.registerHandler("openWechatMiniProgram") { data, function ->
            function.onCallBack("true")
            val dataMap = AppUtils.fromJson(data, HashMap::class.java) as HashMap<*, *>

            // The WeChat API is created and registered once, stored in WeixinUtil.wx_api and
            // reused after that.
            var wx_api = WeixinUtil.wx_api
            if (wx_api == null) {
                //初始化微信api
                AppUtils.showToastCenter("请稍后，正在加载微信配置...")
                wx_api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "WX_APP_ID_PLACEHOLDER", true)
                WeixinUtil.wx_api = wx_api
                wx_api.registerApp("WX_APP_ID_PLACEHOLDER")
            }

            // The mini-program request is sent only if the WeChat app is installed; otherwise a
            // toast is shown.
            if (wx_api.isWXAppInstalled) {
                val miniProgramReq = WXLaunchMiniProgram.Req()
                miniProgramReq.userName = dataMap["origin_id"] as String? ?: ""  // 填小程序原始id
                miniProgramReq.path = dataMap["path"] as String? ?: ""                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                // A missing mini_type defaults to 0; non-numeric text makes toInt throw.
                miniProgramReq.miniprogramType = (dataMap["mini_type"] as String? ?: "0").toInt()// 可选打开 开发版，体验版和正式版
                wx_api.sendReq(miniProgramReq)
            } else {
                AppUtils.showToast("您还未安装微信客户端！")
            }
        }

        // 通过 Native 打开: 用户自己的分享画，分享文案等界面。
        webView.registerHandler("openSharePreviewView") { data, function ->
            function.onCallBack("true")
            // Passes the raw JSON to openNativeShareActivity, which reads only its image key.
            openNativeShareActivity(this@NativeWebViewActivity, data)
        }

    }
}
