/*
 * Shows a consent dialog for the user and privacy agreements and sends the user's choice over
 * EventBus. initViews builds the description text from string resources, styles the two buttons
 * and sizes the card from AppUtils values. Two segments of the text are clickable and open the
 * agreement pages in NativeWebViewActivity; the other segments are only colored. Agreeing stores
 * the privacyPolicy flag in SPUtils and then posts PrivacyPolicyEvent(true). Disagreeing posts
 * PrivacyPolicyEvent(false) and stores nothing. Back presses are ignored, so the two buttons are
 * the only way to close the dialog.
 */
package com.beltenor.activity.floatinglayer

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.event.PrivacyPolicyEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape
import com.beltenor.utils.sp.SPUtils
import com.beltenor.webview.NativeWebViewActivity
import org.greenrobot.eventbus.EventBus

/**
 * 隐私协议
 *
 */
class AppPrivacyPolicyActivity : StatusManagerBaseActivity(), View.OnClickListener {

    companion object {
        fun actionStart(currentActivity: AbstractActivity) {
            currentActivity.setCurStartActivityTransition(
                StartActivityTransition(
                    R.anim.activity_anim_static, R.anim.activity_anim_static
                )
            )
            val intent = Intent(currentActivity, AppPrivacyPolicyActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            currentActivity.startActivity(intent)
        }
    }

    /**
     * 拼接协议说明文字
     *
     */
    private fun spannableString() {
        val desc = findViewById<TextView>(R.id.desc)
        // private_msg_1 stays unstyled, and every later segment is appended after it in a fixed
        // order, with msg_9 placed before msg_6.
        val text = SpannableStringBuilder(resources.getString(R.string.private_msg_1))

        val msg_2 = resources.getString(R.string.private_msg_2)
        val spanStr_2 = underLineClickSpan(msg_2, resources.getColor(R.color.colorGray8),null,false)

        val msg_3 = resources.getString(R.string.private_msg_3)
        // The last argument picks the title of the web page: true gives the user agreement title,
        // false the privacy policy title.
        val spanStr_3 = underLineClickSpan(msg_3, resources.getColor(R.color.colorPrimary),"https://m.sampleapp.example/protocol/detail?id=1",true)

        // The connector text is written in the code instead of coming from resources, and it gets
        // no link.
        val msg_with = "与"
        val spanStr_with = underLineClickSpan(msg_with, resources.getColor(R.color.colorGray8),null,false)

        val msg_4 = resources.getString(R.string.private_msg_4)
        val spanStr_4 = underLineClickSpan(msg_4, resources.getColor(R.color.colorPrimary),"https://m.sampleapp.example/protocol/detail?id=2",false)

        val msg_5 = resources.getString(R.string.private_msg_5)
        val spanStr_5 = underLineClickSpan(msg_5, resources.getColor(R.color.colorGray8),null,false)

        val msg_9 = resources.getString(R.string.private_msg_9)
        val spanStr_9 = underLineClickSpan(msg_9, resources.getColor(R.color.colorGray8),null,false)

        val msg_6 = resources.getString(R.string.private_msg_6)
        val spanStr_6 = underLineClickSpan(msg_6, resources.getColor(R.color.colorGray8),null,false)

        val msg_7 = resources.getString(R.string.private_msg_7)
        val spanStr_7 = underLineClickSpan(msg_7, resources.getColor(R.color.colorGray8),null,false)

        text.append(spanStr_2).append(spanStr_3).append(spanStr_with).append(spanStr_4)
            .append(spanStr_5).append(spanStr_9).append(spanStr_6).append(spanStr_7)

        // LinkMovementMethod is what lets the ClickableSpan segments receive taps; without it they
        // are drawn in color but do nothing when tapped.
        desc.text = text; desc.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 生成带颜色的文字，url 不为空时可点击打开网页
     *
     */
    private fun underLineClickSpan(
        content: String,
        color: Int,
        url: String?,
        isProtocolUser: Boolean,
    ): SpannableString {
        val string = SpannableString(content)
        // The color span covers the whole segment. The clickable span is added only when url is
        // neither null nor empty, so the url!! in onClick always has a value.
        string.setSpan(ForegroundColorSpan(color), 0, content.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE); if (!TextUtils.isEmpty(url)) {
            string.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val title = if(isProtocolUser) "示例用户协议" else "示例隐私政策"
                    // Before the page opens, stores an appid value made of a fixed prefix and the
                    // current time in milliseconds, so each tap writes a new value.
                    SPUtils.put("appid","sampleapp" + System.currentTimeMillis())
                    NativeWebViewActivity.actionStart(this@AppPrivacyPolicyActivity, url!!,true,title)
                }


                override fun updateDrawState(ds: TextPaint) {
                    // Because super is not called, ClickableSpan's default link styling is
                    // skipped: the text keeps the ForegroundColorSpan color and is drawn without
                    // an underline.
                    ds.isUnderlineText = false //无下划线
                }
            }, 0,  content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }; return string
    }

    /**
     * 初始化View
     */
    override fun initViews() {
        super.initViews()
        val cardView = findViewById<CardView>(R.id.cardView)



        //协议转换
        spannableString()

        val agree = findViewById<TextView>(R.id.agree); agree.setOnClickListener(this)
        // Both buttons get a filled shape with corner radius 25f, in the primary color for agree
        // and in gray for disagree.
        setShape(agree, R.color.colorPrimary, R.color.colorPrimary, 25f)
        val disagree = findViewById<TextView>(R.id.disagree); disagree.setOnClickListener(this)
        setShape(disagree, R.color.colorGray6, R.color.colorGray6, 25f)

        //适配
        val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        // The card is 80% of the width and 70% of the height taken from AppUtils; with 1080 by
        // 1920 it becomes 864 by 1344.
        val cardWidth = AppUtils.getNeedWidth(0) * 8 / 10
        val cardHeight = AppUtils.getNeedHeight(this,0) * 7 / 10
        layoutParams.width = cardWidth
        layoutParams.height = cardHeight
        cardView.layoutParams = layoutParams
    }

    /**
     * 点击触发
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.disagree -> {
                // finish only schedules the close, so this instance still posts the event on the
                // next line.
                finish()
                EventBus.getDefault().post(PrivacyPolicyEvent(false))
            }
            R.id.agree -> {
                finish()
                // The flag is written before the event is posted, so a subscriber that reads
                // SPUtils when the event arrives already sees true.
                SPUtils.put("privacyPolicy", true)
                EventBus.getDefault().post(PrivacyPolicyEvent(true))
            }
            else -> {}
        }
    }

    /**
     * 启动流程完成的回调
     */
    override fun onCreateEnd(savedInstanceState: Bundle?) {
        super.onCreateEnd(savedInstanceState)
        setCurFinishActivityTransition(
            FinishActivityTransition(
                R.anim.activity_anim_static, R.anim.activity_anim_static
            )
        )
    }

    /**
     * 刷新事件
     */
    override fun refresh() {
    }

    /**
     * 返回事件
     */
    override fun onBackPressed() {
    }

    /**
     * Activity的布局
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_policy
    }

    /**
     * 活动方向
     */
    override fun setOrientation(): Boolean {
        return false
    }


}
