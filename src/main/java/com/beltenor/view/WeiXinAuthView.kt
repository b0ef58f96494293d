/*
 * Turns an inflated layout into a tappable row that starts WeChat login. On tap it asks the
 * listener through onAuthBefore whether to go on. If so, it creates and registers the shared
 * WeChat API object in WeixinUtil when none exists yet, and sends a SendAuth request with scope
 * snsapi_userinfo. The caller passes the returned authorization code to sendWxLoginRequest, which
 * posts it with the stored client id to the backend. When the account is bound, that method stores
 * the tokens, and in every success case it hands the parsed bean to the listener. A loading
 * overlay is shown and hidden around the request only when setActivity was called.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.LoginWeixinBean
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.WeixinUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.security.SecureRandom

/*
微信授权认证组件
 */
class WeiXinAuthView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val root: ConstraintLayout
    private val iconRoot: LinearLayout
    private var activity: StatusManagerBaseActivity? = null
    private var weiXinAuthListener: OnWeiXinAuthListener? = null

    /*授权回调*/
    interface OnWeiXinAuthListener {
        /*授权前*/
        fun onAuthBefore(): Boolean
        /*授权成功*/
        fun onAuthSuccess(bean: LoginWeixinBean)
    }

    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_weixin_auth, this)
        root = view.findViewById(R.id.root)
        iconRoot = view.findViewById(R.id.iconRoot)
        iconRoot.setOvalShape(R.color.colorGray1, 40f)

        root.setOnClickListener{
            // A missing listener, or one that returns false, makes this check fail, so the tap
            // does nothing at all.
            if (weiXinAuthListener?.onAuthBefore() == true) {
                var wx_api = WeixinUtil.wx_api
                // The API object is created lazily on the first tap and kept in WeixinUtil.wx_api,
                // so later taps reuse it and the toast appears only once.
                if (wx_api == null) {
                    AppUtils.showToastCenter("请稍后，正在加载微信配置...")
                    wx_api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WEIXIN_APP_ID", true)
                    wx_api.registerApp("YOUR_WEIXIN_APP_ID")
                    WeixinUtil.wx_api = wx_api
                }

                when {
                    // Without the WeChat client installed, no request is sent and only a toast is
                    // shown.
                    !wx_api.isWXAppInstalled -> {
                        AppUtils.showToast("您还未安装微信客户端！")
                    }
                    else->{
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        // Each tap gets a fresh state value, for example "wxLogin_0.7315...", made
                        // from the prefix and a random double in [0, 1).
                        req.state = "wxLogin_" + SecureRandom().nextDouble()
                        wx_api.sendReq(req)
                    }
                }
            }
        }
    }

    /*发送微信授权请求至allyoga*/
    fun sendWxLoginRequest(code: String) {
        activity?.showOperatorLoadingView()
        val mService = BelteNorFactory.getInstance().generateService()
        // The anonymous HashMap subclass fills the map in its init block, so the JSON body carries
        // exactly two keys: code and client_id.
        val param: HashMap<String, String> = object : HashMap<String, String>() {
            init {
                put("code", code) // 登录凭证
                put("client_id", SPUtils.getString("appid"))
            }
        }
        val json: String = AppUtils.mapToJson(param)
        val call = mService.loginWeixin(json)
        call.enqueue(object : CommonResponseCallback<LoginWeixinBean>(LoginWeixinBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                baseBean as LoginWeixinBean
                // Only a 200 code counts as success; any other code shows the server message,
                // falling back to "微信登录失败".
                if (baseBean.code == 200) {
                    // Tokens are saved only for a bound account, but onAuthSuccess runs either
                    // way, so the listener must check data.bind itself.
                    if (baseBean.data.bind) {
                        AuthUtil.getInstance().setTokens(baseBean.parseTokenBean())
                    }
                    weiXinAuthListener?.onAuthSuccess(baseBean)
                } else {
                    this.showMsg(baseBean, "微信登录失败")
                }
            }

            override fun onAlways(baseBean: BaseBean?) {
                // The qualified this is needed because inside the callback object, this is the
                // callback (as in showMsg above); this call hides the overlay shown when the
                // request started.
                this@WeiXinAuthView.activity?.hideOperatorLoadingView()
            }
        })
    }

    /**
     * Must be called before sendWxLoginRequest, or the loading overlay is neither shown nor
     * hidden.
     */
    fun setActivity(activity: StatusManagerBaseActivity) {
        this.activity = activity
    }

    fun getActivity(): StatusManagerBaseActivity? {
        return activity
    }

    fun setOnWeiXinAuthListener(weiXinAuthListener: OnWeiXinAuthListener) {
        this.weiXinAuthListener = weiXinAuthListener
    }
}
