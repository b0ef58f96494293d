/*
 * Collects a new password twice and, depending on the mode passed in the launching intent, either
 * registers the phone number or resets its password, then treats a successful response as a login.
 * actionStart packs the mode, phone number and SMS captcha id and code into intent extras, and
 * onCreateStart reads them back. refresh titles the screen by mode, and initViews mirrors each
 * password field into a string field through a listener. onClick checks both strings and
 * isChecked(), then calls loginBySet or loginByReset, which disable the button for the request and
 * restore it in onAlways.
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
import com.beltenor.view.AuthEditView

//设置密码页面
//1.注册页面：两次密码一致，注册并登录
//2.找回密码页面：两次密码一致，重置密码并登录
class AuthSetPasswordActivity : AuthBaseActivity() {
    private lateinit var text1: TextView
    private lateinit var text2: TextView
    private lateinit var password1: AuthEditView
    private lateinit var password2: AuthEditView
    private lateinit var login: TextView

    /**
     * Overwritten on every text change by the listeners set in initViews. They start empty, so
     * onClick refuses to submit until both fields have been typed into.
     */
    private var passWordText1: String = ""
    private var passWordText2: String = ""
    /**
     * Filled from intent extras in onCreateStart, falling back to an empty string when an extra is
     * absent, and sent unchanged in the request body.
     */
    private var phoneText: String = ""
    private var captchaCode: String = ""
    private var captchaId: String = ""

    /**
     * Either "register" or "findpwd". Any other value leaves the layout's default titles in place
     * and makes a valid tap on login send nothing.
     */
    private var type: String = ""

    /**
     * Password-reset flow. Equality of the two entries is checked only here, not in onClick. The
     * button is greyed and made unclickable before the request so repeated taps cannot send it
     * twice, and onAlways hides the loader and re-enables it.
     */
    private fun loginByReset() {
        if (passWordText1 == passWordText2) {
            resetLoginShapeAndState(false)
            showOperatorLoadingView()
            val data = HashMap<String, Any>()
            data["mobile_number"] = phoneText
            data["password"] = passWordText2
            data["client_id"] = SPUtils.getString("appid")
            data["sms_captcha_code"] = captchaCode
            data["sms_cid"] = captchaId
            // password2 is the value sent. That is fine because it equals password1 once past the
            // check above.
            val requestBody = AppUtils.mapToJson(data)
            BelteNorFactory.getInstance().generateService()
                .userFindpwd(requestBody)
                .enqueue(object : CommonResponseCallback<UserLoginBean>(UserLoginBean::class.java) {
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                        resetLoginShapeAndState(true)
                    }

                    override fun onDone(baseBean: BaseBean) {
                        val bean: UserLoginBean = baseBean as UserLoginBean
                        // Only code 200 counts as success. The returned tokens are stored before
                        // completeAuth is called.
                        if (bean.code == 200) {
                            AuthUtil.getInstance().setTokens(bean)
                            completeAuth()
                            AppUtils.showToast("登录成功")
                        } else {
                            //未成功时重置该手机号的验证码状态
                            CaptchaCodeManager.getInstance().resetByMobile(phoneText)
                            showMsg(bean)
                        }
                    }

                })
        } else {
            AppUtils.showToast("密码不一致，请重新输入")
        }
    }

    /**
     * Registration flow. It builds the same body as loginByReset but posts it to the regist
     * endpoint, and on success it may also open FreeVipActivity.
     */
    private fun loginBySet() {
        if (passWordText1 == passWordText2) {
            resetLoginShapeAndState(false)
            showOperatorLoadingView()
            val data = HashMap<String, Any>()
            data["mobile_number"] = phoneText
            data["password"] = passWordText2
            data["client_id"] = SPUtils.getString("appid")
            data["sms_captcha_code"] = captchaCode
            data["sms_cid"] = captchaId
            val requestBody = AppUtils.mapToJson(data)
            BelteNorFactory.getInstance().generateService()
                .regist(requestBody)
                .enqueue(object : CommonResponseCallback<UserLoginBean>(UserLoginBean::class.java) {
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                        resetLoginShapeAndState(true)
                    }

                    override fun onDone(baseBean: BaseBean) {
                        val bean: UserLoginBean = baseBean as UserLoginBean
                        if (bean.code == 200) {
                            AuthUtil.getInstance().setTokens(bean)
                            completeAuth()

                            //未领取注册赠送会员时打开领取页面
                            if(bean.data.regist_free_state==false){
                                FreeVipActivity.actionStart(this@AuthSetPasswordActivity)
                            }
                        } else {
                            //未成功时重置该手机号的验证码状态
                            CaptchaCodeManager.getInstance().resetByMobile(phoneText)
                            showMsg(bean)
                        }
                    }

                })
        } else {
            AppUtils.showToast("密码不一致，请重新输入")
        }
    }



    /**
     * true gives the button its active fill and makes it clickable. false gives it the other fill
     * and blocks clicks. Both states use a radius of 30f.
     */
    private fun resetLoginShapeAndState(isSelect: Boolean) {
        if (isSelect) {
            setShape(login, Color.parseColor("#f77333"), Color.parseColor("#f77333"), 30f, false)
            login.isClickable = true
        } else {
            setShape(login, Color.parseColor("#d9d9d9"), Color.parseColor("#d9d9d9"), 30f, false)
            login.isClickable = false
        }
    }

    override fun onCreateStart(savedInstanceState: Bundle?) {
        super.onCreateStart(savedInstanceState)
        type = intent?.getStringExtra(TYPE_CAPTCHA) ?: ""
        phoneText = intent?.getStringExtra(PHONE_NUMBER) ?: ""
        captchaId = intent?.getStringExtra(CAPTCHA_ID) ?: ""
        captchaCode = intent?.getStringExtra(CAPTCHA_CODE) ?: ""
    }

    /**
     * Sets the headings and button label for the current mode, for example "findpwd" shows step
     * 3/3 of the recovery flow.
     */
    override fun refresh() {
        when (type) {
            "register" -> {
                text1.text = "设置密码"
                text2.text = "首次登录，请设置密码"
                login.text = "登录"
            }
            "findpwd" -> {
                text1.text = "找回密码"
                text2.text = "3/3 请输入新密码"
                login.text = "完成并登录"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_reset_password
    }

    override fun initViews() {
        super.initViews()
        text1 = findViewById(R.id.text1)
        text2 = findViewById(R.id.text2)
        password1 = findViewById(R.id.password1)
        password2 = findViewById(R.id.password2)
        login = findViewById(R.id.login)

        // The activity itself is the click listener, so taps arrive in its onClick override.
        login.setOnClickListener(this)

        // The button starts enabled. Invalid input is rejected in onClick rather than by disabling
        // it.
        resetLoginShapeAndState(true)

        password1.setOnAuthEditViewListener(object : AuthEditView.OnAuthEditViewListener {
            override fun onTextChanged(text: String) {
                passWordText1 = text
            }
        })

        password2.setOnAuthEditViewListener(object : AuthEditView.OnAuthEditViewListener {
            override fun onTextChanged(text: String) {
                passWordText2 = text
            }
        })

    }

    /**
     * While AuthUtil reports a login in progress, every tap only shows a wait toast and returns
     * before any validation. The length rule applies to each entry separately: "abc1234" (7
     * characters) is rejected, while "abc12345" (8 characters) passes, and mismatches are caught
     * later in loginBySet or loginByReset.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (AuthUtil.getInstance().getLoginState()) {
            AppUtils.showToast("请稍后")
            return
        }
        when (v.id) {
            R.id.login -> {
                if (passWordText1.isNotEmpty() && passWordText2.isNotEmpty()) {
                    if (passWordText1.length !in 8..16 || passWordText2.length !in 8..16) {
                        AppUtils.showToast("请输入8-16位密码")
                        return
                    }
                    // The keyboard is hidden before the isChecked() decision, so it closes whether
                    // or not a request follows.
                    hideInput(this)
                    if (isChecked()) {
                        if ("register" == type) {
                            loginBySet()
                        } else if ("findpwd" == type) {
                            loginByReset()
                        }
                    } else {
                        // When isChecked() fails, no request is sent and the screen shakes
                        // instead.
                        setShakeAnimation()
                    }
                } else {
                    AppUtils.showToast("请输入新的密码")
                }
            }
        }
    }

    /**
     * Extra keys shared by actionStart and onCreateStart. Both sides must use the same constant or
     * the value arrives empty.
     */
    companion object {
        private const val TYPE_CAPTCHA = "typeCaptcha"
        private const val PHONE_NUMBER = "phoneNumber"
        private const val CAPTCHA_ID = "captchaId"
        private const val CAPTCHA_CODE = "captcha_code"

        fun actionStart(
            ctx: Context,
            exitType: Int,
            type: String,
            phoneNumber: String,
            captchaId: String,
            captchaCode: String
        ) {
            val intent = Intent(ctx, AuthSetPasswordActivity::class.java).apply {
                // Stored under a literal key, and this class never reads it back.
                putExtra("exitType", exitType)
                putExtra(TYPE_CAPTCHA, type)
                putExtra(PHONE_NUMBER, phoneNumber)
                putExtra(CAPTCHA_ID, captchaId)
                putExtra(CAPTCHA_CODE, captchaCode)
            }
            ctx.startActivity(intent)
        }
    }
}
