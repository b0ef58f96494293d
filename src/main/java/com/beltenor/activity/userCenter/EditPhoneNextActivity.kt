/*
 * Lets a signed-in user replace their phone number by asking for an SMS captcha for the new number
 * and then submitting the number together with that code. The send button starts a countdown on
 * itself and calls getSmsCaptchaCode, whose response is kept in smsCaptchaGetBean. The top bar's
 * right action checks the inputs and that stored response, then calls saveNewPhone, which sends
 * the edit request through the factory's login-checked service. Both requests show the operator
 * loading view and hide it when they finish, and while it shows, further taps are refused. On
 * success the returned number is posted on the EventBus as a PhoneEvent and the screen closes.
 */
package com.beltenor.activity.userCenter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.SmsCaptchaGetBean
import com.beltenor.bean.UsersEditInfoBean
import com.beltenor.event.PhoneEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.ValidateUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.BelteNorService
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.CountDownTimerUtils
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class EditPhoneNextActivity : StatusManagerBaseActivity() {
    private lateinit var headerView: TopBarWithAddView
    private lateinit var newPhone: EditText
    private lateinit var smsCaptchaCode: EditText
    private lateinit var sendSms: TextView
    /**
     * Built in initViews after the click listener is attached; it is nullable so onDestroy and the
     * captcha callback can skip it when absent.
     */
    private var mCountDownTimerUtils: CountDownTimerUtils? = null
    /**
     * Holds the latest captcha response, whether its code was 200 or not; saving requires its data
     * to be non-null, and its captcha_id is sent as sms_cid.
     */
    var smsCaptchaGetBean: SmsCaptchaGetBean? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_phone_next
    }

    override fun initViews() {
        super.initViews()
        headerView = findViewById(R.id.headerView)
        newPhone = findViewById(R.id.newPhone)
        smsCaptchaCode = findViewById(R.id.sms_captcha_code)
        sendSms = findViewById(R.id.button_send_sms)
        // The countdown starts before the request is sent so the button changes at once;
        // getSmsCaptchaCode resets it if the server answers with a non-200 code.
        sendSms.setOnClickListener(View.OnClickListener {
            if (isShowOperatorLoadingView) {
                AppUtils.showToast("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e")
                return@OnClickListener
            }
            val phonenumber: String = getPhone()
            if (ValidateUtil.notEmpty(phonenumber, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7")) {
                mCountDownTimerUtils?.start()
                getSmsCaptchaCode(phonenumber)
            }
        })
        initTopHeaderView()
        // Configures the button for its idle, ticking and finished states, which here share one
        // background and white text.
        mCountDownTimerUtils = CountDownTimerUtils.Builder()
            .setTextView(sendSms)
            .setDefaultColor(R.color.colorWhite)
            .setDefaultBackground(R.drawable.phone_button_shape)
            .setTickColor(R.color.colorWhite)
            .setTickBackground(R.drawable.phone_button_shape)
            .setTickForegroundColor(R.color.colorWhite)
            .setFinishColor(R.color.colorWhite)
            .setFinishBackground(R.drawable.phone_button_shape)
            .builder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        if (mCountDownTimerUtils != null) mCountDownTimerUtils!!.cancel()
    }

    override fun refresh() {}

    private fun initTopHeaderView() {
        headerView.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneLeftViewClick() {}
            override fun onAloneRightViewClick() {
                if (isShowOperatorLoadingView) {
                    AppUtils.showToast("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e")
                    return
                }
                val phonenumber: String = getPhone()
                // The predicate it <= ' ' strips spaces and control characters from both ends, the
                // same rule getPhone uses.
                val code: String = smsCaptchaCode.getText().toString().trim({ it <= ' ' })
                if (!ValidateUtil.notEmpty(
                        phonenumber,
                        "\u8bf7\u8f93\u5165\u624b\u673a\u53f7"
                    )
                ) return
                if (!ValidateUtil.notEmpty(
                        code,
                        "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801"
                    )
                ) return
                // Runs after the field checks, so empty input is reported first; it blocks a save
                // until a captcha response carrying data has arrived.
                if (smsCaptchaGetBean?.data == null) {
                    AppUtils.showToastCenter("\u9a8c\u8bc1\u7801\u8fd8\u6ca1\u6709\u51c6\u5907\u597d")
                    return
                }
                saveNewPhone(phonenumber, code)
            }
        })
    }

    private fun getPhone(): String {
        return newPhone.getText().toString().trim({ it <= ' ' })
    }

    private fun saveNewPhone(phonenumber: String, code: String) {
        showOperatorLoadingView()
        BelteNorFactory.getInstance()
            .generateLoginService(object : LoginServiceCall {
                // When the user is not logged in, run is not reached, so the loader is hidden
                // here; otherwise run's callbacks hide it.
                override fun afterLoginCheck(isLogin: Boolean) {
                    if (!isLogin) hideOperatorLoadingView()
                }

                override fun run() {
                    val service: BelteNorService = BelteNorFactory.getInstance().generateService()
                    // The fields go into an anonymous HashMap subclass that mapToJson turns into
                    // the request body; sms_cid falls back to an empty string when there is no
                    // captcha data.
                    val exMap = AppUtils.mapToJson(object : HashMap<String?, String?>() {
                        init {
                            put("mobile_number", phonenumber)
                            put("sms_captcha_code", code)
                            put(
                                "sms_cid",
                                if (smsCaptchaGetBean != null && smsCaptchaGetBean!!.data != null) smsCaptchaGetBean!!.data.captcha_id else ""
                            )
                        }
                    })
                    val editMobile: Call<ResponseBody> =
                        service.editMobile("mobile", exMap)
                    editMobile.enqueue(object : CommonResponseCallback<UsersEditInfoBean?>(
                        UsersEditInfoBean::class.java
                    ) {
                        override fun onDone(baseBean: BaseBean) {
                            val loginInfoBean = baseBean as UsersEditInfoBean
                            // Only code 200 counts as success; any other code shows the server
                            // message and keeps the screen open for another try.
                            if (loginInfoBean.code == 200) {
                                EventBus.getDefault().post(PhoneEvent(loginInfoBean.data.mobile_number))
                                finish()
                            } else {
                                showMsg(loginInfoBean)
                            }
                        }

                        // Called for both outcomes, so the loading view is cleared whatever the
                        // response code.
                        override fun onAlways(baseBean: BaseBean?) {
                            hideOperatorLoadingView()
                        }
                    })
                }

                // Clears the loading view when the login-checked call itself fails.
                override fun onFailure(t: Throwable) {
                    hideOperatorLoadingView()
                }
            })
    }

    private fun getSmsCaptchaCode(phonenumber: String) {
        // The values "1" and "edit-mobile" are passed to smsCaptchaGet as given.
        val smsCaptchaGet: Call<ResponseBody> = BelteNorFactory.getInstance().generateService()
            .smsCaptchaGet(phonenumber, "1", "edit-mobile")
        showOperatorLoadingView()
        smsCaptchaGet.enqueue(object : CommonResponseCallback<SmsCaptchaGetBean?>(
            SmsCaptchaGetBean::class.java
        ) {
            override fun onDone(baseBean: BaseBean) {
                smsCaptchaGetBean = baseBean as SmsCaptchaGetBean
                // A non-200 response is still stored; its message is shown, and the countdown is
                // cancelled and forced to its finish state so the button can be tapped again at
                // once.
                if (!(smsCaptchaGetBean != null && smsCaptchaGetBean!!.code == 200)) {
                    showMsg(smsCaptchaGetBean!!)
                    if (mCountDownTimerUtils != null) {
                        mCountDownTimerUtils!!.cancel()
                        mCountDownTimerUtils!!.onFinish()
                    }
                }
            }

            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
            }
        })
    }

    companion object {
        /**
         * Starts the screen with a plain Intent and no extras, so the new number comes only from
         * what the user types.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, EditPhoneNextActivity::class.java)
            context.startActivity(intent)
        }
    }
}
