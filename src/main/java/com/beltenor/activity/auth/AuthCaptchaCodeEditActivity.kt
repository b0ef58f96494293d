/*
 * Shows a screen where the user enters an SMS verification code for a phone number and then,
 * depending on the flow type taken from the launching Intent, either passes the code on to the
 * password-setting screen or sends it to the server to log in or to bind an account. onCreateStart
 * reads the extras, initViews wires the code input, the next button and the resend countdown, and
 * refresh sets the texts for each type. A complete code triggers submission on its own. The
 * network callbacks share the loading overlay and the next button state, and resetNextState
 * restores that state afterwards.
 */
package com.beltenor.activity.auth

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.floatinglayer.FreeVipActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.UserLoginBean
import com.beltenor.collect.view.hideInput
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.CaptchaCodeEditView
import com.beltenor.view.CountDownTimerUtils

class AuthCaptchaCodeEditActivity : AuthBaseActivity() {
    /**
     * Flow selector read from the Intent. Each when block below matches one of the four values,
     * and any other value falls through every branch and does nothing.
     */
    private var type: String = "sms_login"  //register、findpwd、bindXeiXin、sms_login
    private var phoneText: String = ""
    /**
     * Filled only when the input view reports a complete code. resetNextState requires its length
     * to be exactly 4.
     */
    private var smsCode: String = ""
    /**
     * Server id of the sent SMS. It starts from the Intent value and is overwritten each time a
     * resend reports an id.
     */
    private var captchaId: String = ""
    private var bindSid: String = ""

    private lateinit var text1: TextView
    private lateinit var phoneNumber: TextView
    private lateinit var captchaCodeEditView: CaptchaCodeEditView
    private lateinit var next: TextView
    private lateinit var countDownTimer: TextView
    private var mCountDownTimerUtils: CountDownTimerUtils? = null

    /**
     * Dispatches the entered code by flow. register and findpwd do not check the code with the
     * server here; they forward phone, id and code to AuthSetPasswordActivity. sms_login submits
     * only when isChecked() is true and otherwise plays the shake animation. bindXeiXin goes to
     * loginByBind.
     */
    private fun click() {
        hideInput(this)
        when (type) {
            "register" -> AuthSetPasswordActivity.actionStart(
                this,
                exitType,
                type,
                phoneText,
                captchaId,
                smsCode
            )

            "findpwd" -> AuthSetPasswordActivity.actionStart(
                this,
                exitType,
                type,
                phoneText,
                captchaId,
                smsCode
            )

            "sms_login" -> {
                if (isChecked()) {
                    loginByCaptchaCode()
                } else {
                    setShakeAnimation()
                }
            }

            "bindXeiXin" -> {
                loginByBind()
            }
        }

    }

