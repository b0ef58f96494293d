/*
 * Like, comment and share row for one feed Item, built from its own layout inside a LinearLayout,
 * that also shows the item's comment count. initData binds everything and installs the handlers.
 * The like tap checks login, then requests the like toggle and inverts like_status on the item
 * without waiting for a reply. A successful reply is broadcast as a UserLikeEvent instead of being
 * drawn here, so the row updates through updateZanStatus when that event is handled. updateData
 * refreshes just the comment label later.
 */
package com.beltenor.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beltenor.R
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FeedLikeBean
import com.beltenor.bean.Item
import com.beltenor.event.UserLikeEvent
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.share.TimeShareManager
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class ShareCommentLikeView(context: Context?, attrs: AttributeSet?):
    LinearLayout(context, attrs) {

    private val logShareRoot: LinearLayout
    private val logCommentRoot: LinearLayout
    private val logComment: TextView
    private val likeRoot: LinearLayout
    private val likeIcon: ImageView
    private val likeText: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_itemviewtype, this)
        this.logShareRoot = view.findViewById(R.id.logShareRoot)
        this.logCommentRoot = view.findViewById(R.id.logCommentRoot)
        this.logComment = view.findViewById(R.id.logComment)
        this.likeRoot = view.findViewById(R.id.likeRoot)
        this.likeIcon = view.findViewById(R.id.likeIcon)
        this.likeText = view.findViewById(R.id.likeText)
    }

    /**
     * Sets the selected image straight away, then a 300 ms burst: the icon grows to twice its size
     * and shrinks back while tilting 10 degrees right and then left.
     */
    private fun doAnimation(icon: ImageView) {
        icon.setImageResource(R.mipmap.ic_pl_nice_selected)
        val animatorSet = AnimatorSet()
        val scaleY = ObjectAnimator.ofFloat(icon, View.SCALE_Y, 1f, 2f, 1f)
        scaleY.setDuration(300)
        val scaleX = ObjectAnimator.ofFloat(icon, View.SCALE_X, 1f, 2f, 1f)
        scaleX.setDuration(300)
        val translationY = ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, 0f, -20f, 0f)
        translationY.setDuration(300)
        val rotation = ObjectAnimator.ofFloat(icon, View.ROTATION, 0f, 10f, 0f, -10f, 0f)
        rotation.setDuration(300)
        animatorSet.playTogether(scaleY, scaleX, rotation)
        animatorSet.start()
    }

    /**
     * The animation runs only for a new like, because zanState is the value before the tap. The
     * call goes through generateLoginService, and the feedLike request carries nothing but the
     * feed id.
     */
    private fun toZanOrCancel(feed_id: Int, zanState: Boolean) {
        if (!zanState) {
            doAnimation(likeIcon)
        }
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService().feedLike(feed_id.toString())
                    .enqueue(object : CommonResponseCallback<FeedLikeBean>(FeedLikeBean::class.java) {
                        override fun onDone(baseBean: BaseBean) {
                            baseBean as FeedLikeBean
                            // A 200 code publishes the returned like state and formatted count,
                            // keyed by the feed id as a string, to every listener; other codes are
                            // passed to showMsg.
                            if (baseBean.code == 200) {
                                val temp = baseBean.data
                                // 刷新当前列表的所有的当前的View
                                EventBus.getDefault().post(
                                    UserLikeEvent(
                                        temp.like_status,
                                        temp.like_count_format,
                                        feed_id.toString()
                                    )
                                )
                            } else {
                                showMsg(baseBean)
                            }
                        }

                        override fun onAlways(baseBean: BaseBean?) {

                        }
                    })
            }

            override fun onFailure(t: Throwable?) {

            }

            override fun afterLoginCheck(isLogin: Boolean) {

            }

        })
    }

    /**
     * Must be called before the like button works. With can_share false the share root becomes
     * INVISIBLE, so the row keeps its layout; the share click does nothing once the weakly held
     * Activity is gone.
     */
    fun initData (ac:Activity, item: Item, onClickListener: OnClickListener) {
        val activity = WeakReference(ac)
        if (item.can_share) {
            logShareRoot.visibility = View.VISIBLE
        } else {
            logShareRoot.visibility = View.INVISIBLE
        }
        logShareRoot.setOnClickListener {
            val timeShareManager = TimeShareManager()
            val ac = activity.get()
            ac?.let {
                timeShareManager.initShare(ac, item)
            }
        }
        logCommentRoot.setOnClickListener(onClickListener)
        // 5 comments gives 评论(5); zero or fewer gives 评论 alone.
        val count = item.comment_direct_count
        if (count > 0) {
            logComment.text = "评论(${count})"
        } else {
            logComment.text = "评论"
        }
        // Initial like rendering uses the item's own values and is skipped if the Activity has
        // already been released.
        activity.get()?.let { updateZanStatus(it, item.like_status, item.like_count_format) }
        likeRoot.setOnClickListener {
            if (!AuthUtil.getInstance().checkedLoginState(activity.get() as Activity)) {
                return@setOnClickListener
            } else {
                toZanOrCancel(item.id, item.like_status)
                // Inverted right after queuing, before any reply, so the item's state leads the
                // server's; a failed request leaves it inverted.
                item.like_status = !item.like_status
            }
        }
    }

    /**
     * Refreshes only the comment label, using the same rule as initData.
     */
    fun updateData (comment_direct_count: Int) {
        if (comment_direct_count > 0) {
            logComment.text = "评论(${comment_direct_count})"
        } else {
            logComment.text = "评论"
        }
    }

    /**
     * Liked means primary-colored text and the selected icon; not liked means gray text and the
     * normal icon. A count of 2 reads 赞(2), and 0 or less reads 赞.
     */
    fun updateZanStatus(ac: Activity, zanState: Boolean, zanCount: Int) {
        val color = if (zanState) {
            R.color.colorPrimary
        } else {
            R.color.colorGray9
        }
        likeText.setTextColor(ac.resources.getColor(color))
        val resId = if (zanState) {
            R.mipmap.ic_pl_nice_selected
        } else {
            R.mipmap.ic_pl_nice_normal
        }
        likeIcon.setImageResource(resId)

        // 更新文本
        val text = if (zanCount > 0) {
            "赞(${zanCount})"
        } else {
            "赞"
        }
        likeText.text = text
    }
}
