/*
 * Shows a floating card that offers a free VIP claim, with a close button and a claim button. A
 * tap on claim shows an operator loading view and sends getVipSuccess through the BelteNorFactory
 * service. The loading view acts as a guard against sending the request twice. The callback hides
 * it whatever the outcome. On a response code of 200, it shows a centred toast, posts FreeVipEvent
 * on the default EventBus for other subscribers, and closes the card. The card width is fixed in
 * initViews, and the intent carries no data.
 */
package com.beltenor.activity.floatinglayer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.transition.FinishActivityTransition
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.bean.BaseBean
import com.beltenor.event.FreeVipEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import org.greenrobot.eventbus.EventBus

class FreeVipActivity : StatusManagerBaseActivity(), View.OnClickListener {

    override fun initViews() {
        super.initViews()
        val cardView: CardView = findViewById(R.id.cardView)
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        val getVip: TextView = findViewById<TextView>(R.id.getVip)
            .apply {
                setOnClickListener(this@FreeVipActivity)
                setShape(this, R.color.colorPrimary, R.color.colorPrimary, 5f)
            }

        var layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        // The card width comes from 260 passed through AppUtils.dip2px, not from the layout file,
        // and the height is left as the layout defines it.
        layoutParams.width = AppUtils.dip2px(260f)
        cardView.layoutParams = layoutParams
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.close -> {
                finish()
            }
            R.id.getVip -> {
                // While the loading view is showing, a request is still in flight, so extra taps
                // return here and send no duplicate request.
                if (isShowOperatorLoadingView()){
                    return
                }
                showOperatorLoadingView()
                BelteNorFactory.getInstance().generateService().getVipSuccess("")
                    .enqueue(object : CommonResponseCallback<BaseBean>(BaseBean::class.java) {
                        // Hiding the loading view here clears the guard in onClick, so the claim
                        // button works again after any reply.
                        override fun onAlways(baseBean: BaseBean?) {
                            hideOperatorLoadingView()
                        }

                        override fun onDone(baseBean: BaseBean) {
                            // Any other code leaves the card open, and this callback shows no
                            // message.
                            if (baseBean.code == 200) {
                                AppUtils.showToastCenter("领取成功！")
                                // The event goes out before finish, so subscribers can refresh VIP
                                // state while the card closes.
                                EventBus.getDefault().post(FreeVipEvent())
                                finish()
                            }
                        }
                    })
            }
        }
    }

    override fun onCreateEnd(savedInstanceState: Bundle?) {
        super.onCreateEnd(savedInstanceState)
        setCurFinishActivityTransition(FinishActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
    }

    /**
     * Because back is ignored, the close button and a successful claim are the only ways off this
     * screen.
     */
    override fun onBackPressed() {
        // Back press is intentionally ignored
    }

    override fun refresh() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_free_vip
    }


    override fun setOrientation(): Boolean {
        return false
    }

    companion object {

        //START ACTIVITY
        fun actionStart(currentActivity: AbstractActivity) {
            // Both start animations use the static resource, matching the finish transition set in
            // onCreateEnd.
            currentActivity.setCurStartActivityTransition(StartActivityTransition(R.anim.activity_anim_static, R.anim.activity_anim_static))
            val intent = Intent(currentActivity, FreeVipActivity::class.java)
            // Starts in a new task, as the other floating screens do.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            currentActivity.startActivity(intent)
        }
    }
}
