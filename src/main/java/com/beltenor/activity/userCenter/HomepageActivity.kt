/*
 * Shows one user's homepage: a header with background, avatar, nickname, VIP badge, a follow or
 * edit button and a verification line; a row of following, follower and medal counts; and three
 * tabbed fragments (time, album, recording). refresh starts the usersHomeInfo request and builds
 * the tabs at the same time. Only a successful response sets usersHomeInfoBean and userId and
 * fills the header through initTopInfo, so the click handlers and event handlers that read them
 * depend on that response having arrived. Follow changes travel through UserFollowEvent:
 * toFollowOrCancelFollow posts it, and onUserFollowEvent updates followStatus and the button. The
 * app bar's scroll offset drives the top bar's fade, and avatar, nickname and share events update
 * the page through their subscribers.
 */
package com.beltenor.activity.userCenter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.medal.MedalListActivity
import com.beltenor.activity.teacher.TeacherActivity
import com.beltenor.activity.yogagym.BrandDetailActivity
import com.beltenor.adapter.FragmentTitleAdapter
import com.beltenor.adapter.HomePageRecyclerViewAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.HomePageRecyclerViewBean
import com.beltenor.bean.UsersHomeData
import com.beltenor.bean.UsersHomeInfoBean
import com.beltenor.event.AvatarEvent
import com.beltenor.event.NickNameEvent
import com.beltenor.event.ShareEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.user.UserAlbumFragment
import com.beltenor.fragment.user.UserRecordingFragment
import com.beltenor.fragment.user.UserTimeFragment
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LocationUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.ShareReportUtil
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.AddIconView
import com.beltenor.view.recyclerView.BaseTypeRecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * Page indexes that match the order in which initFragments adds its three fragments.
 */
const val TIME = 0
const val ALBUM = 1
const val RECORDING = 2

/**
 * Tab names accepted in the "type" extra. initFragments maps them to the indexes above and maps
 * anything else to the first tab.
 */
const val TYPE_TIME = "time"
const val TYPE_ALBUM = "album"
const val TYPE_RECORDING = "recording"

class HomepageActivity : StatusManagerBaseActivity(), View.OnClickListener, AppBarLayout.OnOffsetChangedListener {


    private lateinit var root: ConstraintLayout
    private lateinit var header: TopBarWithAddView
    private lateinit var appbar: AppBarLayout

    private lateinit var topRoot: ConstraintLayout
    private lateinit var backGroundImage: ImageView
    private lateinit var avatar: CircleImageView
    private lateinit var nickName: TextView
    private lateinit var vipValid: ImageView
    private lateinit var followRoot: ConstraintLayout
    private lateinit var addIcon: AddIconView
    private lateinit var follow: TextView
    private lateinit var editRoot: LinearLayout

    private lateinit var detailInfoRoot: ConstraintLayout
    private lateinit var verifyIcon: ImageView
    private lateinit var verifyTitle: TextView
    private lateinit var verifyDescription: TextView

    private lateinit var homePageRecyclerView: BaseTypeRecyclerView
    private lateinit var adapter: HomePageRecyclerViewAdapter

    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    /**
     * How far the app bar can scroll before the top bar's fade is complete: topRoot's height minus
     * the header's height. It stays 0 until initTopInfo runs after the profile has loaded.
     */
    private var headerAreaHeight: Int = 0

    /**
     * Nickname from the profile, passed to the top bar on every offset change.
     */
    private var titleText: String = ""
    /**
     * Follow relation with the shown user, using the codes handled in updateFollowStatus and
     * onClick. It starts at "0" and is replaced by the profile's follow_status and by matching
     * UserFollowEvents.
     */
    private var followStatus: String = "0"
    /**
     * Kept across the requestLocation call so that doLocation can open the brand page once
     * location handling reaches it.
     */
    private var brandId: String = ""

    private lateinit var gray: ImageView
    private lateinit var white: ImageView
    /**
     * These four fields support share reporting. A share tap stores the dialog, sets data to JSON
     * holding the user's id, and records the transaction that the dialog reports. onShareEvent
     * then reports module and data only for an event carrying that same transaction.
     */
    var dialog: BaseBottomSheetDialog? = null
    var module = "user"
    var data = "{}"
    var transaction: String? = null

