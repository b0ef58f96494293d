/*
 * Phone-number entry screen shared by the login, register, password-reset and WeChat-bind flows.
 * The flow type and bind sid come from the launching intent. The type picks the header texts in
 * refresh and the CaptchaCodeManager request made when the captcha button is clicked. A request
 * can only start after the number passes the empty and format checks. It greys out and disables
 * the button until the manager reports a cached result or finishes. The returned captcha id, the
 * number and the flow type are then forwarded to AuthCaptchaCodeEditActivity.
 */
package com.beltenor.activity.auth

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.beltenor.R
import com.beltenor.collect.view.hideInput
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.AuthEditView

class AuthPhoneNumberActivity : AuthBaseActivity() {

    companion object {

        /**
         * JvmOverloads lets Java callers omit bindSid; the empty default fits every flow except
         * bind, the only one that forwards it.
         */
        @JvmOverloads
        fun actionStart(ctx: Context
                        , exitType: Int
                        , type: String
                        , bindSid: String = ""
        ) {
            val intent = Intent(ctx, AuthPhoneNumberActivity::class.java)
            // This key is a bare literal, unlike the two constants used below.
            intent.putExtra("exitType", exitType)
            intent.putExtra(TYPE_CAPTCHA, type)
            intent.putExtra(BIND_SID_INTENT_NAME, bindSid)
            ctx.startActivity(intent)
        }

        private const val TYPE_CAPTCHA = "typeCaptcha"

        private const val BIND_SID_INTENT_NAME = "bindSid"
    }

    /**
     * All four views are assigned in initViews; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var text1: TextView

    private lateinit var text2: TextView

    private lateinit var phone: AuthEditView

    private lateinit var captcha: TextView

    /**
     * Defaults to login and is overwritten from the intent in onCreateStart.
     */
    private var type: String = TYPE_CAPTCHA_LOGIN

    /**
     * Read only by captchaByBind, which passes it to the code-entry screen.
     */
    private var bindSid = ""

