package com.beltenor.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.beltenor.base.BaseApplication
import com.beltenor.event.WeixinPayEvent
import com.beltenor.utils.app.WeixinUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat Pay's answer: posts WeixinPayEvent with its errCode (0 paid, -2 cancelled, else failed).
 * Shows nothing and finishes at once.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WeixinUtil.wx_api ?: WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WX_APP_ID", true)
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
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) EventBus.getDefault().post(WeixinPayEvent(resp.errCode))
    }
}
