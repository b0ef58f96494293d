package com.beltenor.wxapi

import com.beltenor.event.WeixinPayEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.greenrobot.eventbus.EventBus

/**
 * WeChat Pay's answer: posts WeixinPayEvent with its errCode (0 paid, -2 cancelled, else failed).
 * Shows nothing and finishes at once, as WXEntryActivity does.
 */
class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) EventBus.getDefault().post(WeixinPayEvent(resp.errCode))
    }
}