    /**
     * Assigned only in usersHomeInfo's response callback. Reading it through a handler before then
     * throws UninitializedPropertyAccessException, as for any lateinit property.
     */
    lateinit var usersHomeInfoBean: UsersHomeInfoBean
    private lateinit var userId: String

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)

        appbar = findViewById(R.id.appbar)
        appbar.addOnOffsetChangedListener(this)

        topRoot = findViewById(R.id.topRoot)
        backGroundImage = findViewById(R.id.backGroundImage)
        avatar = findViewById(R.id.avatar)
        nickName = findViewById(R.id.nickName)
        vipValid = findViewById(R.id.vipValid)
        followRoot = findViewById(R.id.followRoot)
        followRoot.setOnClickListener(this)
        addIcon = findViewById(R.id.addIcon)
        follow = findViewById(R.id.follow)
        editRoot = findViewById(R.id.editRoot)
        editRoot.setOnClickListener(this)

        detailInfoRoot = findViewById(R.id.detailInfoRoot)
        verifyIcon = findViewById(R.id.verifyIcon)
        verifyTitle = findViewById(R.id.verifyTitle)
        verifyTitle.setOnClickListener(this)
        verifyDescription = findViewById(R.id.verifyDescription)

        homePageRecyclerView = findViewById(R.id.homePageRecyclerView)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        initRecyclerView()
        initTopHeaderView()
        // The collapsing top area keeps at least the top bar's height. The avatar's top margin is
        // set to the header's height so the avatar starts below the header.
        topRoot.minimumHeight = AppUtils.getViewHeight(header.getTopBarView())
        val constraintLayoutParams = avatar.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.topMargin = AppUtils.getViewHeight(header)
    }

    /**
     * The profile request and the tab setup start together and do not wait for each other. A
     * missing uid or type extra becomes an empty string; an empty type selects the first tab.
     */
    override fun refresh() {
        val type = intent.getStringExtra(POSITION_TYPE) ?: ""
        val uid = intent.getStringExtra(UID) ?: ""
        usersHomeInfo(uid)
        initFragments(type, uid)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_page
    }

    private fun initRecyclerView() {
        adapter = HomePageRecyclerViewAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this)
        // The counts row scrolls horizontally.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        homePageRecyclerView.init(linearLayoutManager, adapter)
        adapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<HomePageRecyclerViewBean, HomePageRecyclerViewAdapter.ItemViewHolder> {


            override fun onItemRender(
                holder: HomePageRecyclerViewAdapter.ItemViewHolder?,
                item: HomePageRecyclerViewBean?
            ) {
            }

            override fun onItemClick(
                holder: HomePageRecyclerViewAdapter.ItemViewHolder,
                item: HomePageRecyclerViewBean
            ) {
                // Item types come from the list built in initTopInfo: "model" is the medal entry,
                // and "follower" and "following" open FollowFansActivity with that same type.
                // userId is assigned just before initTopInfo fills the list, so it is set whenever
                // an item can be clicked.
                when (item.type) {
                    "model" -> MedalListActivity.actionStart(
                        this@HomepageActivity,
                        userId
                    )
                    "follower" -> FollowFansActivity.actionStart(
                        this@HomepageActivity,
                        userId,
                        "follower"
                    )
                    "following" -> FollowFansActivity.actionStart(
                        this@HomepageActivity,
                        userId,
                        "following"
                    )
                }
            }

        })
    }

    /**
     * Puts the share view on the right side of the top bar. Its gray and white icons run the same
     * handler: it sets data to JSON holding the user's id for a later report, opens the share
     * dialog, and stores whatever transaction the dialog's listener receives. Both handlers read
     * usersHomeInfoBean, so they need the profile response to have arrived.
     */
    private fun initTopHeaderView() {
        val list = arrayListOf<Int>()
        list.add(R.id.gray)
        list.add(R.id.white)
        val sparseArray: SparseArray<TopBarView.OnViewClickListener> = SparseArray()
        sparseArray.put(R.id.gray, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                data = AppUtils.mapToJson(object :
                        HashMap<String, String>() {
                        init {
                            put("id", usersHomeInfoBean.data.uid)
                        }
                    })
                // After the image, the dialog is given a text made of the share title, a full
                // stop, and the share link as returned by appendOsNameToUrl. The mini fields from
                // share_info follow.
                dialog = WxShareDialog.getInstance()
                    .showWxShareDialog(this@HomepageActivity, usersHomeInfoBean.data.share_info.share_title,
                            usersHomeInfoBean.data.share_info.share_desc, usersHomeInfoBean.data.share_info.share_link,
                            usersHomeInfoBean.data.share_info.share_img, usersHomeInfoBean.data.share_info.share_title + "。" +
                            WxShareDialog.getInstance().appendOsNameToUrl(usersHomeInfoBean.data.share_info.share_link), false,
                            usersHomeInfoBean.data.share_info.mini, usersHomeInfoBean.data.share_info.mini_origin_id,
                            usersHomeInfoBean.data.share_info.mini_path, usersHomeInfoBean.data.share_info.mini_share_ticket,
                            usersHomeInfoBean.data.share_info.mini_type, "", object : WxShareDialog.OnShareClickListener {
                        override fun onShareClick(transaction: String?) {
                            this@HomepageActivity.transaction = transaction
                        }

                    })
            }

        })
        sparseArray.put(R.id.white, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                data = AppUtils.mapToJson(object :
                        HashMap<String, String>() {
                        init {
                            put("id", usersHomeInfoBean.data.uid)
                        }
                    })
                dialog = WxShareDialog.getInstance()
                        .showWxShareDialog(this@HomepageActivity, usersHomeInfoBean.data.share_info.share_title,
                                usersHomeInfoBean.data.share_info.share_desc, usersHomeInfoBean.data.share_info.share_link,
                                usersHomeInfoBean.data.share_info.share_img, usersHomeInfoBean.data.share_info.share_title + "。" +
                                WxShareDialog.getInstance().appendOsNameToUrl(usersHomeInfoBean.data.share_info.share_link), false,
                                usersHomeInfoBean.data.share_info.mini, usersHomeInfoBean.data.share_info.mini_origin_id,
                                usersHomeInfoBean.data.share_info.mini_path, usersHomeInfoBean.data.share_info.mini_share_ticket,
                                usersHomeInfoBean.data.share_info.mini_type, "", object : WxShareDialog.OnShareClickListener {
                            override fun onShareClick(transaction: String?) {
                                this@HomepageActivity.transaction = transaction
                            }

                        })
            }


        })
        // gray and white are kept from the inflated view so that onOffsetChanged can set their
        // alpha.
        val view = LayoutInflater.from(this).inflate(R.layout.view_share, null) as ConstraintLayout
        gray = view.findViewById(R.id.gray)
        white = view.findViewById(R.id.white)
        header.setRightAddViewAndClickListener(view, list, sparseArray)
    }

    /**
     * Acts only on the viewer's own page. The new avatar is displayed and also stored in the bean,
     * so a later tap on the edit button passes the current value to EditAccountActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarEvent(event: AvatarEvent) {
        if (usersHomeInfoBean.data.is_self) {
            Glide
                .with(BaseApplication.getContext())
                .load(event.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar)
            usersHomeInfoBean.data.avatar = event.avatar
        }
    }

    /**
     * On the viewer's own page, the nickname shown and the one passed to the edit screen are both
     * replaced. titleText keeps the value that initTopInfo set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNickNameEvent(event: NickNameEvent) {
        if (usersHomeInfoBean.data.is_self) {
            nickName.text = event.name
            usersHomeInfoBean.data.nickname = event.name
        }
    }

    /**
     * Fills the header from the loaded profile and measures the collapsible area. The images load
     * through Glide into the background, avatar and verification views.
     */
    private fun initTopInfo(usersHomeData: UsersHomeData) {
        Glide
            .with(BaseApplication.getContext())
            .load(usersHomeData.home_bg_image)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(backGroundImage)
        Glide
            .with(BaseApplication.getContext())
            .load(usersHomeData.avatar)
            .asBitmap()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(avatar)
        titleText = usersHomeData.nickname
        nickName.text = titleText
        // VIP badge cases: a non-VIP user on their own page gets a 36×14 dp ic_novip; any VIP user
        // gets a 17×14 dp ic_vip; a non-VIP user on someone else's page has the badge hidden.
        val params = vipValid.layoutParams
        if (!usersHomeData.vip_valid && usersHomeData.is_self) {
            params.width = AppUtils.dip2px(36F)
            params.height = AppUtils.dip2px(14F)
            vipValid.layoutParams = params
            vipValid.setImageResource(R.mipmap.ic_novip)
        } else if (usersHomeData.vip_valid) {
            params.width = AppUtils.dip2px(17F)
            params.height = AppUtils.dip2px(14F)
            vipValid.layoutParams = params
            vipValid.setImageResource(R.mipmap.ic_vip)
        } else {
            vipValid.visibility = View.GONE
        }

        // The viewer's own page shows the edit button. Any other user's page shows the follow
        // button, styled from the server's follow_status.
        if (usersHomeData.is_self) {
            editRoot.visibility = View.VISIBLE
            followRoot.visibility = View.GONE
            setShape(editRoot, R.color.colorGray1, R.color.colorGray1, 15F)
        } else {
            editRoot.visibility = View.GONE
            followRoot.visibility = View.VISIBLE
            followStatus = usersHomeData.follow_status
            updateFollowStatus()
        }

        // The verification row appears only when verify_title is non-empty. The title is
        // clickable, with a next arrow tinted brandPrimary, only for "brand" and "teacher", which
        // are the two types that goVerifyHomePage handles.
        if (usersHomeData.verify_title.isNullOrEmpty()) {
            detailInfoRoot.visibility = View.GONE
        } else {
            detailInfoRoot.visibility = View.VISIBLE
            Glide
                    .with(BaseApplication.getContext())
                    .load(usersHomeData.verify_icon)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(verifyIcon)
            verifyTitle.text = usersHomeData.verify_title
            verifyDescription.text = usersHomeData.verify_description
            if (usersHomeData.verify_resource_type == "brand" || usersHomeData.verify_resource_type == "teacher") {
                verifyTitle.isClickable = true
                verifyTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_next, 0)
                TextViewCompat.setCompoundDrawableTintList(verifyTitle, ColorStateList.valueOf(resources.getColor(R.color.brandPrimary)))
            } else {
                verifyTitle.isClickable = false
                verifyTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        // The count items go in the order following, follower, medal. Their type strings are the
        // values that onItemClick switches on.
        val list = arrayListOf<HomePageRecyclerViewBean>()
        list.add(HomePageRecyclerViewBean("关注", usersHomeData.following_count, "following"))
        list.add(HomePageRecyclerViewBean("粉丝", usersHomeData.follower_count, "follower"))
        list.add(HomePageRecyclerViewBean("奖章", usersHomeData.medal_count, "model"))
        adapter.setDataSource(list)

        // This is measured after the header content has been filled. For example, a topRoot height
        // of 300 under a header of 120 gives a headerAreaHeight of 180.
        val headerHeight = AppUtils.getViewHeight(topRoot)
        val topHeaderViewHeight = AppUtils.getViewHeight(header)
        headerAreaHeight = headerHeight - topHeaderViewHeight
    }

    /**
     * Builds three fragments keyed 0 to 2 in the same order as their titles, attaches them to the
     * tabs, and then selects the page named by type.
     */
    private fun initFragments(type: String, uid: String) {
        val titles = arrayListOf<String>()
        val lev = SparseArray<BaseFragment>()
        val time = UserTimeFragment.newInstance(uid, "user")
        val album = UserAlbumFragment.newInstance(uid, "user")
        val recording = UserRecordingFragment.newInstance(uid)
        lev.put(0, time)
        lev.put(1, album)
        lev.put(2, recording)
        titles.add("时刻")
        titles.add("相册")
        titles.add("记录")
        // After each pager update, the fragment at the current position is asked to load, but only
        // once it has been added.
        val adapter = object : FragmentTitleAdapter(supportFragmentManager, lev, titles) {
            override fun finishUpdate(container: ViewGroup) {
                super.finishUpdate(container)
                val fragment = lev[viewPager.currentItem] as BaseFragment
                if (fragment.isAdded) {
                    fragment.load()
                }
            }

            // The empty body means FragmentTitleAdapter's own destroyItem never runs for these
            // pages.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }
        }
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)

        // 把 tab 文字根据是否选中加粗/去粗
        fun applyTabBold() {
            // Relies on the TabLayout's first child being the strip that holds one ViewGroup per
            // tab, in tab order. If the hierarchy is different, the type checks make the pass do
            // nothing.
            val tabStrip = tabLayout.getChildAt(0)
            if (tabStrip is ViewGroup) {
                for (i in 0 until tabStrip.childCount) {
                    val tabView = tabStrip.getChildAt(i)
                    if (tabView is ViewGroup) {
                        val isSelected = i == tabLayout.selectedTabPosition
                        for (j in 0 until tabView.childCount) {
                            val child = tabView.getChildAt(j)
                            if (child is TextView) {
                                child.typeface = Typeface.create(child.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                            }
                        }
                    }
                }
            }
        }
        // All three callbacks rerun the pass over every tab, because selecting one tab also
        // changes the tab that was left. The direct call sets the state for the initial selection.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { applyTabBold() }
            override fun onTabUnselected(tab: TabLayout.Tab) { applyTabBold() }
            override fun onTabReselected(tab: TabLayout.Tab) { applyTabBold() }
        })
        applyTabBold()

        // For example, "album" selects page 1, while the empty string from the uid-only
        // actionStart, or any unknown value, selects page 0.
        val item = when (type) {
            "time" -> {
                0
            }
            "album" -> {
                1
            }
            "recording" -> {
                2
            }
            else -> {
                0
            }
        }
        viewPager.currentItem = item
    }

    /**
     * Loads the profile. On code 200 the content becomes visible, and userId and the header are
     * filled. Other codes show the server message, and 404 also closes the screen. A network
     * failure shows the error view.
     */
    private fun usersHomeInfo(id: String) {
        showLoadingView()
        val usersHomeInfo = BelteNorFactory.getInstance().generateService().usersHomeInfo(id)
        usersHomeInfo.enqueue(object : CommonResponseCallback<UsersHomeInfoBean>(
            UsersHomeInfoBean::class.java
        ) {
            override fun onDone(baseBean: BaseBean) {
                usersHomeInfoBean = baseBean as UsersHomeInfoBean
                if (usersHomeInfoBean.code == 200) {
                    showContentView()
                    root.visibility = View.VISIBLE
                    userId = usersHomeInfoBean.data.uid
                    initTopInfo(usersHomeInfoBean.data)
                } else {
                    showMsg(usersHomeInfoBean)
                    if (usersHomeInfoBean.code == 404) {
                        finish()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                showErrorView()
            }
        })
    }

    /**
     * Shows a blocking loading view and runs the call only after the login service check passes.
     * Every exit hides it again: onAlways after a response, onFailure, or a failed login check.
     * The button is not restyled here; on code 200 it changes when the posted UserFollowEvent
     * reaches onUserFollowEvent.
     */
    private fun toFollowOrCancelFollow(call: Call<ResponseBody>, id: String) {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val followBean = baseBean as FollowBean
                        if (followBean.code == 200) {
                            AppUtils.showToastCenter(followBean.msg)
                            val follow = followBean.data
                            EventBus.getDefault().post(
                                UserFollowEvent(
                                    follow.follow_relation,
                                    "user",
                                    id
                                )
                            )
                        } else {
                            showMsg(followBean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }

                })
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) hideOperatorLoadingView()
            }

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }

        })
    }

    /**
     * Restyles the follow button from followStatus. "0" shows the add icon on a brandPrimary
     * shape, while "1" and "2" hide the icon and use the card background and outline. "2" uses 10
     * dp side padding instead of 15 to fit its longer label. Any other value leaves the button as
     * it was.
     */
    private fun updateFollowStatus() {
        when (followStatus) {
            //无关系
            "0" -> {
                followRoot.setPadding(
                    AppUtils.dip2px(15F),
                    AppUtils.dip2px(5F),
                    AppUtils.dip2px(15F),
                    AppUtils.dip2px(5F)
                )
                addIcon.visibility = View.VISIBLE
                addIcon.updateColor(resources.getColor(R.color.colorGray1))
                followBackground(
                    R.color.brandPrimary,
                    R.color.brandPrimary,
                    "关注",
                    R.color.colorGray1
                )
            }
            //已关注
            "1" -> {
                followRoot.setPadding(
                    AppUtils.dip2px(15F),
                    AppUtils.dip2px(5F),
                    AppUtils.dip2px(15F),
                    AppUtils.dip2px(5F)
                )
                addIcon.visibility = View.GONE
                followBackground(R.color.bgCard, R.color.cardOutline, "已关注", R.color.textSecondary)
            }
            //互相关注
            "2" -> {
                followRoot.setPadding(
                    AppUtils.dip2px(10F),
                    AppUtils.dip2px(5F),
                    AppUtils.dip2px(10F),
                    AppUtils.dip2px(5F)
                )
                addIcon.visibility = View.GONE
                followBackground(
                    R.color.bgCard,
                    R.color.cardOutline,
                    "互相关注",
                    R.color.textSecondary
                )
            }
        }
    }

    /**
     * Applies a rounded shape with radius 15 using the given fill and stroke colors, then sets the
     * label and its text color.
     */
    private fun followBackground(
        backgroundRes: Int,
        strokeRes: Int,
        followTitle: String,
        textColorRes: Int
    ) {
        setShape(followRoot, backgroundRes, strokeRes, 15F)
        follow.setTextColor(resources.getColor(textColorRes))
        follow.text = followTitle
    }

    override fun onClick(v: View) {
        when (v.id) {
            //去个人信息编辑页面
            R.id.editRoot -> {
                EditAccountActivity.actionStart(
                    this,
                    usersHomeInfoBean.data.avatar,
                    usersHomeInfoBean.data.nickname
                )
            }
            //关注或取关
            R.id.followRoot -> {
                // The status-to-request mapping matches the FollowFansActivity list: "0" follows,
                // "1" and "2" unfollow, and other values send nothing. A failed login check
                // returns before any request is built.
                if (!AuthUtil.getInstance().checkedLoginState(this)) return
                val service = BelteNorFactory.getInstance().generateService()
                val id = usersHomeInfoBean.data.uid
                when (followStatus) {
                    //无关系
                    "0" -> {
                        val callBack = service.followUser(id)
                        toFollowOrCancelFollow(callBack, id)
                    }
                    //已关注
                    "1" -> {
                        val callBack = service.cancelFollowUser(id)
                        toFollowOrCancelFollow(callBack, id)
                    }
                    //互相关注
                    "2" -> {
                        val callBack = service.cancelFollowUser(id)
                        toFollowOrCancelFollow(callBack, id)
                    }
                }
            }
            //品牌或老师主页
            R.id.verifyTitle -> {
                goVerifyHomePage()
            }
        }
    }

    /**
     * Turns the collapse offset into a fraction for the top bar. The offset is made positive and
     * capped at headerAreaHeight. For example, with headerAreaHeight 180, an offset of -90 gives
     * 0.5 and -250 gives 1.0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val verticalOffset1 = Math.abs(verticalOffset)
        val result = if (verticalOffset1 > headerAreaHeight) {
            headerAreaHeight
        } else {
            verticalOffset1
        }
        header.offsetChangedToUpdateHeaderBackGround(
            result * 1.0F / headerAreaHeight, resources.getColor(R.color.colorGray8),
            resources.getColor(R.color.colorGray10), titleText
        )
        gray.alpha = 1F
        white.alpha = 0F
    }

    /**
     * A brand verification goes through requestLocation and is opened in doLocation; a teacher
     * verification opens the teacher page directly. Other types do nothing, which matches
     * verifyTitle not being clickable for them.
     */
    private fun goVerifyHomePage() {
        val data = usersHomeInfoBean.data
        if (data.verify_resource_type == "brand") {
            brandId = data.verify_resource_id
            requestLocation()
        } else if (data.verify_resource_type == "teacher") {
            TeacherActivity.actionStart(this, data.verify_resource_id)
        }
    }

    /**
     * Opens the brand stored by goVerifyHomePage only when GPS is on; otherwise nothing is opened.
     */
    override fun doLocation() {
        if (LocationUtil.getInstance(this).isGpsOpen()) {
            BrandDetailActivity.actionStart(this, brandId)
        }
    }

    companion object {
        private const val POSITION_TYPE = "type"
        private const val UID = "uid"

        /**
         * This overload lets the caller choose the initial tab. The uid-only overload below leaves
         * out the type extra, so the first tab opens.
         */
        fun actionStart(ctx: Context, type: String, uId: String) {
            val intent = Intent()
            intent.setClass(ctx, HomepageActivity::class.java)
            intent.putExtra(POSITION_TYPE, type)
            intent.putExtra(UID, uId)
            ctx.startActivity(intent)
        }

        fun actionStart(ctx: Context, uId: String) {
            val intent = Intent()
            intent.setClass(ctx, HomepageActivity::class.java)
            intent.putExtra(UID, uId)
            ctx.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(userFollowEvent: UserFollowEvent) {
        // Follow events are ignored on the user's own page, where the follow button is hidden,
        // and when they are for another user.
        if (!usersHomeInfoBean.data.is_self && userFollowEvent.id == usersHomeInfoBean.data.uid) {
            followStatus = userFollowEvent.followStatus
            updateFollowStatus()
        }
    }

    /**
     * Only a share started from this page, identified by the transaction stored when the dialog
     * reported it, is reported with this page's module and data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(shareEvent: ShareEvent) {
        if (shareEvent.transaction == this.transaction) {
            ShareReportUtil.shareReport(module, data)
        }
    }

}
