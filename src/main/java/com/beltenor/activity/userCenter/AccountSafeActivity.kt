/*
 * Shows an account-security screen built from a JSON user record passed in its launch intent. It
 * displays the phone number and WeChat binding state, and sends each row tap to phone editing, a
 * web page, or WeChat bind/unbind. Binding starts a WeChat SDK auth request. The resulting code
 * comes back later as a WxLoginAuthCompleteEvent and is sent to the server by bind. A successful
 * bind or unbind updates wxBindStatus, redraws the label through checkViewState and posts a
 * WxBindEvent. refresh writes into phoneNumber and bindText, so initViews must have assigned them
 * first.
 */
package com.beltenor.activity.userCenter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.UserData
import com.beltenor.bean.UsersEditInfoBean
import com.beltenor.event.PhoneEvent
import com.beltenor.event.WxBindEvent
import com.beltenor.event.WxLoginAuthCompleteEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.WeixinUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import com.beltenor.webview.NativeWebViewActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSafeActivity : StatusManagerBaseActivity(), View.OnClickListener {
    private lateinit var userData: UserData
    private lateinit var phoneNumber: TextView
    private lateinit var bindText: TextView
    /**
     * Local copy of the binding state. It picks the onClick branch and the label style, is seeded
     * from the user record in refresh, and afterwards changes only on a 200 server reply.
     */
    private  var wxBindStatus: Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_me_account_safe


    override fun refresh() {
        // Reparses the intent JSON on every call, so the screen always reflects what the launcher
        // passed. A record with no user closes the activity instead of showing empty fields.
        userData = AppUtils.fromJson(intent.getStringExtra(INTENT_JSON) ?: "", UserData::class.java)
        val userUser = userData.user
        if (userUser != null) {
            phoneNumber.text = userUser.mobile_number
            wxBindStatus = userUser.wx_bind_status
            checkViewState()
        } else {
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        // All five rows share this activity as listener, and onClick tells them apart by view id.
        findViewById<LinearLayout>(R.id.updatePhoneNumber).setOnClickListener(this)
        phoneNumber  = findViewById(R.id.phoneNumber)
        findViewById<LinearLayout>(R.id.updatePassword).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.delete).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.unRegisterAccount).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.thirdAccountBinding).setOnClickListener(this)
        bindText =  findViewById(R.id.bindText)
    }


    override fun onClick(view: View) {
        when (view.id) {
            // The non-null assertion relies on refresh having finished the screen whenever user is
            // null.
            R.id.updatePhoneNumber -> EditPhoneActivity.actionStart(this, userData.user!!.mobile_number)
            R.id.updatePassword -> NativeWebViewActivity.actionStart(this, userData.update_pwd_link, true, "重置密码")
            // The page addresses are read from SPUtils by key at tap time, not when the screen
            // loads.
            R.id.delete -> NativeWebViewActivity.actionStart(this, SPUtils.getString("app_delete"), true, "删除当前应用数据")
            R.id.unRegisterAccount -> NativeWebViewActivity.actionStart(this, SPUtils.getString("app_unregister"), true, "注销账号")
            // Nothing changes locally here; the label flips only after the server confirms the
            // bind or unbind.
            R.id.thirdAccountBinding -> if(wxBindStatus){
                cancelBind()
            }else{
                callWeixinAuthRequest()
            }
        }
    }



    /**
     * Only the label is updated. userData keeps the number from the intent, and that is what a
     * later tap on updatePhoneNumber passes on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneEvent(event: PhoneEvent) {
        phoneNumber.text = event.phone
    }

    /**
     * Second half of the bind flow: the WeChat authorization code arrives here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLoginAuthCompleteEvent(event: WxLoginAuthCompleteEvent) {
        bind(event.code)
    }

    private fun bind(code: String) {
        // The loading view stays up until onAlways hides it.
        showOperatorLoadingView()

        BelteNorFactory.instance.generateService().weixinBind(
            AppUtils.mapToJson(hashMapOf("code" to code))
        ).enqueue(object : CommonResponseCallback<BaseBean>(BaseBean::class.java) {
            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
            }
            override fun onDone(baseBean: BaseBean) {
                // Only code 200 counts as success. Any other code shows the server message and
                // leaves wxBindStatus unchanged.
                if (baseBean.code == 200) {
                    wxBindStatus = true
                    checkViewState()
                    // Broadcasts the new state so other subscribers can update.
                    EventBus.getDefault().post(WxBindEvent(wxBindStatus))
                }else{
                 showMsg(baseBean)
                }
            }
        })

    }

    private fun callWeixinAuthRequest() {
        // Reuses the shared WeixinUtil.wx_api. If it is absent, one is created, registered and
        // stored there so later calls skip this step.
        var wxApi = WeixinUtil.wx_api
        if (wxApi == null) {
            AppUtils.showToastCenter("请稍后，正在加载微信配置...")
            wxApi =
                WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WEIXIN_APP_ID", true)
            WeixinUtil.wx_api = wxApi
            wxApi.registerApp("YOUR_WEIXIN_APP_ID")
        }

        // Returns before sending anything, so no loading view is shown and the state stays as it
        // was.
        if (!wxApi.isWXAppInstalled()) {
            AppUtils.showToast("您还未安装微信客户端！")
            return
        }
        val req = SendAuth.Req()

        // The state value is echoed back by WeChat with the auth response.
        req.scope = "snsapi_userinfo"
        req.state = "app_wechat"
        wxApi.sendReq(req)

    }

    private fun cancelBind() {
        showOperatorLoadingView()

        // afterLoginCheck with false and onFailure hide the loading view themselves. In the other
        // case it stays up until the unbind request's onAlways.
        BelteNorFactory.instance.generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {
                if(!isLogin){
                    hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }

            override fun run() {
                BelteNorFactory.instance
                    .generateService()
                    .weixinCancelBind("")
                    .enqueue(object : CommonResponseCallback<UsersEditInfoBean>(UsersEditInfoBean::class.java) {
                        override fun onAlways(baseBean: BaseBean?) {
                            hideOperatorLoadingView()
                        }

                        override fun onDone(baseBean: BaseBean) {
                            // The cast relies on the callback being typed for UsersEditInfoBean.
                            val usersEditInfoBean = baseBean as UsersEditInfoBean
                            if (baseBean.code == 200) {
                                wxBindStatus = false
                                checkViewState()
                                EventBus.getDefault().post(WxBindEvent(wxBindStatus))
                            }else{
                                showMsg(usersEditInfoBean)
                            }
                        }
                    })
                }
        })

    }

    /**
     * Sets label text and colour from wxBindStatus. It is called from refresh and after each
     * successful server reply.
     */
    fun checkViewState(){
        if(wxBindStatus){
            bindText.text = "取消绑定"
            bindText.setTextColor(resources.getColor(R.color.colorGray6))
        }else{
            bindText.text = "立即绑定"
            bindText.setTextColor(resources.getColor(R.color.colorPrimary))
        }
    }

    companion object {
        /**
         * Extra key shared by actionStart, which writes the JSON, and refresh, which reads it.
         */
        val INTENT_JSON = "json"
        fun actionStart(ctx: Context, json: String) {
            val intent = Intent(ctx, AccountSafeActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            ctx.startActivity(intent)
        }
    }
}
