/*
 * Renders a user header with an avatar, an optional verify badge, a nickname and a follow button,
 * and sends follow or unfollow requests. initData fills the views, either from explicit values or
 * from an Item's owner, and sets the click handlers. The follow button reads the shared
 * followState string to choose between a follow call and a cancel-follow call.
 * toFollowOrCancelFollow runs that call after a login check, with the activity's loading overlay
 * shown. A successful response only posts a UserFollowEvent, so the button's look changes only
 * when updateFollowState is called.
 */
package com.beltenor.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.userCenter.HomepageActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.Item
import com.beltenor.event.UserFollowEvent
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.glide.RoundedCornersTransform
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import java.lang.ref.WeakReference

class UserTopBarView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val itemTopRoot by lazy { findViewById<ConstraintLayout>(R.id.itemTopRoot) }
    private val avatar by lazy { findViewById<ImageView>(R.id.avatar) }
    private val verifyIcon by lazy { findViewById<ImageView>(R.id.verifyIcon)}
    private val nickName by lazy { findViewById<TextView>(R.id.nickName) }
    private val followRoot by lazy { findViewById<FrameLayout>(R.id.followRoot) }
    private val follow by lazy { findViewById<TextView>(R.id.follow) }

    /**
     * Per the status comment below, this holds "0", "1" or "2". It stays empty until initData
     * runs, and with any other value the button is left unstyled and clicks on it send nothing.
     */
    private var followState: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.top_bar_itemviewtype, this)
    }

    /**
     * Restyles the follow pill with a 5f corner radius and sets its label text and colour
     * together, so they always change as one.
     */
    private fun followBackground(
        backgroundColor: Int,
        borderColor: Int,
        text: String,
        textColor: Int
    ) {
        setShape(
            followRoot,
            backgroundColor,
            borderColor,
            5f,
            false
        )
        follow.setTextColor(textColor)
        follow.text = text
    }

    /**
     * The Retrofit call is built by the caller before the login check. The overlay is shown first
     * and then hidden on exactly the paths below.
     */
    private fun toFollowOrCancelFollow(
        activity: StatusManagerBaseActivity, call: Call<ResponseBody>, id: String
    ) {
        activity.showOperatorLoadingView()
        BelteNorFactory.instance.generateLoginService(object : LoginServiceCall {
            override fun onFailure(t: Throwable?) = Unit

            override fun run() {
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        // The cast holds because FollowBean::class.java is the type passed to the
                        // callback.
                        baseBean as FollowBean
                        // Only code 200 counts as success. It toasts the server message and
                        // broadcasts the new follow_relation for this user id, and every other
                        // code goes to showMsg.
                        if (baseBean.code == 200) {
                            AppUtils.showToastCenter(baseBean.msg)
                            EventBus.getDefault().post(
                                UserFollowEvent(
                                    baseBean.data.follow_relation, "user", id
                                )
                            )
                        } else {
                            showMsg(baseBean)
                        }
                    }

                    // Runs whatever the outcome, so a finished request always clears the overlay.
                    override fun onAlways(baseBean: BaseBean?) {
                        activity.hideOperatorLoadingView()
                    }
                })
            }

            // When the check reports no login, the overlay is hidden here.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    activity.hideOperatorLoadingView()
                }
            }

        })
    }

    /**
     * followAction decides whether the follow button is shown, and isClick decides whether tapping
     * the avatar or the name opens the homepage.
     */
    fun initData(
        ac: StatusManagerBaseActivity, followAction: Boolean, icon: String, ownerName: String,
        followStatus: String, id: String, isClick: Boolean, verify_icon: String
    ) {
        // Holding the activity weakly keeps the click lambdas from pinning it; once it is gone,
        // the navigation and follow branches do nothing.
        val context = WeakReference(ac)
        // Rounds all four avatar corners by 5dp.
        val transformation = RoundedCornersTransform(
            BaseApplication.context,
            AppUtils.dip2px(5f)
        )
        transformation.setNeedCorner(true, true, true, true)
        // Loads with the application context, so the request follows the app lifecycle rather than
        // the activity's.
        Glide.with(BaseApplication.context)
            .load(icon)
            .asBitmap()
            .placeholder(R.mipmap.def_avatar)
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(transformation)
            .into(avatar)
        // An empty verify_icon hides the badge completely instead of leaving a blank slot.
        if (StringUtil.isEmpty(verify_icon)) {
            verifyIcon.setVisibility(View.GONE)
        } else {
            verifyIcon.setVisibility(View.VISIBLE)
            Glide.with(BaseApplication.context)
                .load(verify_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(verifyIcon)
        }
        nickName.text = ownerName
        // The status is stored even when the button is hidden, so a later click or update still
        // sees it.
        followState = followStatus
        if (followAction) {
            followRoot.visibility = View.VISIBLE
            updateFollowState(followState)
        } else {
            followRoot.visibility = View.GONE
        }
        // setOnClickListener replaces earlier handlers, so calling initData again on a recycled
        // view does not stack listeners.
        avatar.setOnClickListener {
            if (isClick) {
                context.get()?.let {
                    HomepageActivity.actionStart(it, id)
                }
            }
        }

        nickName.setOnClickListener {
            if (isClick) {
                context.get()?.let {
                    HomepageActivity.actionStart(it, id)
                }
            }
        }

        followRoot.setOnClickListener {
            // Stops without a request when the login check fails.
            if (!AuthUtil.instance.checkedLoginState(context.get() as Activity)) return@setOnClickListener

            val belteNorFactory = BelteNorFactory.instance

            // "0" sends followUser, while "1" and "2" both send cancelFollowUser. The button's
            // state itself is not changed here.
            when (followState) {
                "0" -> {
                    context.get()?.let {
                        toFollowOrCancelFollow(
                            it, belteNorFactory.generateService().followUser(id), id
                        )
                    }
                }

                "1" -> {
                    context.get()?.let {
                        toFollowOrCancelFollow(
                            it, belteNorFactory.generateService().cancelFollowUser(id), id
                        )
                    }
                }

                "2" -> {
                    context.get()?.let {
                        toFollowOrCancelFollow(
                            it, belteNorFactory.generateService().cancelFollowUser(id), id
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the status and restyles the button. For example, "2" gives 10dp horizontal and 5dp
     * vertical padding, a gray3 fill and border, and gray6 text.
     */
    fun updateFollowState(followStatus: String) {
        followState = followStatus
        val resources = context.resources
        when (followState) {
            /**
             * 关注状态：0：关注、1：已关注、2：互相关注
             */
            "0" -> {
                // Unfollowed: 15dp side padding, gray1 fill, and the primary colour for border and
                // text.
                followRoot.setPadding(AppUtils.dip2px(15f), AppUtils.dip2px(5f), AppUtils.dip2px(15f), AppUtils.dip2px(5f))
                followBackground(
                    resources.getColor(R.color.colorGray1), BaseApplication.getColorPrimary(), "关注", BaseApplication.getColorPrimary()
                )
            }

            "1" -> {
                followRoot.setPadding(AppUtils.dip2px(15f), AppUtils.dip2px(5f), AppUtils.dip2px(15f), AppUtils.dip2px(5f))
                followBackground(
                    resources.getColor(R.color.colorGray3),
                    resources.getColor(R.color.colorGray3),
                    "已关注",
                    resources.getColor(R.color.colorGray6)
                )
            }

            "2" -> {
                // Narrower 10dp side padding than the other states, with the same gray styling as
                // "1".
                followRoot.setPadding(AppUtils.dip2px(10f), AppUtils.dip2px(5f), AppUtils.dip2px(10f), AppUtils.dip2px(5f))
                followBackground(
                    resources.getColor(R.color.colorGray3),
                    resources.getColor(R.color.colorGray3),
                    "互相关注",
                    resources.getColor(R.color.colorGray6)
                )
            }
        }
    }

    /**
     * Pulls every field from item.owner. follow_status goes through toString so that it matches
     * the string keys that followState uses.
     */
    fun initData(ac: StatusManagerBaseActivity, item: Item) {
        val itemOwner = item.owner
        initData(
            ac,
            itemOwner.follow_action,
            itemOwner.owner_avatar_small,
            itemOwner.owner_name,
            itemOwner.follow_status.toString(),
            itemOwner.owner_key,
            itemOwner.owner_click,
            itemOwner.verify_icon
        )
    }
}
