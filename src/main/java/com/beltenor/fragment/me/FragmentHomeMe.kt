/*
 * Shows the signed-in user's profile page and routes its taps to other screens. The flow runs from
 * initView, which binds the views, to query, which calls loginUserQuery; on code 200 query stores
 * the result in userBean and showInfo paints the views from it. The @Subscribe handlers then keep
 * that state current: some patch single fields of userBean locally, and others re-run query or
 * refreshVip. onClick and the handlers read userBean, so they assume initView has run and a query
 * has succeeded at least once, because reading the lateinit field before that throws.
 */
package com.beltenor.fragment.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.beltenor.R
import com.beltenor.activity.VipActivity
import com.beltenor.activity.medal.MedalListActivity
import com.beltenor.activity.messagecenter.MessageCenterActivity
import com.beltenor.activity.userCenter.CouponActivity
import com.beltenor.activity.userCenter.EditAccountActivity
import com.beltenor.activity.userCenter.FollowFansActivity
import com.beltenor.activity.userCenter.HomepageActivity
import com.beltenor.activity.userCenter.InviteCodeActivity
import com.beltenor.activity.userCenter.user.SettingCenterActivity
import com.beltenor.activity.yogagym.BrandListActivity
import com.beltenor.adapter.FollowFansRecyclerViewAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.HomePageRecyclerViewBean
import com.beltenor.bean.UserBean
import com.beltenor.event.AvatarEvent
import com.beltenor.event.CouponEvent
import com.beltenor.event.FreeVipEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.MessageCenterEvent
import com.beltenor.event.MsgReadEvent
import com.beltenor.event.NewMessageEvent
import com.beltenor.event.NickNameEvent
import com.beltenor.event.PhoneEvent
import com.beltenor.event.PlayLineEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.event.VipExchangeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.event.WxBindEvent
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.StringUtil
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LocationUtil
import com.beltenor.utils.app.WeixinUtil
import com.beltenor.utils.glide.BlurTransformation
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.sp.SPUtils
import com.beltenor.view.BottomRoundImageView
import com.beltenor.view.recyclerView.BaseTypeRecyclerView
import com.beltenor.webview.NativeWebViewActivity
import com.beltenor.webview.UploadFileWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * The fragment is its own click listener: initView registers `this` on every tappable view, and
 * onClick dispatches on the view id.
 */
class FragmentHomeMe : StatusManagerBaseFragment(), View.OnClickListener {
    private lateinit var avatar: CircleImageView
    private lateinit var nickName: TextView
    private lateinit var homePage: TextView
    private lateinit var followFansModelRecyclerView: BaseTypeRecyclerView
    private lateinit var setting: ImageView
    private lateinit var message: ImageView
    private lateinit var vipDate: TextView
    private lateinit var avatarBackGround: BottomRoundImageView
    private lateinit var redPoint: View
    private lateinit var loginRoot: RelativeLayout
    private lateinit var couponGroupRoot: ConstraintLayout
    private lateinit var coupon: ConstraintLayout
    private lateinit var vipRoot: ConstraintLayout
    private lateinit var group: ConstraintLayout
    private lateinit var invite: ConstraintLayout
    private lateinit var yogaTown: ConstraintLayout
    private lateinit var brand: ConstraintLayout
    private lateinit var help: ConstraintLayout
    private lateinit var yogaTownBrandRoot: ConstraintLayout
    private lateinit var avatarAndNickName: ConstraintLayout
    private lateinit var couponIcon: ImageView
    private lateinit var groupIcon: ImageView
    private lateinit var inviteIcon: ImageView
    private lateinit var yogaTownIcon: ImageView
    private lateinit var brandIcon: ImageView
    private lateinit var helpIcon: ImageView
    private lateinit var couponDesc: TextView
    private lateinit var groupDesc: TextView
    private lateinit var inviteDesc: TextView


    private lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Holds the last user bean that came back with code 200. query replaces it as a whole, and the
     * event handlers and refreshVip overwrite single fields in place, so local edits last until
     * the next successful query.
     */
    private lateinit var userBean: UserBean
    /**
     * Pull-to-refresh reloads with isShowLoading false, so the current content stays on screen;
     * query's onAlways turns the spinner off again.
     */
    internal var onRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { query(false) }

