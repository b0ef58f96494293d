/*
 * Password login screen: tapping the login button checks the phone and password fields, then sends
 * them as JSON through the network service. While the request runs, the loading view is shown and
 * the login button is grey and unclickable. onAlways restores both. A response code of 200 stores
 * the tokens and finishes authentication; any other code shows the server message. The
 * forget-password and register buttons open the phone-number screen, each with its own mode
 * string.
 */
package com.beltenor.activity.auth

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.beltenor.R
import com.beltenor.bean.BaseBean
import com.beltenor.bean.UserLoginBean
import com.beltenor.collect.view.hideInput
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.BelteNorService
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.AuthEditView

/**
 * 密码登录
 */
class AuthPassWordLoginActivity : AuthBaseActivity() {

    private lateinit var account: AuthEditView
    private lateinit var password: AuthEditView
    private lateinit var login: TextView
    private lateinit var forgetPassword: TextView
    private lateinit var register: TextView
    /**
     * 登录
     */
    private fun login(strMobile: String, strPassword: String) {
        // A showing loading view means a request is already in flight, so a second tap only shows
        // a toast and sends nothing.
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("正在登录，请稍后")
            return
        }
        // The button is disabled before the request goes out, and onAlways re-enables it.
        resetLoginShapeAndState(false)
        showOperatorLoadingView()
        val service: BelteNorService = BelteNorFactory.getInstance().generateService()
        // The anonymous HashMap subclass fills its three keys in an init block. client_id comes
        // from the value stored under "appid".
        val json: String = AppUtils.mapToJson(object : HashMap<String, String>() {
            init {
                put("mobile_number", strMobile)
                put("password", strPassword)
                put("client_id", SPUtils.getString("appid"))
            }
        })
        service.userLogin(json).enqueue(object : CommonResponseCallback<UserLoginBean>(
            UserLoginBean::class.java
        ) {
            // Undoes the loading view and the disabled button state set before the request.
            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
                resetLoginShapeAndState(true)
            }

            override fun onDone(baseBean: BaseBean) {
                // The cast relies on the callback being built with UserLoginBean::class.java
                // above.
                val bean = baseBean as UserLoginBean
                if (bean.code == 200) {
                    // Tokens are stored before completeAuth runs.
                    AuthUtil.getInstance().setTokens(bean)
                    completeAuth()
                    AppUtils.showToast("登录成功")
                } else {
                    showMsg(bean, "登录失败")
                }
            }

            override fun onFail() {
                AppUtils.showToast("登录失败")
            }
        })
    }

    /**
     * true gives an orange, clickable button and false a grey, unclickable one, both with a 30f
     * corner radius.
     */
    private fun resetLoginShapeAndState(isSelect: Boolean) {
        if (isSelect) {
            setShape(login, Color.parseColor("#f77333"), Color.parseColor("#f77333"), 30.0f, false)
            login.isClickable = true
        } else {
            setShape(login, Color.parseColor("#d9d9d9"), Color.parseColor("#d9d9d9"), 30.0f, false)
            login.isClickable = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_password_login
    }

    override fun initViews() {
        super.initViews()
        account = this.findViewById(R.id.account)
        password = this.findViewById(R.id.password)
        login = this.findViewById(R.id.login)
        login.setOnClickListener(this)
        forgetPassword = this.findViewById(R.id.forgetPassword)
        forgetPassword.setOnClickListener(this)
        register = this.findViewById(R.id.register)
        register.setOnClickListener(this)
        // The button starts out enabled.
        resetLoginShapeAndState(true)
    }

    override fun refresh() {}

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // If isChecked() is false, the fields are not checked and the screen shakes instead.
            // Otherwise the checks run in order: empty phone, bad phone format, empty password.
            // The first failing check shows a toast and returns.
            R.id.login -> if (isChecked()) {
                val edistStr = account.editText
                val passwordStr = password.editText
                if (edistStr.isEmpty()) {
                    AppUtils.showToast("请输入手机号码")
                    return
                }
                if (!isPhoneNumber(edistStr)) {
                    AppUtils.showToast("不合法的手机号码")
                    return
                }
                if (passwordStr.isEmpty()) {
                    AppUtils.showToast("请输入密码")
                    return
                }
                hideInput(this)
                login(edistStr, passwordStr)
            } else {
                setShakeAnimation()
            }
            // The current exitType is passed on, and only the mode string differs from register.
            R.id.forgetPassword -> AuthPhoneNumberActivity.actionStart(this, exitType, "findpwd")
            R.id.register -> AuthPhoneNumberActivity.actionStart(this, exitType, "register")
        }
    }

    companion object {
        fun actionStart(ctx: Context, exitType: Int) {
            AuthBaseActivity.actionStart(ctx, AuthPassWordLoginActivity::class.java, exitType)
        }
    }
}
