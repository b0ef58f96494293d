/*
 * Displays a series course's detail page: a 16:9 cover image, title and popularity, three info
 * tags, a teacher list, a tabbed pager of fragments and a bottom purchase bar that is either a
 * single "buy" button or a solo/group-buy pair. refresh() reads the item id from the intent and
 * calls showInfo(), which fills the header and then calls updatePart(false) and initFragments() in
 * that order. EventBus events for login, payment and group buys call getVideoInfo(), which
 * re-queries the course, replaces bean and calls updatePart(true) so that only the
 * purchase-related views are rebuilt. The group-buy countdown runs only while the screen is
 * visible, between onResume and onStop, and only once group buy has been seen as enabled.
 * Scrolling the app bar feeds a 0..1 fraction to the header so it can fade its background and show
 * the title.
 */
package com.beltenor.activity.video

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.beltenor.R
import com.beltenor.adapter.FragmentTitleAdapter
import com.beltenor.adapter.GroupBuyAdapter
import com.beltenor.adapter.TimeLevelCategoryItemAdapter
import com.beltenor.adapter.VideoTeacherItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.bean.VideoTimeLevelCategoryBean
import com.beltenor.event.FollowEvent
import com.beltenor.event.GroupBuyEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.activity.teacher.TeacherActivity
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.series.FragmentSeriesCourseOutLine
import com.beltenor.fragment.series.FragmentSeriesDetail
import com.beltenor.fragment.series.FragmentSeriesPractiseTime
import com.beltenor.offline.bean.DownloadGroupBean
import com.beltenor.utils.LayoutManager.CustomLayoutManager
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.GroupBuyCountDownUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.setShape
import com.beltenor.view.MyRecyclerView
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.beltenor.webview.NativeWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself as the click listener for the three buy buttons and as the app bar's offset
 * listener in initViews.
 */
