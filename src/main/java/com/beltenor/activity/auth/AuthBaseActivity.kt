/*
 * Shared base for the authentication screens. It wires an agreement checkbox and two links that
 * open web pages whose addresses are read from SPUtils. Each instance registers with
 * AuthActivityCollector in onCreate and unregisters in onDestroy, and it reads its exit type from
 * the starting intent in onCreateStart. completeAuth ends the whole flow: it may open
 * MainActivity, clears CaptchaCodeManager, then finishes every collected auth screen with a fade.
 * Subclasses gate actions on the checkbox through setShakeAnimation and isChecked.
 */
package com.beltenor.activity.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.activity.MainActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.util.AuthActivityCollector
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.CheckBox
import com.beltenor.webview.NativeWebViewActivity

abstract class AuthBaseActivity : StatusManagerBaseActivity(), View.OnClickListener {

    companion object {

        const val BIND_PROVIDER_WEIXIN = "weixin"

        /**
         * Exit types: with ENTER_MAIN completeAuth opens MainActivity, while ENTER_BEFORE only
         * closes the auth screens and returns to whatever was beneath them.
         */
        var ENTER_MAIN = 0
        var ENTER_BEFORE = 1
        const val EXIT_TYPE_INTENT_NAME = "exitType"

        /**
         * The exit type travels as an intent extra and is read back by the started screen in
         * onCreateStart.
         */
        fun actionStart(ctx: Context, activityClass: Class<*>, exitType: Int) {
            val intent = Intent(ctx, activityClass)
            intent.putExtra(EXIT_TYPE_INTENT_NAME, exitType)
            ctx.startActivity(intent)
        }

    }

    private lateinit var protocol: TextView
    private lateinit var privacyPolicy: TextView
    private lateinit var checkBox: CheckBox
    private lateinit var bottomRoot: ConstraintLayout

    /**
     * Mirrors the agreement checkbox. It starts false and is changed only by the checkbox listener
     * below.
     */
    var checked = false

    var exitType = ENTER_MAIN

    override fun initViews() {
        super.initViews()
        bottomRoot = findViewById(R.id.bottomRoot)
        checkBox = findViewById(R.id.checkBox)
        protocol = findViewById(R.id.protocol)
        protocol.setOnClickListener(this)
        privacyPolicy = findViewById(R.id.privacyPolicy)
        privacyPolicy.setOnClickListener(this)
        // The listener copies the new state into checked so that isChecked and setShakeAnimation
        // can see it.
        checkBox.setCheckBoxListener(object : CheckBox.CheckBoxListener {
            override fun onCheckChange(isChecked: Boolean) {
                checked = isChecked
                checkBox.setChecked(isChecked)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.protocol -> {
                // The page address is stored under this SPUtils key and is opened in
                // NativeWebViewActivity with a fixed title.
                val string = SPUtils.getString("protocol_user")
                NativeWebViewActivity.actionStart(this, string, true, "用户协议")
            }
            R.id.privacyPolicy -> {
                val string = SPUtils.getString("protocol_privacy")
                NativeWebViewActivity.actionStart(this, string, true, "隐私政策")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthActivityCollector.addActivity(this)
    }

    override fun onCreateStart(savedInstanceState: Bundle?) {
        super.onCreateStart(savedInstanceState)
        // A null intent or a missing extra falls back to ENTER_MAIN.
        exitType = intent?.getIntExtra(EXIT_TYPE_INTENT_NAME, ENTER_MAIN) ?: ENTER_MAIN
    }

    override fun onDestroy() {
        super.onDestroy()
        AuthActivityCollector.removeActivity(this)
    }


    fun completeAuth() {
        if (exitType == ENTER_MAIN) {
            MainActivity.actionStart(this)
        }
        // Clears CaptchaCodeManager so the next auth flow does not reuse its state.
        CaptchaCodeManager.getInstance().clear()
        setCurFinishActivityTransition(
            FinishActivityTransition(
                R.anim.activity_fade_in,
                R.anim.activity_anim_no
            )
        )
        // The fade transition is set before this call so it is in place when the screens close.
        // This call finishes every registered auth screen, including this one.
        AuthActivityCollector.finishAll()
    }

    /**
     * Only warns when the box is unchecked and returns nothing, so callers still test isChecked
     * themselves.
     */
    fun setShakeAnimation() {
        if (!checked) {
            AppUtils.showToast("请阅读并勾选用户协议和隐私政策")
            val animation = AnimationUtils.loadAnimation(this, R.anim.checkbox_shake)
            bottomRoot.startAnimation(animation)
        }
    }

    fun isChecked(): Boolean {
        return checked
    }

    fun setBottomGone() {
        bottomRoot.visibility = View.GONE
    }

    /**
     * Only the length is tested. "13800000000" passes, and so would any 11 characters, letters
     * included.
     */
    fun isPhoneNumber(phone: String): Boolean {
        return phone.length == 11
    }
}
