/*
 * Renders an author header (avatar, verification badge, name, time and a follow button) and sends
 * follow and unfollow requests from it. initData binds the data and installs the click listeners,
 * holding the activity only through a WeakReference. updateFollowState restyles the button and
 * records the status in currentFollowStatus. The button's click handler reads that status to
 * choose followUser or cancelFollowUser. toFollowOrCancelFollow wraps the request in a login check
 * and a loading view. On a 200 response it feeds the server's follow_relation back into
 * updateFollowState and posts a UserFollowEvent.
 */
package com.beltenor.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.activity.userCenter.HomepageActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.Item
import com.beltenor.event.UserFollowEvent
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.glide.RoundedCornersTransform
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beltenor.utils.app.LoginServiceCall
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import retrofit2.Call

class UserTopView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Child views are looked up once, in init, after the layout is inflated into this view.
     */
    private val itemTopRoot: ConstraintLayout
    private val avatar: ImageView
    private val verifyIcon: ImageView
    private val nickName: TextView
    private val followRoot: ConstraintLayout
    private val follow: TextView
    private val dateText: TextView
    /**
     * Written only by updateFollowState and read by the follow click handler. While it is empty,
     * or holds any code other than the three constants, a click on the button matches no branch
     * and sends nothing.
     */
    private var currentFollowStatus: String = ""

    init {
        // The layout is inflated with this view as its parent, so the findViewById calls below can
        // resolve the children.
        LayoutInflater.from(context).inflate(R.layout.top_itemviewtype, this)

        itemTopRoot = findViewById(R.id.itemTopRoot)
        avatar = findViewById(R.id.avatar)
        verifyIcon = findViewById(R.id.verifyIcon)
        nickName = findViewById(R.id.nickName)
        followRoot = findViewById(R.id.followRoot)
        follow = findViewById(R.id.follow)
        dateText = findViewById(R.id.dateText)
    }

    /**
     * The corner value is fixed at 20f for every state; only the colours and the label change
     * between states.
     */
    private fun followBackground(
        bgColor: Int,
        strokeColor: Int,
        string: String,
        textColor: Int
    ) {
        setShape(followRoot, bgColor, strokeColor, 20f, false)
        follow.setTextColor(textColor)
        follow.text = string
    }

    /**
     * The status is stored before any styling, so an unknown code is still recorded even though it
     * leaves the button's look unchanged.
     */
    fun updateFollowState(followStatus: String) {
        currentFollowStatus = followStatus
        val resources = context.resources
        when (followStatus) {
            TYPE_FOLLOW_STATUS_0 -> {
                //未关注
                followRoot.setPadding(AppUtils.dip2px(15f), AppUtils.dip2px(5f), AppUtils.dip2px(15f), AppUtils.dip2px(5f))
                followBackground(
                    resources.getColor(R.color.colorGray1), BaseApplication.getColorPrimary(), "关注",
                    BaseApplication.getColorPrimary()
                )
            }
            TYPE_FOLLOW_STATUS_1 -> {
                //已关注
                followRoot.setPadding(AppUtils.dip2px(15f), AppUtils.dip2px(5f), AppUtils.dip2px(15f), AppUtils.dip2px(5f))
                followBackground(
                    resources.getColor(R.color.colorGray3),
                    resources.getColor(R.color.colorGray3),
                    "已关注",
                    resources.getColor(R.color.colorGray6)
                )
            }
            // The four-character label gets 10dp of horizontal padding here, where the other two
            // states get 15dp.
            TYPE_FOLLOW_STATUS_2 -> {
                //互相关注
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
     * Shows the loading view before the login check. When the check reports no login, the loading
     * view is hidden and the call is never enqueued.
     */
    private fun toFollowOrCancelFollow(
        activity: StatusManagerBaseActivity,
        call: Call<ResponseBody>,
        id: String
    ) {
        activity.showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    activity.hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable?) {
            }

            override fun run() {
                // The callback is built with FollowBean::class.java, which is why onDone casts the
                // BaseBean to FollowBean.
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onAlways(baseBean: BaseBean?) {
                        activity.hideOperatorLoadingView()
                    }

                    override fun onDone(baseBean: BaseBean) {
                        val data = baseBean as FollowBean
                        // On success the button is restyled from the server's follow_relation
                        // rather than from the requested action. For example, following someone
                        // who already follows you can return "2" and show the mutual state. The
                        // event carries the type "user" and the id so that other EventBus
                        // subscribers can update their own state.
                        if (data.code == 200) {
                            updateFollowState(data.data.follow_relation)
                            AppUtils.showToastCenter(data.msg)
                            EventBus.getDefault()
                                .post(
                                    UserFollowEvent(
                                        data.data.follow_relation,
                                        "user",
                                        id
                                    )
                                )
                        } else {
                            showMsg(data)
                        }
                    }
                })
            }
        })
    }

    /**
     * The listener reaches the activity only through the weak reference, so it does not keep the
     * activity alive. A click after the activity has been collected does nothing.
     */
    fun topRootClick(ac: AbstractActivity, id: String) {
        val reference = WeakReference(ac)
        itemTopRoot.setOnClickListener {
            reference.get()?.apply {
                TimeDetailActivity.actionStart(this, id)
            }
        }
    }

    fun initData(
        ac: StatusManagerBaseActivity,
        followAction: Boolean,
        icon: String,
        ownerName: String,
        createAt: String,
        followStatus: String,
        ownerType: String,
        id: String,
        isShowSendText: Boolean,
        isClick: Boolean,
        verify_icon: String
    ) {
        val reference = WeakReference(ac)
        // Applies a 5dp rounded corner to all four corners of the avatar. asBitmap is used because
        // the transform works on bitmaps. The application context ties the load to the
        // application's lifecycle rather than the activity's.
        val transform = RoundedCornersTransform(
            BaseApplication.getContext(),
            AppUtils.dip2px(5f)
        )
        transform.setNeedCorner(true, true, true, true)
        Glide.with(BaseApplication.getContext()).load(icon)
            .asBitmap()
            .placeholder(R.mipmap.def_avatar)
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(transform)
            .into(avatar)

        // Both branches set the visibility, so calling initData again on the same view never
        // leaves a badge from earlier data showing.
        if (StringUtil.isEmpty(verify_icon)) {
            verifyIcon.visibility = View.GONE
        } else {
            verifyIcon.visibility = View.VISIBLE
            Glide.with(BaseApplication.getContext())
                .load(verify_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(verifyIcon)
        }

        nickName.text = ownerName
        dateText.text = createAt
        // When followAction is false the button is only hidden and updateFollowState is not
        // called, so currentFollowStatus keeps whatever value it had before.
        if (followAction) {
            followRoot.visibility = View.VISIBLE
            updateFollowState(followStatus)
        } else {
            followRoot.visibility = View.GONE
        }

        // isClick is checked inside the listener. The listener is installed either way, but it
        // opens the homepage only when isClick is true.
        avatar.setOnClickListener {
            if (isClick) {
                reference.get()?.apply {
                    HomepageActivity.actionStart(this, id)
                }
            }
        }
        nickName.setOnClickListener {
            if (isClick) {
                reference.get()?.apply {
                    HomepageActivity.actionStart(this, id)
                }
            }
        }

        // Branches on the latest follow status shown on the button. Status "0" follows, while "1" and "2"
        // both cancel.
        followRoot.setOnClickListener {
            val ac = reference.get() as Activity
            // When checkedLoginState returns false, the click stops here and no request is built.
            if (!AuthUtil.getInstance().checkedLoginState(ac)) {
                return@setOnClickListener
            }
            val service = BelteNorFactory.getInstance()
            when (currentFollowStatus) {
                TYPE_FOLLOW_STATUS_0 -> {
                    //未关注=>关注
                    reference.get()?.apply { toFollowOrCancelFollow(this, service.generateService().followUser(id), id) }
                }
                TYPE_FOLLOW_STATUS_1 -> {
                    //已关注=>取消关注
                    reference.get()?.apply { toFollowOrCancelFollow(this, service.generateService().cancelFollowUser(id), id) }
                }
                TYPE_FOLLOW_STATUS_2 -> {
                    //互相关注=>取消关注
                    reference.get()?.apply { toFollowOrCancelFollow(this, service.generateService().cancelFollowUser(id), id) }
                }
            }
        }
    }

    /**
     * follow_status is converted with toString so that it can match the string constants; for
     * example, 1 becomes "1". isShowSendText is always passed as true.
     */
    fun initData(ac: StatusManagerBaseActivity, item: Item) {
        initData(
            ac,
            item.owner.follow_action,
            item.owner.owner_avatar_small,
            item.owner.owner_name,
            item.publish_time_str,
            item.owner.follow_status.toString(),
            item.owner.owner_type,
            item.owner.owner_key,
            true,
            item.owner.owner_click,
            item.owner.verify_icon
        )
    }
}