class SeriesDetailActivity : BaseDetailActivity(), View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    lateinit var viewPager: ViewPager

    /**
     * Filled from bean.data.title in showInfo and passed to the header on every app bar offset
     * change; it is empty until then.
     */
    private var titleText: String = ""
    private lateinit var appbar: AppBarLayout
    /**
     * Scroll distance over which the header goes from transparent to opaque, computed as cover
     * height minus header height; it is the divisor in onOffsetChanged.
     */
    private var headerAreaHeight = 0

    /**
     * Read from the intent in refresh; it is "" when the extra is missing. A non-empty value opens
     * the sub-course tab and triggers the download-group update.
     */
    private lateinit var itemId: String

    private lateinit var playDuration: TextView
    private lateinit var subTitle: TextView
    private lateinit var videoThumb: ImageView
    private lateinit var title: TextView
    private lateinit var count: TextView
    private lateinit var hotText: TextView
    private lateinit var seriesIcon: TextView
    private lateinit var videoTimeLevelCategory: MyRecyclerView
    private lateinit var teacherList: MyRecyclerView
    private lateinit var tabLayout: TabLayout

    /**
     * Bottom purchase bar holding two alternative layouts: originBuyRoot for a plain purchase and
     * groupBuyBottomRoot when group buy is enabled; updatePart shows exactly one of them.
     */
    private lateinit var bottom: ConstraintLayout
    private lateinit var originBuyRoot: ConstraintLayout
    private lateinit var seriesBuy: TextView
    private lateinit var groupBuyBottomRoot: ConstraintLayout
    private lateinit var groupBuyDescInfo: ConstraintLayout
    private lateinit var groupBuyMoneyAndCount: TextView
    private lateinit var groupBuyRemainingTime: TextView
    private lateinit var aloneBuy: TextView
    private lateinit var groupBuy: TextView

    /**
     * Share-to-friend and group-buy area
     */
    private lateinit var shareFriendAndGroupBuyRoot: LinearLayout
    private lateinit var shareFriendRoot: ConstraintLayout
    private lateinit var shareFriendText: TextView

    /**
     * Group-buy area
     */
    private lateinit var groupBuyRoot: ConstraintLayout
    private lateinit var groupBuyList: MyRecyclerView
    private lateinit var groupBuyLine: View

    /**
     * Set to true in updatePart() when group buy is enabled; controls the countdown in onResume/onStop
     */
    private var isGroupBuy = false

    /**
     * Course id last sent to VideoBuyActivity: series_id when it is non-empty, otherwise the
     * course's own id.
     */
    private var id = ""

    /**
     * Fed by two setInitData calls, one with the group-buy adapter in initGroupBuy and one with
     * the expiry in milliseconds in updatePart. It is started and stopped in onResume and onStop.
     */
    private val countDownUtil = GroupBuyCountDownUtil()

    /**
     * Views are bound and click listeners attached before super.initViews() runs; download and
     * header, which come from the base class, are only touched after that call.
     */
    override fun initViews() {
        playDuration = findViewById(R.id.playDuration)
        shareFriendAndGroupBuyRoot = findViewById(R.id.shareFriendAndGroupBuyRoot)

        /**
         * Share to friend
         */
        shareFriendRoot = findViewById(R.id.shareFriendRoot)
        shareFriendText = findViewById(R.id.shareFriendText)

        /**
         * Group buy
         */
        groupBuyRoot = findViewById(R.id.groupBuyRoot)
        groupBuyLine = findViewById(R.id.groupBuyLine)
        groupBuyList = findViewById(R.id.groupBuyList)

        appbar = findViewById(R.id.appbar)
        appbar.addOnOffsetChangedListener(this)

        val appbarRelativeLayout: RelativeLayout = findViewById(R.id.appbarRelativeLayout)

        videoThumb = findViewById(R.id.videoThumb)
        title = findViewById(R.id.title)
        count = findViewById(R.id.count)
        hotText = findViewById(R.id.hotText)
        subTitle = findViewById(R.id.subTitle)
        seriesIcon = findViewById(R.id.seriesIcon)
        videoTimeLevelCategory = findViewById(R.id.videoTimeLevelCategory)
        teacherList = findViewById(R.id.teacherList)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        bottom = findViewById(R.id.bottom)
        originBuyRoot = findViewById(R.id.originBuyRoot)
        seriesBuy = findViewById(R.id.seriesBuy)
        seriesBuy.setOnClickListener(this)
        groupBuyBottomRoot = findViewById(R.id.groupBuyBottomRoot)
        groupBuyDescInfo = findViewById(R.id.groupBuyDescInfo)
        groupBuyMoneyAndCount = findViewById(R.id.groupBuyMoneyAndCount)
        groupBuyRemainingTime = findViewById(R.id.groupBuyRemainingTime)
        aloneBuy = findViewById(R.id.aloneBuy)
        aloneBuy.setOnClickListener(this)
        groupBuy = findViewById(R.id.groupBuy)
        groupBuy.setOnClickListener(this)

        super.initViews()

        download?.visibility = View.GONE

        // Must run after super.initViews(), because headerAreaHeight subtracts the measured header
        // height.
        initVideoThumbWidthAndHeight()

        seriesIcon.setShape(R.color.vipTagBg, R.color.vipTagBg, 20f)

        originBuyRoot.setBackgroundColor(resources.getColor(R.color.bgPage))
        groupBuyBottomRoot.setBackgroundColor(resources.getColor(R.color.bgPage))
        teacherList.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(15f)))
        // The collapsing area's minimum height is set to the top bar's measured height.
        appbarRelativeLayout.minimumHeight = AppUtils.getViewHeight(header.getTopBarView())
    }

    /**
     * Fragments are keyed by tab position in a SparseArray whose order matches titleList. Tab 2
     * exists only when enable_featured_moments is true, so the pager has two or three tabs.
     */
    private fun initFragments() {
        val titleList = ArrayList<String>()
        val fragments = SparseArray<BaseFragment>()
        fragments.put(0, FragmentSeriesDetail.newInstance())
        titleList.add("系列课详情")
        fragments.put(1, FragmentSeriesCourseOutLine.newInstance(itemId))
        titleList.add("子课程列表")

        if (bean.data.enable_featured_moments) {
            fragments.put(2, FragmentSeriesPractiseTime.newInstance())
            titleList.add("练习时刻")
        }

        viewPager.adapter =
            object : FragmentTitleAdapter(supportFragmentManager, fragments, titleList) {

                // After every pager transaction, the fragment at the current position is told to
                // load if it is attached, so load() may run more than once for the same fragment.
                override fun finishUpdate(container: ViewGroup) {
                    super.finishUpdate(container)
                    val i = viewPager.currentItem
                    val fragment = fragments.get(i) as BaseFragment
                    if (fragment.isAdded) {
                        fragment.load()
                    }
                }

                /**
                 * Fragments are kept; nothing is removed here
                 */
                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

                }
            }

        tabLayout.setupWithViewPager(viewPager)

        // With an item id, open the sub-course list tab
        if (!StringUtil.isEmpty(itemId)) {
            viewPager.currentItem = 1
        }
    }

    /**
     * Can run again on each updatePart call. The decoration count check stops a second spacing
     * decoration from stacking, and turning off change animations stops the fade when an item is
     * rebound, for example on each countdown refresh.
     */
    private fun initGroupBuy() {
        if (groupBuyList.itemDecorationCount == 0) {
            groupBuyList.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(15f)))
        }
        (groupBuyList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Tapping a group entry first requires login and then opens the value the adapter passes
        // in a web view titled buy_title.
        val adapter = GroupBuyAdapter(
            this,
            bean.data.group_buy_params.available_groupbuy,
            {
                if (AuthUtil.getInstance().checkedLoginState(this)) {
                    NativeWebViewActivity.actionStart(this, it, true, bean.data.group_buy_params.buy_title)
                }
            }
        )
        val manager = CustomLayoutManager(this)
        // Scrolling is switched off for this list.
        manager.setScrollEnabled(false)
        groupBuyList.layoutManager = manager
        groupBuyList.adapter = adapter
        // Hands the new adapter to the countdown; each call creates a fresh adapter, so the
        // countdown always receives the one currently attached.
        countDownUtil.setInitData(this, adapter)
    }

    /**
     * Brand items store their uid and call requestLocation(), teacher items open TeacherActivity,
     * and all other items ignore taps. The follow button requires login and toggles based on the
     * item's current follow_status.
     */
    private fun initTeachersView() {
        this.teacherItemAdapter = VideoTeacherItemAdapter(this, bean.data.teachers, object : VideoTeacherItemAdapter.OnItemClickListener {
            override fun onItemClick(item: VideoDetailQueryBean.Data.Teacher) {
                if (item.is_brand) {
                    uid = item.uid
                    requestLocation()
                } else {
                    if (item.is_teacher) {
                        TeacherActivity.actionStart(this@SeriesDetailActivity, item.uid)
                    }
                }
            }

            override fun onFollowClick(item: VideoDetailQueryBean.Data.Teacher) {
                if (!AuthUtil.getInstance().checkedLoginState(this@SeriesDetailActivity)) {
                    return
                }
                if (item.follow_status) {
                    toCancelFollow(item.uid)
                } else {
                    toFollow(item.uid)
                }
            }
        }, false)
        teacherList.layoutManager = LinearLayoutManager(this)
        teacherList.adapter = teacherItemAdapter
    }

    /**
     * The cover fills the display width at a 16:9 ratio. For example, a width of 1080 gives
     * 1080*9/16 = 607 with integer division, and with a 150px header headerAreaHeight becomes 457.
     */
    private fun initVideoThumbWidthAndHeight() {
        val layoutParams = videoThumb.layoutParams as RelativeLayout.LayoutParams

        //56.25% ==> 9 / 16
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams.width = windowManager.defaultDisplay.width
        layoutParams.height = layoutParams.width * 9 / 16
        val videoThumbHeight = layoutParams.height

        videoThumb.layoutParams = layoutParams

        headerAreaHeight = videoThumbHeight - AppUtils.getViewHeight(header)
    }

    /**
     * Builds the three tags for lesson count, difficulty and type. For example, a video_count of
     * 12 produces "12节".
     */
    private fun getVideoTimeLevelCategory(): List<VideoTimeLevelCategoryBean> {
        return ArrayList<VideoTimeLevelCategoryBean>().apply {
            add(VideoTimeLevelCategoryBean(R.mipmap.sign_class, "课节", "${bean.data.video_count}节"))
            add(VideoTimeLevelCategoryBean(R.mipmap.sign_level, "难度", bean.data.level_text))
            add(VideoTimeLevelCategoryBean(R.mipmap.sign_type, "类型", bean.data.category_id_text))
        }
    }

    private fun initVideoTimeLevelCategory() {
        val adapter = TimeLevelCategoryItemAdapter(getVideoTimeLevelCategory(), this, 72)
        videoTimeLevelCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        videoTimeLevelCategory.adapter = adapter
    }

    /**
     * Glide loads the cover with the application context, and its request is cleared in onDestroy.
     * initFragments runs last because it reads itemId and enable_featured_moments from the already
     * loaded bean.
     */
    private fun showInfo() {

        val requestBuilder = Glide.with(BaseApplication.getContext())
            .load(bean.data.video_thumb)
            .asBitmap()
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        requestBuilder.into(videoThumb)

        titleText = bean.data.title
        title.text = titleText
        subTitle.text = bean.data.sub_title

        val countText = bean.data.hot_value
        // The popularity row is hidden when hot_value is null, empty or parses to 0 after
        // trimming. A value that does not parse as an integer, such as "1.2万", gives null, which
        // is not 0, so the row is shown.
        val show = !countText.isNullOrEmpty() && (countText.trim().toIntOrNull() != 0)
        if (show) {
            count.visibility = View.VISIBLE
            hotText.visibility = View.VISIBLE
            count.text = countText
        } else {
            count.visibility = View.GONE
            hotText.visibility = View.GONE
        }

        initVideoTimeLevelCategory()

        initTeachersView()

        updatePart(false)

        initFragments()
    }

    /**
     * Updates the total count and thumb of a locally downloaded group
     */
    private fun updateDownloadGroupBean(groupBean: DownloadGroupBean?) {
        if (groupBean == null) return
        if (!groupBean.isFrom_old) return
        var totalValue = 0
        var thumbValue = ""

        when {
            bean.data.is_series -> {
                totalValue = bean.data.sub_videos_total
                thumbValue = bean.data.video_thumb
            }
            bean.data.is_sub_video -> {
                totalValue = bean.data.series.sub_videos_total
                thumbValue = bean.data.series.video_thumb
            }
            else -> {
            }
        }

        if (thumbValue != "") {
            groupBean.updateTotalAndThumb(totalValue, thumbValue)
        }
    }

    /**
     * The flag is false for the first render from showInfo and true after a network re-query from
     * getVideoInfo; only the true case refreshes the teacher adapter and can open the
     * purchase-success screen.
     */
    private fun updatePart(isUpdateTeacherDataSource: Boolean) {

        if (isUpdateTeacherDataSource) {
            teacherItemAdapter.updateDataSource(bean.data.teachers)
        }

        val noPlayDurationText = TextUtils.isEmpty(bean.data.linked_info.play_duration_text)
        if (!noPlayDurationText) {
            playDuration.visibility = View.VISIBLE
            playDuration.text = bean.data.linked_info.play_duration_text
        } else {
            playDuration.visibility = View.GONE
        }

        // A bought course hides both the purchase bar and the share and group-buy area.
        if (bean.data.linked_info.bought) {
            bottom.visibility = View.GONE
            shareFriendAndGroupBuyRoot.visibility = View.GONE
        } else {
            bottom.visibility = View.VISIBLE

            // The share and group-buy area appears when gifting is allowed, or when group buy is
            // enabled, has available groups and group_buy_status is false; each part inside it is
            // then shown separately.
            val noBuy = bean.data.allow_present
                    || (bean.data.group_buy_enabled && bean.data.group_buy_params.available_groupbuy.isNotEmpty() && !bean.data.group_buy_params.group_buy_status)

            if (noBuy) {
                shareFriendAndGroupBuyRoot.visibility = View.VISIBLE

                if (bean.data.allow_present) {
                    shareFriendRoot.visibility = View.VISIBLE
                    shareFriendText.text = bean.data.allow_present_sub_title
                } else {
                    shareFriendRoot.visibility = View.GONE
                }

                if (bean.data.group_buy_enabled && bean.data.group_buy_params.available_groupbuy.isNotEmpty() && !bean.data.group_buy_params.group_buy_status) {
                    groupBuyRoot.visibility = View.VISIBLE
                    initGroupBuy()

                    // The divider appears only when both the share row and the group list are
                    // visible.
                    if (bean.data.allow_present) {
                        groupBuyLine.visibility = View.VISIBLE
                    } else {
                        groupBuyLine.visibility = View.GONE
                    }
                } else {
                    groupBuyRoot.visibility = View.GONE
                }
            } else {
                shareFriendAndGroupBuyRoot.visibility = View.GONE
            }

            // Once enabled, isGroupBuy is set to true and is never reset in this class, so the
            // countdown keeps starting in onResume even if a later re-query disables group buy.
            if (bean.data.group_buy_enabled) {
                originBuyRoot.visibility = View.GONE
                groupBuyBottomRoot.visibility = View.VISIBLE

                isGroupBuy = true
                // The expiry arrives in seconds and is scaled to milliseconds; for example, 3600
                // becomes 3,600,000.
                val groupBuyExpires = bean.data.group_buy_params.group_buy_expires * 1000L

                // For example, a count of 3 and a price of 9.9 produce "3人团 ¥9.9/人".
                groupBuyMoneyAndCount.text = "${bean.data.group_buy_params.group_buy_count}人团 ¥${bean.data.group_buy_params.group_buy_price}/人"
                updateGroupBuyExpires(groupBuyExpires)

                countDownUtil.setInitData(this, groupBuyExpires)

                aloneBuy.text = bean.data.group_buy_params.origin_price_text
                groupBuy.text = bean.data.group_buy_params.group_buy_price_text

                // Once group_buy_status is true, the solo-buy button is made unclickable and
                // greyed out.
                if (bean.data.group_buy_params.group_buy_status) {
                    aloneBuy.isClickable = false
                    aloneBuy.background = resources.getDrawable(R.drawable.ccc_30dp_left_shape)
                }
            } else {
                originBuyRoot.visibility = View.VISIBLE
                groupBuyBottomRoot.visibility = View.GONE

                // A course that is off sale gets a disabled button with an offline label instead
                // of a price.
                if (bean.data.sale_off) {
                    seriesBuy.isClickable = false
                    seriesBuy.text = "该课程已下线"
                    seriesBuy.setTextColor(resources.getColor(R.color.textTertiary))
                    seriesBuy.background = resources.getDrawable(R.drawable.bg_btn_disabled)
                } else {
                    seriesBuy.text = "¥${bean.data.linked_info.price} 购买全系列"
                }
            }
        }

        // Runs only after a re-query, so a purchase detected by a refresh opens the success
        // screen, while opening an already bought course does not.
        if (isUpdateTeacherDataSource && bean.data.linked_info.bought) {
            SeriesBuySuccessDetailActivity.actionStart(this, AppUtils.toJson(bean))
        }
    }

    /**
     * itemId must be set before showInfo(), because initFragments reads it.
     */
    override fun refresh() {
        super.refresh()
        itemId = intent.getStringExtra(INTENT_ITEM_ID) ?: ""
        showInfo()
        if (!StringUtil.isEmpty(itemId)) {
            updateDownloadGroupBean(getDownloadGroupBean())
        }
    }

    /**
     * The offset is clamped to headerAreaHeight and scaled to 0..1. With a height of 457, an
     * offset of -200 gives about 0.44, and -600 clamps to 1.0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset = Math.abs(verticalOffset)
        val appBarLayoutOffset = (if (offset > headerAreaHeight) headerAreaHeight else offset) * 1.0f / headerAreaHeight
        header.offsetChangedToUpdateBackGroundAndTextColor(appBarLayoutOffset, titleText)
    }

    /**
     * Both buy buttons require login and then open VideoBuyActivity. The group-buy button opens
     * buy_link and buy_title when group_buy_status is true, and link and title otherwise.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.aloneBuy, R.id.seriesBuy -> {
                if (!AuthUtil.getInstance().checkedLoginState(this)) {
                    return
                }
                id = if (!StringUtil.isEmpty(bean.data.series_id)) {
                    bean.data.series_id
                } else {
                    bean.data.id
                }
                VideoBuyActivity.actionStart(this, id)
            }
            R.id.groupBuy -> {
                if (!AuthUtil.getInstance().checkedLoginState(this)) {
                    return
                }
                val link: String
                val title: String
                if (bean.data.group_buy_params.group_buy_status) {
                    link = bean.data.group_buy_params.buy_link
                    title = bean.data.group_buy_params.buy_title
                } else {
                    link = bean.data.group_buy_params.link
                    title = bean.data.group_buy_params.title
                }
                NativeWebViewActivity.actionStart(this, link, true, title)
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        getVideoInfo()
        videoStore.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        updateFollowState(event.followStatus, event.id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        if (event.errCode == 0) {
            getVideoInfo()
            videoStore.clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupBuyEvent(event: GroupBuyEvent) {
        getVideoInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending Glide request bound to the cover view.
        Glide.clear(videoThumb)
    }

    override fun getLayoutId(): Int = R.layout.activity_series_detail

    companion object {
        const val INTENT_ITEM_ID = "itemId"
        /**
         * Puts the JSON, item id, source and source id into the intent; of these extras, only
         * INTENT_ITEM_ID is read in this class, in refresh.
         */
        fun actionStart(ctx: Context, json: String, itemId: String, source: String?, sourceId: String?) {
            ctx.startActivity(Intent(ctx, SeriesDetailActivity::class.java).apply {
                putExtra("DetailQueryBeanJson", json)
                putExtra(INTENT_ITEM_ID, itemId)
                putExtra("source", source)
                putExtra("sourceId", sourceId)
            })
        }
    }

    /**
     * Paired with onStop, so the countdown ticks only while the screen is visible.
     */
    override fun onResume() {
        super.onResume()
        if (isGroupBuy) {
            countDownUtil.init()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isGroupBuy) {
            countDownUtil.destroy()
        }
    }

    /**
     * Shows the loading view, which onAlways hides on every outcome. A code of 200 replaces bean
     * and calls updatePart(true); any other code is shown with showMsg.
     */
    private fun getVideoInfo() {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateService().videoDetailQuery(bean.data.id).enqueue(object : CommonResponseCallback<VideoDetailQueryBean>(VideoDetailQueryBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                val result = baseBean as VideoDetailQueryBean

                if (result.code == 200) {
                    bean = result
                    updatePart(true)
                } else {
                    showMsg(result)
                }
            }

            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
            }
        })
    }

    /**
     * Hides the group-buy description row.
     */
    fun removeGroupBuyDescInfo() {
        groupBuyDescInfo.visibility = View.GONE
    }

    /**
     * Returns the current bean, which getVideoInfo may replace, so callers should read it each
     * time rather than keep a copy.
     */
    val videoDetailQueryBean: VideoDetailQueryBean get() {
        return bean
    }

    /**
     * Expects milliseconds, which is the unit updatePart passes.
     */
    fun updateGroupBuyExpires(groupBuyExpires: Long) {
        groupBuyRemainingTime.text = "剩余 " + GroupBuyCountDownUtil.converLongTimeToStr(groupBuyExpires)
    }
}