    /**
     * Bind flow: the only request whose result forwards bindSid along with the captcha id.
     */
    private fun captchaByBind(phoneNumber: String) {
        // Blocks a second request while the loading view is showing, on top of the button being
        // made unclickable.
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("验证码正在申请...")
            return
        }
        resetLoginShapeAndState(false)
        // onQueryStart shows the loading view and onFinish re-enables the button and hides it. A
        // cached result re-enables the button at once; otherwise only onFinish does.
        CaptchaCodeManager.getInstance().captchaByBind(phoneNumber, type, object : CaptchaCodeManager.OnCaptchaCodeListener {
            override fun onFinish() {
                resetLoginShapeAndState(true)
                hideOperatorLoadingView()
            }

            override fun onQueryStart() {
                showOperatorLoadingView()
            }

            override fun onQueryResult(captchaId: String, isCache: Boolean) {
                if (isCache) {
                    resetLoginShapeAndState(true)
                }
                AuthCaptchaCodeEditActivity.actionStart(
                        this@AuthPhoneNumberActivity
                        , exitType
                        , type
                        , phoneNumber
                        , captchaId
                        , bindSid
                )
            }
        }, false)
    }

    /**
     * Login flow, with the same guard and button handling as captchaByBind but without bindSid.
     */
    private fun captchaByLogin(phoneNumber: String) {
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("验证码正在申请...")
            return
        }
        resetLoginShapeAndState(false)
        CaptchaCodeManager.getInstance().captchaByLogin(phoneNumber, type, object : CaptchaCodeManager.OnCaptchaCodeListener {
            override fun onFinish() {
                resetLoginShapeAndState(true)
                hideOperatorLoadingView()
            }

            override fun onQueryStart() {
                showOperatorLoadingView()
            }

            override fun onQueryResult(captchaId: String, isCache: Boolean) {
                if (isCache) {
                    resetLoginShapeAndState(true)
                }
                AuthCaptchaCodeEditActivity.actionStart(
                        this@AuthPhoneNumberActivity
                        , exitType
                        , type
                        , phoneNumber
                        , captchaId
                )
            }
        }, false)
    }

    /**
     * Register flow, built like captchaByLogin.
     */
    private fun captchaByRegister(phoneNumber: String) {
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("验证码正在申请...")
            return
        }
        resetLoginShapeAndState(false)
        CaptchaCodeManager.getInstance().captchaByRegister(phoneNumber, type, object : CaptchaCodeManager.OnCaptchaCodeListener {
            override fun onFinish() {
                resetLoginShapeAndState(true)
                hideOperatorLoadingView()
            }

            override fun onQueryStart() {
                showOperatorLoadingView()
            }

            override fun onQueryResult(captchaId: String, isCache: Boolean) {
                if (isCache) {
                    resetLoginShapeAndState(true)
                }
                AuthCaptchaCodeEditActivity.actionStart(
                        this@AuthPhoneNumberActivity
                        , exitType
                        , type
                        , phoneNumber
                        , captchaId
                )
            }
        }, false)
    }

    /**
     * Password-reset flow, built like captchaByLogin.
     */
    private fun captchaByResetPassword(phoneNumber: String) {
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("验证码正在申请...")
            return
        }
        resetLoginShapeAndState(false)
        CaptchaCodeManager.getInstance().captchaByResetPassword(phoneNumber, type, object : CaptchaCodeManager.OnCaptchaCodeListener {
            override fun onFinish() {
                resetLoginShapeAndState(true)
                hideOperatorLoadingView()
            }

            override fun onQueryStart() {
                showOperatorLoadingView()
            }

            override fun onQueryResult(captchaId: String, isCache: Boolean) {
                if (isCache) {
                    resetLoginShapeAndState(true)
                }
                AuthCaptchaCodeEditActivity.actionStart(
                        this@AuthPhoneNumberActivity
                        , exitType
                        , type
                        , phoneNumber
                        , captchaId
                )
            }
        }, false)
    }

    /**
     * 刷新验证码按钮状态
     */
    private fun resetLoginShapeAndState(isSelect: Boolean) {
        // true gives an orange fill and stroke with radius 30 and makes the button clickable;
        // false gives the grey look and blocks clicks, so appearance and clickability always
        // change together.
        if (isSelect) {
            captcha.setShape(Color.parseColor("#f77333")
                    , Color.parseColor("#f77333")
                    , 30f
                    , false)
            captcha.isClickable = true
        } else {
            captcha.setShape(Color.parseColor("#d9d9d9")
                    , Color.parseColor("#d9d9d9")
                    , 30f
                    , false)
            captcha.isClickable = false
        }

    }

    override fun onCreateStart(savedInstanceState: Bundle?) {
        super.onCreateStart(savedInstanceState)
        // A missing intent or extra falls back to login. An unknown string is kept, and then no
        // branch in onClick or refresh matches it.
        val type= intent?.getStringExtra(TYPE_CAPTCHA) ?: TYPE_CAPTCHA_LOGIN
        this.type = type
        // A missing sid becomes empty, matching the actionStart default.
        val bindSid= intent?.getStringExtra(BIND_SID_INTENT_NAME) ?: ""
        this.bindSid =  bindSid
    }

    override fun initViews() {
        super.initViews()
        text1 = findViewById(R.id.text1)
        text2 = findViewById(R.id.text2)
        phone = findViewById(R.id.phone)
        captcha = findViewById(R.id.captcha)
        captcha.setOnClickListener(this@AuthPhoneNumberActivity)
        // The button starts enabled; it is disabled only while a request is pending.
        resetLoginShapeAndState(true)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.captcha -> {
                //查验phone
                val phoneNumber = phone.editText
                // An empty field is reported separately before the format check, so the user sees
                // a more specific message.
                val length = phoneNumber.length
                if (length == 0) {
                    AppUtils.showToast("请输入手机号")
                    return
                }
                val isPhoneNumber = isPhoneNumber(phoneNumber)
                if (!isPhoneNumber) {
                    AppUtils.showToast("不是合法的手机号码")
                    return
                }
                // The keyboard is hidden before the request so the loading view is not covered.
                hideInput(this)
                // There is no else branch: an unmatched type does nothing after validation.
                when (type) {
                    TYPE_CAPTCHA_LOGIN -> {
                        captchaByLogin(phoneNumber)
                    }
                    TYPE_CAPTCHA_REGISTER -> {
                        captchaByRegister(phoneNumber)
                    }
                    TYPE_CAPTCHA_FIND_PASSWORD -> {
                        captchaByResetPassword(phoneNumber)
                    }
                    TYPE_CAPTCHA_BIND_WX -> {
                        captchaByBind(phoneNumber)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_phone_number
    }

    /**
     * Login and register show identical texts; every branch hides the bottom area, and an
     * unmatched type leaves the texts unset.
     */
    override fun refresh() {
        when (type) {
            TYPE_CAPTCHA_LOGIN -> {
                text1.text = "欢迎来到示例应用"
                text2.text = "未注册的手机号登录后将自动创建账号"
                setBottomGone()
            }
            TYPE_CAPTCHA_REGISTER -> {
                text1.text = "欢迎来到示例应用"
                text2.text = "未注册的手机号登录后将自动创建账号"
                setBottomGone()
            }
            TYPE_CAPTCHA_BIND_WX -> {
                text1.text = "手机号码绑定"
                text2.text = "根据法律要求，请完成手机号认证"
                setBottomGone()
            }
            TYPE_CAPTCHA_FIND_PASSWORD -> {
                text1.text = "找回密码"
                text2.text = "1/3 输入注册时所用手机号码"
                setBottomGone()
            }
        }
    }

}
