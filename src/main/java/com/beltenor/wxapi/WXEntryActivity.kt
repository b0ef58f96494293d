package com.beltenor.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.beltenor.base.BaseApplication
import com.beltenor.event.ShareEvent
import com.beltenor.event.WxLoginAuthCompleteEvent
import com.beltenor.utils.app.WeixinUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's answers to the app's login and share requests. An auth code goes on as
 * WxLoginAuthCompleteEvent, a sent share as ShareEvent with its transaction; a cancelled or denied
 * answer posts nothing. Shows nothing and finishes at once.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WeixinUtil.wx_api ?: WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WEIXIN_APP_ID", true)
        api.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) return
        when (resp) {
            is SendAuth.Resp -> EventBus.getDefault().post(WxLoginAuthCompleteEvent(resp.code))
            is SendMessageToWX.Resp -> EventBus.getDefault().post(ShareEvent(resp.transaction))
        }
    }
}