    /**
     * Builds a horizontal row whose click handling goes by item.type. The strings "following",
     * "follower" and "model" must match the ones showInfo puts in the list, or a tap on that item
     * does nothing.
     */
    private fun initRecyclerView() {
        followFansRecyclerViewAdapter = FollowFansRecyclerViewAdapter()
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        followFansModelRecyclerView.init(layoutManager, followFansRecyclerViewAdapter)
        followFansRecyclerViewAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<HomePageRecyclerViewBean, FollowFansRecyclerViewAdapter.ItemViewHolder> {
            override fun onItemRender(holder: FollowFansRecyclerViewAdapter.ItemViewHolder?, item: HomePageRecyclerViewBean?) {}
            override fun onItemClick(holder: FollowFansRecyclerViewAdapter.ItemViewHolder, item: HomePageRecyclerViewBean) {
                when (item.type) {
                    "following" -> {
                        activity?.let {
                            FollowFansActivity.actionStart(it, "", "following")
                        }
                    }

                    "follower" -> {
                        activity?.let {
                            FollowFansActivity.actionStart(it, "", "follower")
                        }
                    }

                    "model" -> {
                        activity?.let { MedalListActivity.actionStart(it, "") }
                    }
                }
            }
        })
    }

    /**
     * Uses the image the view already shows as the placeholder, so the old picture stays until the
     * new one loads. Requests go through the application context rather than the fragment.
     */
    private fun loadImg(url: String, img: ImageView) {
        Glide.with(BaseApplication.context)
                .load(url)
                .placeholder(img.drawable)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img)
    }

    /**
     * Created in initRecyclerView during initView, and must exist before showInfo calls reset on
     * it.
     */
    private lateinit var followFansRecyclerViewAdapter: FollowFansRecyclerViewAdapter

    /**
     * Calls the same endpoint as query but copies only the VIP end time, the days left and
     * vip_text into the existing userBean. Unlike query, it shows no loading or error view and
     * does not touch the swipe spinner.
     */
    private fun refreshVip() {
        BelteNorFactory.getInstance().generateService()
                .loginUserQuery().enqueue(object : CommonResponseCallback<UserBean>(UserBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as UserBean
                        if (bean.code == 200) {
                            // Writes into the stored bean, so an earlier successful query is
                            // required here.
                            userBean.data!!.user!!.vip_end_time = bean.data!!.user!!.vip_end_time
                            userBean.data!!.user!!.vip_left_days = bean.data!!.user!!.vip_left_days
                            vipDate.text = bean.data!!.user!!.vip_text
                        } else {
                            showMsg(bean)
                        }
                    }
                })
    }

    /**
     * Paints every profile view from userBean.data. query calls it only after storing a code-200
     * bean, so a failed reload leaves the previous values on screen.
     */
    private fun showInfo() {
        val bean = userBean.data!!
        // The banner is loaded as a bitmap, center-cropped and blurred into the header background
        // behind the avatar.
        Glide.with(BaseApplication.context)
                .load(bean.banner)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(BlurTransformation(activity, 15, 2))
                .into(avatarBackGround)
        loadImg(bean.avatar, avatar)
        // If uiConfig or its `my` section is null, the six entry icons keep whatever they were
        // showing before.
        BaseApplication.uiConfig?.my?.let {
            loadImg(it.ic_coupon, couponIcon)
            loadImg(it.ic_group, groupIcon)
            loadImg(it.ic_invite, inviteIcon)
            loadImg(it.ic_yogatown, yogaTownIcon)
            loadImg(it.ic_yoga_brands, brandIcon)
            loadImg(it.ic_help, helpIcon)
        }
        nickName.text = bean.user!!.nickname

        // The order of the adds sets the display order: following, followers, then medals.
        val list = ArrayList<HomePageRecyclerViewBean>()
        val user = userBean.data!!.user!!
        list.add(HomePageRecyclerViewBean("关注", user.following_count, "following"))
        list.add(HomePageRecyclerViewBean("粉丝", user.follower_count, "follower"))
        list.add(HomePageRecyclerViewBean("奖章", user.medal_count, "model"))
        followFansRecyclerViewAdapter.reset(list)

        couponDesc.text = "${user.coupon_count}张未使用"
        groupDesc.text = "${user.group_buy_count}个拼团中"

        // The VIP row's visibility follows invite_entry_banner being empty or not; vip_text is
        // written only when the row is shown.
        if (StringUtil.isEmpty(bean.invite_entry_banner)) {
            vipRoot.visibility = View.GONE
        } else {
            vipRoot.visibility = View.VISIBLE
            vipDate.text = bean.user!!.vip_text
        }

        // A value of "7" shows the invite entry with 7 days in its text, while "" or "0" hides it.
        // The check compares the string, so a value such as "00" would still show the entry.
        val inviteFreeVipDays = bean.invite_free_vip_days
        if (!(inviteFreeVipDays.isEmpty() || inviteFreeVipDays == "0")) {
            invite.visibility = View.VISIBLE
            inviteDesc.text = "获得${inviteFreeVipDays}天会员期"
        } else {
            invite.visibility = View.GONE
        }

        // The red dot is set here from new_msg_count and also by onMessageCenterEvent from
        // total_count. Whichever of the two runs last decides what the dot shows.
        if (user.new_msg_count > 0) {
            redPoint.visibility = View.VISIBLE
        } else {
            redPoint.visibility = View.GONE
        }
        // A single flag, whether sass_text is empty, shows or hides both the yogaTown and brand
        // entries together.
        if (StringUtil.isEmpty(bean.sass_text)) {
            yogaTown.visibility = View.GONE
            brand.visibility = View.GONE
        } else {
            yogaTown.visibility = View.VISIBLE
            brand.visibility = View.VISIBLE
        }
    }

    /**
     * Binds every view field and attaches listeners and shapes. This must finish before any query
     * callback or event arrives, because those write to these lateinit views. initRecyclerView
     * comes last because it needs followFansModelRecyclerView to be bound already.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localView = inflater!!.inflate(R.layout.fragment_me, container, false)
        cylaLia = localView.findViewById(R.id.cylaLia)
        loginRoot = localView.findViewById(R.id.loginRoot)
        swipeRefresh = localView.findViewById(R.id.swipeRefresh)
        swipeRefresh.setColorSchemeColors(BaseApplication.getColorPrimary())
        swipeRefresh.setOnRefreshListener(onRefreshListener)
        avatarBackGround = localView.findViewById(R.id.avatarBackGround)
        message = localView.findViewById(R.id.message)
        message.setOnClickListener(this)
        redPoint = localView.findViewById(R.id.redPoint)
        // Gives the unread dot an oval background in colorDanger.
        setOvalShape(redPoint, R.color.colorDanger, 6.0f)
        setting = localView.findViewById(R.id.setting)
        setting.setOnClickListener(this)
        avatarAndNickName = localView.findViewById(R.id.avatarAndNickName)
        avatarAndNickName.setOnClickListener(this)
        avatar = localView.findViewById(R.id.avatar)
        nickName = localView.findViewById(R.id.nickName)
        homePage = localView.findViewById(R.id.homePage)
        homePage.setOnClickListener(this)
        followFansModelRecyclerView = localView.findViewById(R.id.followFansModelRecyclerView)
        vipRoot = localView.findViewById(R.id.vipRoot)
        vipRoot.setOnClickListener(this)
        vipDate = localView.findViewById(R.id.vipDate)

        couponGroupRoot = localView.findViewById(R.id.couponGroupRoot)
        setShape(couponGroupRoot, R.color.colorGray1, R.color.colorGray1, 20.0f)
        coupon = localView.findViewById(R.id.coupon)
        coupon.setOnClickListener(this)
        couponDesc = localView.findViewById(R.id.couponDesc)
        group = localView.findViewById(R.id.group)
        group.setOnClickListener(this)
        groupDesc = localView.findViewById(R.id.groupDesc)
        invite = localView.findViewById(R.id.invite)
        invite.setOnClickListener(this)
        setShape(invite, R.color.colorGray1, R.color.colorGray1, 20.0f)
        inviteDesc = localView.findViewById(R.id.inviteDesc)

        yogaTownBrandRoot = localView.findViewById(R.id.yogaTownBrandRoot)
        setShape(yogaTownBrandRoot, R.color.colorGray1, R.color.colorGray1, 20.0f)
        yogaTown = localView.findViewById(R.id.yogaTown)
        yogaTown.setOnClickListener(this)
        brand = localView.findViewById(R.id.brand)
        brand.setOnClickListener(this)
        help = localView.findViewById(R.id.help)
        help.setOnClickListener(this)
        setShape(help, R.color.colorGray1, R.color.colorGray1, 20.0f)

        couponIcon = localView.findViewById(R.id.couponIcon)
        groupIcon = localView.findViewById(R.id.groupIcon)
        inviteIcon = localView.findViewById(R.id.inviteIcon)

        yogaTownIcon = localView.findViewById(R.id.yogaTownIcon)
        brandIcon = localView.findViewById(R.id.brandIcon)
        helpIcon = localView.findViewById(R.id.helpIcon)
        initRecyclerView()
        return localView
    }

    /**
     * Ids with no branch below are ignored. The branches that read userBean.data assume a profile
     * has already loaded.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.homePage -> {
                activity?.let {
                    HomepageActivity.actionStart(it, "")
                }
            }

            R.id.vipRoot -> {
                activity?.let {
                    VipActivity.actionStart(it)
                }
            }

            R.id.message -> {
                activity?.let {
                    MessageCenterActivity.actionStart(it)
                }
            }

            R.id.coupon -> {
                activity?.let {
                    CouponActivity.actionStart(it)
                }
            }

            R.id.group -> {
                activity?.let {
                    // The web view opens the group_buy_link from the last loaded bean.
                    NativeWebViewActivity.actionStart(it, userBean.data!!.group_buy_link, true, "我的拼团")
                }
            }

            R.id.invite -> {
                activity?.let {
                    InviteCodeActivity.actionStart(it)
                }
            }

            // If the shared WeixinUtil.wx_api is still null, it is created and registered here and
            // the same tap carries on with it. When WeChat is installed and yogatown_mini_enabled
            // is true, the mini program is launched. Otherwise the tap falls through to a web view
            // of sass_link, so a missing WeChat app or a disabled flag both end in the web view.
            R.id.yogaTown -> {
                var api = WeixinUtil.wx_api
                if (api == null) {
                    AppUtils.showToastCenter("请稍后，正在加载微信配置...")
                    WeixinUtil.wx_api = WXAPIFactory.createWXAPI(BaseApplication.context, "YOUR_WECHAT_APP_ID", true)
                    WeixinUtil.wx_api.registerApp("YOUR_WECHAT_APP_ID")
                    api = WeixinUtil.wx_api
                }
                if (api!!.isWXAppInstalled) {
                    if (userBean.data!!.yogatown_mini_enabled) {
                        val yogatown_mini = userBean.data!!.yogatown_mini
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = yogatown_mini.origin_id // 填小程序原始id
                        req.path = yogatown_mini.path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = yogatown_mini.mini_type // 可选打开 开发版，体验版和正式版
                        api.sendReq(req)
                        // Returning here keeps the web view below from also opening after the mini
                        // program has been launched.
                        return
                    }
                }
                activity?.let {
                    NativeWebViewActivity.actionStart(it, userBean.data!!.sass_link, true, "")
                }
            }

            R.id.avatarAndNickName -> {
                activity?.let {
                    val bean = userBean.data!!
                    val user = bean.user!!
                    EditAccountActivity.actionStart(it, bean.avatar, user.nickname)
                }
            }

            R.id.setting -> {
                activity?.let {
                    // The settings screen gets the whole bean as JSON, so fields changed by events
                    // here, such as the phone, line or WeChat bind status, go along with it.
                    SettingCenterActivity.actionStart(it, AppUtils.toJson(userBean))
                }
            }

            R.id.brand -> {
                // No screen opens from this tap directly; navigation continues in
                // onLocationPermissionGranted once the permission is granted.
                requestLocationPermission()
            }

            R.id.help -> {
                activity?.let {
                    // The help page address is read from SPUtils under the key faq_index and
                    // opened in the upload-capable web view.
                    val faqIndex = SPUtils.getString("faq_index")
                    UploadFileWebViewActivity.actionStart(it, faqIndex, true, "帮助中心")
                }
            }
        }
    }

    /**
     * Opens the brand list only when GPS is on; with GPS off, granting the permission leads
     * nowhere from this method.
     */
    override fun onLocationPermissionGranted() {
        val locationUtil = LocationUtil.getInstance(activity)
        if (locationUtil.isGpsOpen()) {
            activity?.let { BrandListActivity.actionStart(it) }
        }
    }

    /**
     * All handlers run on the main thread because of ThreadMode.MAIN, which is why they can write
     * to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarEvent(event: AvatarEvent) {
        // The avatar is stored in the bean first, so the edit screen later gets the new avatar.
        userBean.data!!.avatar = event.avatar
        Glide.with(BaseApplication.context)
                .load(event.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCouponEvent(event: CouponEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeVipEvent(event: FreeVipEvent) {
        // Both this handler and onWeixinPayEvent refresh only the VIP fields through refreshVip,
        // not the whole profile.
        refreshVip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // Uses query(true) so a loading view appears. If the user is now logged out, query
        // switches to the no-login layout and makes no request.
        query(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCenterEvent(event: MessageCenterEvent) {
        // Uses total_count from the event rather than new_msg_count from the bean, and overrides
        // whatever showInfo last set.
        if (event.message.total_count > 0) {
            redPoint.visibility = View.VISIBLE
        } else {
            redPoint.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgReadEvent(event: MsgReadEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessageEvent(event: NewMessageEvent) {
        // New messages and follow changes reload without a loading view, so the counts and red dot
        // update in place.
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNickNameEvent(event: NickNameEvent) {
        // Patches the bean and the label locally, with no network call.
        userBean.data!!.user!!.nickname = event.name
        nickName.text = event.name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneEvent(event: PhoneEvent) {
        // Only stored in the bean; no view here shows it, but it reaches the settings screen
        // through the JSON handed over in onClick.
        userBean.data!!.user!!.mobile_number = event.phone
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayLineEvent(event: PlayLineEvent) {
        userBean.data!!.user!!.line_text = event.line
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(event: UserFollowEvent) {
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipExchangeEvent(event: VipExchangeEvent) {
        userBean.data!!.user!!.vip_end_time = event.vip_end_time
        userBean.data!!.user!!.vip_left_days = event.vip_left_days
        // Builds the label locally from the days in the event, for example 30 days gives a label
        // ending in 30 and the day unit. The refreshVip and showInfo paths use the server's
        // vip_text instead.
        vipDate.text = "悦动会员—剩余" + event.vip_left_days + "天"
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        refreshVip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxBindEvent(event: WxBindEvent) {
        // Only stored in the bean, for the settings screen to read later.
        userBean.data!!.user!!.wx_bind_status = event.isBindStatus
    }

    /**
     * Checks the login state before anything else and returns early with the no-login layout when
     * logged out. The loading view is shown only when asked for. On code 200 the bean is stored
     * before showInfo runs, because showInfo reads the field and not the callback argument. A
     * non-200 reply shows the message and keeps the old bean and the current view. A failed
     * request shows the error view.
     */
    override fun query(isShowLoading: Boolean) {
        if (!AuthUtil.getInstance().getLoginState()) {
            setNoLoginLayout()
            return
        }
        if (isShowLoading) {
            showLoadingView()
        }
        BelteNorFactory.getInstance().generateService()
                .loginUserQuery().enqueue(object : CommonResponseCallback<UserBean>(UserBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        // Stored only when the code is 200, so later handlers keep the last good bean.
                        // showInfo runs only on 200.
                        val bean = baseBean as UserBean
                        if (bean.code == 200) {
                            userBean = bean
                            showContentView()
                            swipeRefresh.visibility = View.VISIBLE
                            showInfo()
                        } else {
                            showMsg(bean)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        super.onFailure(call, t)
                        showErrorView()
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        // Turns the spinner off after the response is handled, so a
                        // pull-to-refresh that ended in success, a non-200 code or a failure does
                        // not keep spinning.
                        swipeRefresh.isRefreshing = false
                    }
                })
    }

    override fun enableEventBus(): Boolean {
        return true
    }
}
