/*
 * Landing auth screen that offers password login, SMS captcha login, WeChat authorisation and a
 * skip option. A static showing flag is set when the screen is started and cleared in onDestroy.
 * In the WeChat path, WeiXinAuthView first asks onAuthBefore for the agreement gate. The code then
 * arrives as an EventBus event and is passed to sendWxLoginRequest. On success the user either
 * goes on to phone binding or the flow completes. refresh builds a LevelListDrawable that cycles
 * three GIFs by changing its level when each one finishes.
 */
package com.beltenor.activity.auth

import android.content.Context
import android.graphics.drawable.LevelListDrawable
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.bean.LoginWeixinBean
import com.beltenor.event.WxLoginAuthCompleteEvent
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.WeiXinAuthView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class AuthIndexActivity : AuthBaseActivity() {

    private lateinit var gifImageView: GifImageView
    private lateinit var noLoginText: TextView
    private lateinit var passWordLogin: TextView
    private lateinit var captchaLogin: TextView
    private lateinit var weiXinAuth: WeiXinAuthView
    private lateinit var list: ArrayList<GifDrawable?>

    companion object {

        // Set in actionStart and cleared in onDestroy. isShowing exposes it to other code.
        private var showing = false

        // ctx is cast to AbstractActivity, so any other Context throws. finishPrev only decides
        // whether the fade is installed as the caller's finish or start transition. The caller
        // itself is not finished here.
        private fun actionStart(ctx: Context, finishPrev: Boolean, exitType: Int) {
            showing = true
            val activity = ctx as AbstractActivity
            if (finishPrev)
                activity.setCurFinishActivityTransition(
                    FinishActivityTransition(
                        R.anim.activity_fade_in,
                        R.anim.activity_anim_no
                    )
                )
            else
                activity.setCurStartActivityTransition(
                    StartActivityTransition(
                        R.anim.activity_fade_in,
                        R.anim.activity_anim_no
                    )
                )
            AuthBaseActivity.actionStart(ctx, AuthIndexActivity::class.java, exitType)
        }

        fun actionStartForBefore(ctx: Context, finishPrev: Boolean) {
            actionStart(ctx, finishPrev, ENTER_BEFORE)
        }

        fun actionStartForMain(ctx: Context, finishPrev: Boolean) {
            actionStart(ctx, finishPrev, ENTER_MAIN)
        }

        fun isShowing(): Boolean {
            return showing
        }
    }


    override fun initViews() {
        super.initViews()
        gifImageView = findViewById(R.id.gifImageView)
        noLoginText = findViewById(R.id.noLoginText)
        noLoginText.setOnClickListener(this)
        passWordLogin = findViewById(R.id.passWordLogin)
        passWordLogin.setOnClickListener(this)
        captchaLogin = findViewById(R.id.captchaLogin)
        captchaLogin.setOnClickListener(this)
        weiXinAuth = findViewById(R.id.weiXinAuth)
        weiXinAuth.setActivity(this)
        weiXinAuth.setOnWeiXinAuthListener(object : WeiXinAuthView.OnWeiXinAuthListener {
            // setShakeAnimation warns only when the box is unchecked. Returning isChecked lets the
            // view stop the authorisation until the agreement is ticked.
            override fun onAuthBefore(): Boolean {
                setShakeAnimation()
                return isChecked()
            }

            override fun onAuthSuccess(bean: LoginWeixinBean) {
                // An unbound WeChat account goes to the phone-number screen with bind_sid.
                // exitType is passed along so that the later completion takes the same route.
                if (!bean.data.bind)
                    AuthPhoneNumberActivity.actionStart(
                        this@AuthIndexActivity, exitType, "bindXeiXin",
                        bean.data.bind_sid
                    )
                else {
                    completeAuth()
                }

            }

        })
        passWordLogin.setShape(R.color.colorPrimary, R.color.colorPrimary, 30F)
        captchaLogin.setShape(R.color.colorTransparent, R.color.colorPrimary, 30F)
        val layoutParams = gifImageView.layoutParams as ConstraintLayout.LayoutParams
        // Height keeps a 333:375 ratio to the value from AppUtils.getNeedWidth(0). For example,
        // 750 gives 333*750/375 = 666.
        layoutParams.height = 333 * AppUtils.getNeedWidth(0) / 375
        gifImageView.layoutParams = layoutParams


    }

    override fun onClick(v: View) {
        // The base class handles the two agreement links. The branches below cover this screen's
        // own buttons.
        super.onClick(v)
        when (v.id) {
            R.id.passWordLogin -> {
                AuthPassWordLoginActivity.actionStart(this, exitType)
            }
            R.id.captchaLogin -> {
                AuthPhoneNumberActivity.actionStart(this, exitType, "sms_login")
            }
            R.id.noLoginText -> {
                completeAuth()
            }
        }
    }

    override fun refresh() {
        list = arrayListOf()
        list.add(GifDrawable.createFromResource(resources, R.drawable.login_gif1))
        list.add(GifDrawable.createFromResource(resources, R.drawable.login_gif2))
        list.add(GifDrawable.createFromResource(resources, R.drawable.login_gif3))
        val listDrawable = LevelListDrawable()


        // Each GIF gets a band of ten levels: index 0 gets 1..10, index 1 gets 11..20 and index 2
        // gets 21..30.
        for (item in list) {
            val i = list.indexOf(item) * 10
            listDrawable.addLevel(i + 1, i + 10, item)
        }
        // Level 5 falls in the first band, so the first GIF shows first.
        listDrawable.setLevel(5)
        gifImageView.setBackgroundDrawable(listDrawable)
        // when one GIF finishes, switch the level so the next one plays
        list[0]?.addAnimationListener { listDrawable.setLevel(15) }
        // The chain runs 15, then 25, then back to 5. When each GIF's animation ends, the next
        // band is selected, and after the third GIF the cycle returns to the first.
        list[1]?.addAnimationListener { listDrawable.setLevel(25) }
        list[2]?.addAnimationListener { listDrawable.setLevel(5) }
    }

    override fun getLayoutId(): Int = R.layout.activity_auth_index


    /**
     * Back goes through completeAuth. With ENTER_MAIN this opens MainActivity rather than simply
     * leaving.
     */
    override fun onBackPressed() {
        completeAuth()
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so the view call below is made from the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLoginAuthCompleteEvent(event: WxLoginAuthCompleteEvent) {
        val code = event.code
        weiXinAuth.sendWxLoginRequest(code)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Recycling frees the GIF buffers. This relies on refresh having filled list, because list
        // is lateinit.
        showing = false
        list[0]?.recycle()
        list[1]?.recycle()
        list[2]?.recycle()
    }

}