    private fun loginByCaptchaCode() {
        // The loading overlay also acts as a busy flag, so a tap while a request is in flight only
        // shows a toast.
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("正在登录，请稍后")
            return
        }
        // Greys out and disables the button while the request runs. onAlways restores it through
        // resetNextState.
        setShape(next, Color.parseColor("#d9d9d9"), Color.parseColor("#d9d9d9"), 30f, false)
        next.setClickable(false)
        showOperatorLoadingView()
        val service = BelteNorFactory.getInstance().generateService()
        // An anonymous HashMap subclass fills the request body in its init block. The client id is
        // read from preferences under "appid".
        val s = AppUtils.mapToJson(object : HashMap<String, String?>() {
            init {
                put("mobile_number", phoneText)
                put("client_id", SPUtils.getString("appid"))
                put("sms_captcha_code", smsCode)
                put("sms_cid", captchaId)
            }
        })
        val call = service.smsLogin(s)
        call.enqueue(object : CommonResponseCallback<UserLoginBean?>(
            UserLoginBean::class.java
        ) {
            override fun onDone(baseBean: BaseBean) {
                val userLoginBean = baseBean as UserLoginBean
                // Only code 200 counts as success. Tokens are stored before completeAuth runs.
                if (userLoginBean.code == 200) {
                    AuthUtil.getInstance().setTokens(userLoginBean)
                    completeAuth()
                    AppUtils.showToast("登录成功")
                    // The free VIP screen is opened after login only when regist_free_state is
                    // false.
                    if (!userLoginBean.data.regist_free_state) {
                        FreeVipActivity.actionStart(this@AuthCaptchaCodeEditActivity)
                    }
                } else {
                    // On any non-200 code, the stored captcha state for this number is reset
                    // before the server message is shown.
                    CaptchaCodeManager.getInstance().resetByMobile(phoneText)
                    showMsg(userLoginBean)
                }
            }

            // Runs after both success and failure. It hides the overlay and recomputes the button
            // state.
            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
                resetNextState()
            }
        })
    }

    private fun loginByBind() {
        // If a login state already exists, no bind request is sent and only a toast is shown.
        if (AuthUtil.getInstance().getLoginState()) {
            AppUtils.showToast("已经绑定了，请稍后")
            return
        }
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("绑定中，请稍后")
            return
        }
        setShape(next, Color.parseColor("#d9d9d9"), Color.parseColor("#d9d9d9"), 30f, false)
        next.setClickable(false)
        showOperatorLoadingView()
        val service = BelteNorFactory.getInstance().generateService()
        val s = AppUtils.mapToJson(object : HashMap<String, String?>() {
            init {
                put("mobile_number", phoneText)
                put("client_id", SPUtils.getString("appid"))
                put("sms_captcha_code", smsCode)
                put("sms_cid", captchaId)
                // The body is the same as for SMS login, plus the bind session id from the Intent
                // and a fixed provider value.
                put("bind_sid", bindSid)
                put("provider", "weixin")
            }
        })
        val call = service.userBindNext(s)
        call.enqueue(object : CommonResponseCallback<UserLoginBean?>(
            UserLoginBean::class.java
        ) {
            override fun onDone(baseBean: BaseBean) {
                val userLoginBean = baseBean as UserLoginBean
                if (userLoginBean.code == 200) {
                    AuthUtil.getInstance().setTokens(userLoginBean)
                    // Unlike SMS login, this path shows no success toast.
                    completeAuth()
                    if (!userLoginBean.data.regist_free_state) {
                        FreeVipActivity.actionStart(this@AuthCaptchaCodeEditActivity)
                    }
                } else {
                    CaptchaCodeManager.getInstance().resetByMobile(phoneText)
                    showMsg(userLoginBean)
                }
            }

            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
                resetNextState()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        text1 = findViewById<TextView>(R.id.text1)
        phoneNumber = findViewById<TextView>(R.id.phoneNumber)
        captchaCodeEditView = findViewById<CaptchaCodeEditView>(R.id.captchaCodeEditView)
        next = findViewById<TextView>(R.id.next).apply {
            setOnClickListener(this@AuthCaptchaCodeEditActivity)
        }
        countDownTimer = findViewById<TextView>(R.id.countDownTimer).apply {
            setOnClickListener(this@AuthCaptchaCodeEditActivity)
        }

        // onSuccess receives the full code, stores it, shows the orange button and submits at once
        // through click, so no tap on next is needed. Any further input hides the button again.
        captchaCodeEditView.setOnInputListener(object : CaptchaCodeEditView.OnInputListener {
            override fun onSuccess(code: String) {
                smsCode = code
                setShape(next, Color.parseColor("#f77333"), Color.parseColor("#f77333"), 30f, false)
                next.visibility = View.VISIBLE
                click()
            }

            override fun onInput() {
                next.visibility = View.GONE
            }
        })
        // Drives the resend label. It starts as soon as the views are set up, and every resend
        // request restarts it.
        mCountDownTimerUtils = CountDownTimerUtils.Builder()
            .setTextView(countDownTimer).setTickBackground(R.drawable.captcha_tick_shape)
            .setTickColor(R.color.colorGray1).setFinishBackground(R.drawable.captcha_finish_shape)
            .setFinishColor(R.color.colorGray1).builder()
        mCountDownTimerUtils?.start()
    }

    /**
     * A tap on next resubmits the current code. A tap on the countdown label requests a new code
     * through the CaptchaCodeManager method for the current flow.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.next -> {
                click()
            }

            R.id.countDownTimer -> {
                when (type) {
                    "register" -> captchaByRegister()
                    "findpwd" -> captchaByResetPassword()
                    "sms_login" -> captchaByLogin()
                    "bindXeiXin" -> captchaByBind()
                }
            }
        }
    }


    override fun onCreateStart(savedInstanceState: Bundle?) {
        super.onCreateStart(savedInstanceState)
        // Missing extras fall back to sms_login and empty strings. bindSid is empty when the
        // activity is started through the five-argument actionStart.
        type = intent?.getStringExtra(TYPE_CAPTCHA) ?: "sms_login"
        phoneText = intent?.getStringExtra(PHONE_NUMBER) ?: ""
        captchaId = intent?.getStringExtra(CAPTCHA_ID) ?: ""
        bindSid = intent?.getStringExtra(BIND_SID_INTENT_NAME) ?: ""
    }

    override fun getLayoutId(): Int = R.layout.activity_auth_captcha_code_edit

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer ticks after the activity is gone.
        mCountDownTimerUtils?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so returning from another screen reflects the current
        // captcha state.
        resetNextState()
    }

    private fun resetNextState() {
        // The button shows only when CaptchaCodeManager.check accepts this number and type and
        // smsCode has exactly 4 characters. For example, an empty or 3-character code clears the
        // input and hides the button. Both branches leave the button clickable, which undoes the
        // disable applied during a request.
        if (CaptchaCodeManager.getInstance().check(phoneText, type) && smsCode.length == 4) {
            setShape(next, Color.parseColor("#f77333"), Color.parseColor("#f77333"), 30f, false)
            next.visibility = View.VISIBLE
            next.setClickable(true)
        } else {
            captchaCodeEditView.clear()
            next.visibility = View.GONE
            next.setClickable(true)
        }
    }

    private fun captchaByLogin() {
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("验证码正在申请...")
            return
        }
        // The countdown restarts before the request is made. Handling of the trailing true
        // argument is left to CaptchaCodeManager.
        mCountDownTimerUtils?.start()
        CaptchaCodeManager.getInstance().captchaByLogin(
            phoneText,
            type,
            object : CaptchaCodeManager.OnCaptchaCodeListener {
                override fun onQueryStart() {
                    showOperatorLoadingView()
                }

                // Only the id is kept; isCache is ignored, so a cached id and a fresh id replace
                // captchaId alike.
                override fun onQueryResult(cid: String, isCache: Boolean) {
                    captchaId = cid
                }

                override fun onFinish() {
                    hideOperatorLoadingView()
                }
            }, true
        )
    }

    /**
     * Same pattern as captchaByLogin, using the register request of CaptchaCodeManager.
     */
    private fun captchaByRegister() {
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("验证码正在申请...")
            return
        }
        mCountDownTimerUtils?.start()
        CaptchaCodeManager.getInstance().captchaByRegister(
            phoneText,
            type,
            object : CaptchaCodeManager.OnCaptchaCodeListener {
                override fun onQueryStart() {
                    showOperatorLoadingView()
                }

                override fun onQueryResult(cid: String, isCache: Boolean) {
                    captchaId = cid
                }

                override fun onFinish() {
                    hideOperatorLoadingView()
                }
            }, true
        )
    }

    /**
     * Same pattern as captchaByLogin, using the reset-password request of CaptchaCodeManager.
     */
    private fun captchaByResetPassword() {
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("验证码正在申请...")
            return
        }
        mCountDownTimerUtils?.start()
        CaptchaCodeManager.getInstance().captchaByResetPassword(
            phoneText,
            type,
            object : CaptchaCodeManager.OnCaptchaCodeListener {
                override fun onQueryStart() {
                    showOperatorLoadingView()
                }

                override fun onQueryResult(cid: String, isCache: Boolean) {
                    captchaId = cid
                }

                override fun onFinish() {
                    hideOperatorLoadingView()
                }
            }, true
        )
    }

    /**
     * Same pattern as captchaByLogin, using the bind request of CaptchaCodeManager.
     */
    private fun captchaByBind() {
        if (isShowOperatorLoadingView()) {
            AppUtils.showToast("验证码正在申请...")
            return
        }
        mCountDownTimerUtils?.start()
        CaptchaCodeManager.getInstance().captchaByBind(
            phoneText,
            type,
            object : CaptchaCodeManager.OnCaptchaCodeListener {
                override fun onQueryStart() {
                    showOperatorLoadingView()
                }

                override fun onQueryResult(cid: String, isCache: Boolean) {
                    captchaId = cid
                }

                override fun onFinish() {
                    hideOperatorLoadingView()
                }
            }, true
        )
    }

    companion object {
        /**
         * Extra keys read back in onCreateStart. exitType is put under a literal key rather than
         * one of these constants.
         */
        private const val TYPE_CAPTCHA = "typeCaptcha"
        private const val PHONE_NUMBER = "phoneNumber"
        private const val CAPTCHA_ID = "captchaId"
        private const val BIND_SID_INTENT_NAME = "bindSid"
        /**
         * Overload for flows without a bind session. It forwards an empty bindSid.
         */
        fun actionStart(
            ctx: Context,
            exitType: Int,
            type: String,
            phoneNumber: String,
            captchaId: String
        ) {
            actionStart(ctx, exitType, type, phoneNumber, captchaId, "")
        }

        fun actionStart(
            ctx: Context,
            exitType: Int,
            type: String,
            phoneNumber: String,
            captchaId: String,
            bindSid: String
        ) {
            // Every value, including an empty bindSid, is written as an extra, so onCreateStart
            // only falls back to defaults when the activity is launched some other way.
            val intent = Intent(ctx, AuthCaptchaCodeEditActivity::class.java)
            intent.putExtra("exitType", exitType)
            intent.putExtra(TYPE_CAPTCHA, type)
            intent.putExtra(PHONE_NUMBER, phoneNumber)
            intent.putExtra(CAPTCHA_ID, captchaId)
            intent.putExtra(BIND_SID_INTENT_NAME, bindSid)
            ctx.startActivity(intent)
        }
    }

    /**
     * Sets the heading, the subtitle with the phone number and the button label for each flow.
     * register and findpwd also call setBottomGone, and the findpwd subtitle carries the step
     * marker 2/3. An unknown type leaves the layout texts unchanged.
     */
    override fun refresh() {
        when (type) {
            "register" -> {
                text1.text = "请输入验证码"
                phoneNumber.text = "已将验证码短信发送至 $phoneText"
                next.text = "下一步"
                setBottomGone()
            }

            "findpwd" -> {
                text1.text = "找回密码"
                phoneNumber.text = "2/3 已将验证码短信发送至 $phoneText"
                next.text = "下一步"
                setBottomGone()
            }

            "sms_login" -> {
                text1.text = "请输入验证码"
                phoneNumber.text = "已将验证码短信发送至 $phoneText"
                next.text = "完成并登录"
            }

            "bindXeiXin" -> {
                text1.text = "手机号码绑定"
                phoneNumber.text = "已将验证码短信发送至 $phoneText"
                next.text = "完成并登录"
            }

        }

    }
}
