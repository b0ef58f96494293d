/*
 * Shows the reply count and like state of one comment and handles taps on both. initData binds a
 * CommentItem: it paints the like icon, color and count through updateZanStatus, wires the reply
 * area to ReplyCommentDialog and wires the like area to toZanOrCancel. toZanOrCancel plays a
 * bounce animation when liking, sends the like request inside a login check and, on success, posts
 * a UserLikeEvent with the server's status and count. Nothing in this class subscribes to that
 * event, so the count text is redrawn only when initData runs again.
 */
package com.beltenor.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.bean.BaseBean
import com.beltenor.bean.CommentItem
import com.beltenor.bean.FeedLikeBean
import com.beltenor.event.UserLikeEvent
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.dialog.ReplyCommentDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import org.greenrobot.eventbus.EventBus

class CommentLikeView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val logCommentRoot: LinearLayout
    private val logComment: TextView
    private val likeRoot: LinearLayout
    private val likeIcon: ImageView
    private val likeText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_comment_like, this)
        logCommentRoot = findViewById(R.id.logCommentRoot) as LinearLayout
        logComment = findViewById(R.id.logComment) as TextView

        likeRoot = findViewById(R.id.likeRoot) as LinearLayout
        likeIcon = findViewById(R.id.likeIcon) as ImageView
        likeText = findViewById(R.id.likeText) as TextView

    }

    /**
     * Sets the selected icon and plays a 300 ms pulse, started together: both scales go 1 to 2 to
     * 1 while the rotation wobbles 0, 10, 0, -10, 0 degrees.
     */
    private fun doAnimation(icon: ImageView) {
        icon.setImageResource(R.mipmap.ic_pl_nice_selected)
        val set = AnimatorSet()
        val y: ObjectAnimator = ObjectAnimator.ofFloat(icon, ImageView.SCALE_Y, 1f, 2f, 1f)
            .apply { duration = 300L }
        val x: ObjectAnimator = ObjectAnimator.ofFloat(icon, ImageView.SCALE_X, 1f, 2f, 1f)
            .apply { duration = 300L }
        ObjectAnimator.ofFloat(icon, ImageView.TRANSLATION_Y, 0f, -20f, 0f)
            .setDuration(300)
        val rotation: ObjectAnimator =
            ObjectAnimator.ofFloat(icon, ImageView.ROTATION, 0f, 10f, 0f, -10f, 0f)
                .apply { duration = 300L }
        set.playTogether(y, x, rotation)
        set.start()
    }

    /**
     * zanState is the status before the tap, so the animation plays only when going from not liked
     * to liked. The request sends only comment_id, so which way it toggles is decided by the
     * server.
     */
    private fun toZanOrCancel(comment_id: String, zanState: Boolean, commentType: String) {

        if (!zanState) {
            doAnimation(likeIcon)
        }

        // 这里做去除 或者增加
        BelteNorFactory.instance.generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.instance.generateService().feedCommentLike(comment_id)
                    .enqueue(object : CommonResponseCallback<FeedLikeBean>(FeedLikeBean::class.java) {
                        override fun onDone(baseBean: BaseBean) {
                            val resultBean = baseBean as FeedLikeBean
                            // Only code 200 counts as success; the event carries the returned
                            // status and count along with comment_id, the fixed type "comment" and
                            // the caller's commentType.
                            if (resultBean.code == 200) {
                                val data = resultBean.data
                                // 同时post出去全局更新去掉
                                EventBus.getDefault().post(
                                    UserLikeEvent(
                                        data.like_status, data.like_count_format,
                                        comment_id,"comment",commentType
                                    )
                                )
                            } else {
                                showMsg(resultBean)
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

    private fun updateZanStatus(
        ac: Activity,
        zanState: Boolean,
        zanCount: Int
    ) {
        val colorId = if (zanState) R.color.colorPrimary else R.color.colorGray9
        val drawable = if (zanState) R.mipmap.ic_pl_nice_selected else R.mipmap.ic_pl_nice_normal
        likeText.setTextColor(ac.resources.getColor(colorId))
        likeIcon.setImageResource(drawable)
        // A count of 0 or less shows an empty label, and 3 shows "3".
        val countStr = if (zanCount > 0) "${zanCount}" else ""
        likeText.text = countStr
    }

    fun initData(ac: StatusManagerBaseActivity, item: CommentItem, commentType: String) {
        logCommentRoot.setOnClickListener {
            // log回复评论
            val id = item.id
            val nickname = item.from_user.nickname
            val target_id = item.target_id
            ReplyCommentDialog.show(ac, id, nickname, target_id, ac.supportFragmentManager)
        }
        val zanState = item.like_status
        val zanCount = item.like_count_format
        updateZanStatus(ac, zanState, zanCount)
        // Cleared first so the label is blank whenever reply_count is 0, whatever text it held
        // before.
        logComment.text = ""
        if(item.reply_count>0){
            logComment.text = "${item.reply_count}"
        }
        // The item's like_status is flipped right after the request starts, without waiting for
        // the reply. For example, false is passed as false (animation, then request) and the item
        // becomes true, so the next tap passes true and skips the animation.
        likeRoot.setOnClickListener {
            toZanOrCancel(item.id, item.like_status,commentType)
            item.like_status = !item.like_status
        }
    }

}
