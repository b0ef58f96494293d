/*
 * Shows a teacher's profile: a collapsible header with cover image, badge, description and follow
 * button above a filterable, paged list of that teacher's videos. A JSON teacher record handed to
 * actionStart is parsed in refresh, which fills the header through showTopInfo and loads the first
 * page through queryVideos, so the lateinit views bound in initView must exist before refresh
 * runs. Filter changes replace filterData and query the list again. Follow requests flip the
 * shared follow_status and post a TeacherFollowEvent, and the share icons store a transaction that
 * onShareEvent matches before reporting.
 */
package com.beltenor.activity.teacher

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.VideoItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.bean.RankBean
import com.beltenor.bean.TeacherInfoBean
import com.beltenor.bean.TeacherInfoFilter
import com.beltenor.bean.VideoItem
import com.beltenor.bean.VideoItemBean
import com.beltenor.event.ShareEvent
import com.beltenor.event.TeacherFollowEvent
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.data.SimpleFilterData
import com.beltenor.filter.view.SimpleFilterView
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.ShareReportUtil
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.VideoItemScrollView
import com.beltenor.view.space.SpaceItemVerticalDecoration
import com.beltenor.view.textview.AlignTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import kotlin.math.abs

class TeacherDetailActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * Extra key that carries the serialized teacher record; refresh reads it back with the
         * same key.
         */
        private const val INTENT_JSON = "json"

        /**
         * Starts the screen with the teacher record as a JSON string, which refresh parses into
         * teacherInfoBean.
         */
        fun actionStart(ctx: Context, json: String) {
            val intent = Intent(ctx, TeacherDetailActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            ctx.startActivity(intent)
        }
    }

    /**
     * How far the app bar scrolls before the top bar is fully tinted: cover image height minus
     * header height, set in initVideoThumbWidthAndHeight and used as the divisor in
     * onOffsetChanged.
     */
    private var headerAreaHeight: Int = 0
    private lateinit var header: TopBarWithAddView
    private lateinit var appbar: AppBarLayout
    private lateinit var appbarConstraintLayout: ConstraintLayout
    private lateinit var backgroundThumb: ImageView
    private lateinit var verify_image: ImageView
    private lateinit var teacherName: TextView

    private lateinit var positionText: TextView
    private lateinit var subscribed: TextView
    private lateinit var subscribeRoot: ConstraintLayout
    private lateinit var teacherDesc: AlignTextView
    private lateinit var courseCount: TextView
    private lateinit var quickFilterFilterView: SimpleFilterView
    private lateinit var videoList: VideoItemScrollView
    private lateinit var noData: NestedScrollView
    private lateinit var gray: ImageView
    private lateinit var white: ImageView
    /**
     * Teacher name passed to the header on every scroll offset change; it stays empty until
     * showTopInfo sets it.
     */
    private var titleText = ""

    /**
     * Assigned only in refresh; click handlers, share listeners and queryVideos all read it, so
     * none of them may run before refresh.
     */
    lateinit var teacherInfoBean: TeacherInfoBean

    /**
     * Current filter choices, replaced with the filter view's data on each filter query and read
     * by queryVideos for the sort, time_zh, level and train_parts parameters.
     */
    var filterData: SimpleFilterData = SimpleFilterData()

    /**
     * Builds the four fixed sort options for the first filter tab, each with a display label and a
     * value; only the first starts selected.
     */
    private fun getTypeOne(): ArrayList<RankBean> {
        val nameAndDataSourceList = ArrayList<RankBean>()
        nameAndDataSourceList.add(RankBean("最新", "1", true))
        nameAndDataSourceList.add(RankBean("热度从⼤到低", "2", false))
        nameAndDataSourceList.add(RankBean("最多收藏", "8", false))
        nameAndDataSourceList.add(RankBean("最多点赞", "9", false))
        return nameAndDataSourceList
    }

    /**
     * Tab titles for the filter view, in the same order as the four lists set in initFilterData.
     */
    private fun getTabList(): MutableList<FilterTabBean> {
        val list = ArrayList<FilterTabBean>()
        list.add(FilterTabBean("最新"))
        list.add(FilterTabBean("时长"))
        list.add(FilterTabBean("难度"))
        list.add(FilterTabBean("练习部位"))
        return list
    }

    /**
     * Copies each server filter item into a new FilterItemBean tagged with the given field name,
     * then wraps all of them in one unnamed group. An empty dataSource still yields a list holding
     * one group with no items.
     */
    private fun getTypeData(field: String, dataSource: List<FilterItemBean>): java.util.ArrayList<NameAndDataSourceBean> {
        val nameAndDataSourceList = ArrayList<NameAndDataSourceBean>()
        val dataList = ArrayList<FilterItemBean>()
        dataSource.forEach {
            dataList.add(FilterItemBean(it.id, it.title, field, it.position, it.isChecked, it.title))
        }
        nameAndDataSourceList.add(NameAndDataSourceBean("", dataList))
        return nameAndDataSourceList
    }

    /**
     * Feeds the filter view one sort list and three server-provided lists, then wires two
     * callbacks: one that re-queries the videos when the filter changes, and one that collapses
     * the app bar.
     */
    private fun initFilterData(videoFilters: TeacherInfoFilter) {
        val filterDataSource = FilterDataSource()
        filterDataSource.apply {
            setFilterTypeOneList(getTypeOne())
            setFilterTypeTwoList(getTypeData("two", videoFilters.time_zh))
            setFilterTypeThreeList(getTypeData("three", videoFilters.level))
            setFilterTypeFourList(getTypeData("four", videoFilters.train_parts))
        }
        quickFilterFilterView.initData(this, filterDataSource, getTabList())
        quickFilterFilterView.setOnQueryVideoWithFilterDataListener(object : SimpleFilterView.OnQueryVideoWithFilterDataListener {
            override fun onQueryVideoWithFilterData(data: SimpleFilterData) {
                // Stored before querying, because queryVideos reads the new choices from this
                // field.
                filterData = data
                // A query still running from an earlier operation is cancelled first, so its late
                // result cannot overwrite the list for the new filter.
                if (isShowOperatorLoadingView()) {
                    videoList.cancelCall()
                }
                // Passes false so only the operator loading view is shown and the current content
                // stays on screen.
                queryVideos(false)
            }
        })
        // 收起顶部 appbar
        quickFilterFilterView.setAppBarExpandedListener(object : SimpleFilterView.AppBarExpandedListener {
            override fun onAppBarExpanded() {
                // The second false skips the animation, so the bar collapses at once.
                appbar.setExpanded(false, false)
            }
        })
    }

    /**
     * Adds the two share icons to the right side of the header and gives each the same share
     * action. The ids in foreOrder are the keys used to look up each icon's listener in leftMap.
     */
    private fun initTopHeaderView() {
        val foreOrder = ArrayList<Int>()
        foreOrder.add(R.id.gray)
        foreOrder.add(R.id.white)
        val leftMap = SparseArray<TopBarView.OnViewClickListener>()
        leftMap.put(R.id.gray, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                // Share payload later sent by onShareEvent: a JSON object holding only the
                // teacher's uid.
                data = AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("id", teacherInfoBean.data.uid)
                    }
                })

                dialog = WxShareDialog.getInstance().showWxShareDialog(this@TeacherDetailActivity,
                    shareTitle = teacherInfoBean.data.share_info.share_title,
                    shareDesc = teacherInfoBean.data.share_info.share_desc,
                    shareLink = teacherInfoBean.data.share_info.share_link,
                    shareImage = teacherInfoBean.data.share_info.share_img,
                    fcText = "${teacherInfoBean.data.share_info.share_title}。${WxShareDialog.getInstance().appendOsNameToUrl(teacherInfoBean.data.share_info.share_link)}",
                    isVideo = false,
                    isMiniProgram = teacherInfoBean.data.share_info.mini,
                    miniOriginId = teacherInfoBean.data.share_info.mini_origin_id,
                    miniPath = teacherInfoBean.data.share_info.mini_path,
                    miniShareTicket = teacherInfoBean.data.share_info.mini_share_ticket,
                    miniType = teacherInfoBean.data.share_info.mini_type,
                    channel = "",
                    onShareClickListener = object : WxShareDialog.OnShareClickListener {
                        // The transaction chosen here is what onShareEvent compares against
                        // incoming ShareEvents.
                        override fun onShareClick(trans: String?) {
                            transaction = trans
                        }
                    }
                )
            }
        })
        leftMap.put(R.id.white, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                data = AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("id", teacherInfoBean.data.uid)
                    }
                })

                dialog = WxShareDialog.getInstance().showWxShareDialog(this@TeacherDetailActivity,
                    shareTitle = teacherInfoBean.data.share_info.share_title,
                    shareDesc = teacherInfoBean.data.share_info.share_desc,
                    shareLink = teacherInfoBean.data.share_info.share_link,
                    shareImage = teacherInfoBean.data.share_info.share_img,
                    fcText = "${teacherInfoBean.data.share_info.share_title}。${WxShareDialog.getInstance().appendOsNameToUrl(teacherInfoBean.data.share_info.share_link)}",
                    isVideo = false,
                    isMiniProgram = teacherInfoBean.data.share_info.mini,
                    miniOriginId = teacherInfoBean.data.share_info.mini_origin_id,
                    miniPath = teacherInfoBean.data.share_info.mini_path,
                    miniShareTicket = teacherInfoBean.data.share_info.mini_share_ticket,
                    miniType = teacherInfoBean.data.share_info.mini_type,
                    channel = "",
                    onShareClickListener = object : WxShareDialog.OnShareClickListener {
                        override fun onShareClick(trans: String?) {
                            transaction = trans
                        }
                    }
                )
            }
        })

        // Both icons live in one inflated view. They are also kept as fields so onOffsetChanged
        // can cross-fade them.
        val topRightAddView = LayoutInflater.from(this).inflate(R.layout.view_share, null) as ConstraintLayout
        gray = topRightAddView.findViewById(R.id.gray)
        white = topRightAddView.findViewById(R.id.white)

        header.setRightAddViewAndClickListener(topRightAddView, foreOrder, leftMap)

        // Stops the collapsing app bar at the height of the top bar, so the bar stays visible when
        // fully collapsed.
        appbarConstraintLayout.minimumHeight = AppUtils.getViewHeight(header.getTopBarView())
    }

    /**
     * Sets up the paged video list: its adapter, the request used for each page, the views shown
     * for empty, successful and failed loads, and item clicks.
     */
    private fun initVideoScrollView() {
        (videoList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        videoList.addItemDecoration(SpaceItemVerticalDecoration(AppUtils.dip2px(10F)))

        val recycleViewAdapter: RecycleViewAdapter<VideoItem, VideoItemAdapter.ViewHolder> = VideoItemAdapter(this)
        videoList.init(this, recycleViewAdapter, object : BaseScrollRecycleService<VideoItemBean>(VideoItemBean::class.java) {
            // pageIndex and pageSize are read with !!, so every map reaching makeCall must contain
            // them; queryVideos does not put them itself. Any other key that is missing becomes an
            // empty string.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return BelteNorFactory.getInstance().generateService().videoTeacherList(
                        params["pageIndex"]!! + "",
                        params["pageSize"]!! + "",
                        params["sort"] ?: "",
                        "",
                        params["teacher_ids"] ?: "",
                        params["time_zh"] ?: "",
                        params["level"] ?: "",
                            params["category_id"] ?: "",
                        params["train_parts"] ?: "",
                        ""
                )
            }
        })
        videoList.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            // An empty result swaps the list for the noData view instead of showing an empty list.
            override fun onQueryNoResult() {
                showContentView()
                videoList.visibility = View.GONE
                noData.visibility = View.VISIBLE
            }

            override fun onQuerySuccess() {
                showContentView()
                videoList.visibility = View.VISIBLE
                noData.visibility = View.GONE
            }

            // Shows the error view for any failed page request.
            override fun onQueryFail() {
                showErrorView()
            }

            // Clears the operator loading view started by queryVideos(false) or by a filter
            // change, whatever the outcome.
            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }
        })
        recycleViewAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<VideoItem, VideoItemAdapter.ViewHolder> {
            override fun onItemRender(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
            }

            override fun onItemClick(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
                // A sub-video opens with both its series id and its own id; any other video opens
                // by its id alone.
                if (item.is_sub_video) {
                    ExoVideoDetailActivity.actionStart(this@TeacherDetailActivity, item.series_id, item.id)
                } else {
                    ExoVideoDetailActivity.actionStart(this@TeacherDetailActivity, item.id)
                }
            }
        })
    }

    /**
     * Binds every lateinit view, then sets up the header, the cover size and the list in that
     * order. initVideoThumbWidthAndHeight needs header bound because it measures it. No teacher
     * data is read here except inside the click handlers.
     */
    override fun initView() {
        super.initView()
        header = findViewById(R.id.header)
        appbar = findViewById(R.id.appbar)
        appbar.addOnOffsetChangedListener(this)
        appbarConstraintLayout = findViewById(R.id.appbarConstraintLayout)
        backgroundThumb = findViewById(R.id.backgroundThumb)
        verify_image = findViewById(R.id.verify_image)
        teacherName = findViewById(R.id.teacherName)
        positionText = findViewById(R.id.positionText)
        subscribed = findViewById(R.id.subscribed)
        subscribeRoot = findViewById(R.id.subscribeRoot)
        teacherDesc = findViewById(R.id.teacherDesc)
        courseCount = findViewById(R.id.courseCount)
        quickFilterFilterView = findViewById(R.id.quickFilterFilterView)
        videoList = findViewById(R.id.videoList)
        noData = findViewById(R.id.noData)

        initTopHeaderView()
        initVideoThumbWidthAndHeight()
        initVideoScrollView()

        // The subscribed view is visible only while following (see updateFollowStatus), so
        // clicking it sends the unfollow request.
        subscribed.setOnClickListener {
            val call = BelteNorFactory.getInstance().generateService().cancelFollowTeacher(teacherInfoBean.data.uid)
            toFollowOrCancelFollow(call, teacherInfoBean)
        }

        // Visible only while not following, so clicking it sends the follow request.
        subscribeRoot.setOnClickListener {
            val call = BelteNorFactory.getInstance().generateService().followTeacher(teacherInfoBean.data.uid)
            toFollowOrCancelFollow(call, teacherInfoBean)
        }
    }

    /**
     * Gives the cover image a 16:9 shape from the width AppUtils returns; for example, a width of
     * 1080 gives a height of 1080 * 9 / 16 = 607 after integer division.
     */
    private fun initVideoThumbWidthAndHeight() {
        val layoutParams = backgroundThumb.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = AppUtils.getNeedWidth( 0)
        layoutParams.height = layoutParams.width * 9 / 16
        backgroundThumb.layoutParams = layoutParams
        // With a 607 px cover and a 160 px header this gives 447 px of scroll before the top bar
        // is fully tinted.
        headerAreaHeight = layoutParams.height - AppUtils.getViewHeight(header)
    }

    /**
     * isEnter true shows the full-page loading view for the first load; false shows only the
     * operator loading view, which onQueryFinish hides.
     */
    private fun queryVideos(isEnter: Boolean) {
        if (isEnter) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }

        videoList.query(HashMap<String, String>().apply {
            put("sort", filterData.typeOne)
            put("teacher_ids", teacherInfoBean.data.uid)
            put("time_zh", filterData.typeTwo)
            put("level", filterData.typeThree)
            // category_id is always sent empty, so results are narrowed only by teacher, sort,
            // time, level and training part.
            put("category_id", "")
            put("train_parts", filterData.typeFour)
            put("keywords", "")
        })
    }

    /**
     * Fills the header from teacherInfoBean.data, picks the badge from position, and shows the
     * filter bar only when the teacher has more than 10 courses. For example, 10 hides it and 11
     * shows it. It also builds the filter data, so it must run after the views are bound.
     */
    private fun showTopInfo() {
        val teacherInfo = teacherInfoBean.data
        Glide.with(BaseApplication.getContext())
            .load(teacherInfo.cover_photo)
                .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(backgroundThumb)

        val position: String
        val isShowBackground: Int
        // position "1" and "2" each choose their own label and badge image. Any other value gives
        // an empty label, and setBackgroundResource(0) then removes the badge background.
        if ("1" == teacherInfo.position) {
            position = "全是瑜核心老师"
            isShowBackground = R.mipmap.btn_coreteacher
        } else if ("2" == teacherInfo.position) {
            position = "全是瑜客座老师"
            isShowBackground = R.mipmap.btn_guestteacher
        } else {
            position = ""
            isShowBackground = 0
        }

        Glide.with(BaseApplication.getContext())
            .load(teacherInfo.verify_image)
                .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(verify_image)

        titleText = teacherInfo.realname
        teacherName.text = teacherInfo.realname
        positionText.text = position
        subscribeRoot.setBackgroundResource(isShowBackground)
        // Chooses between the follow and unfollow controls from the parsed follow_status.
        updateFollowStatus()
        teacherDesc.text = teacherInfo.teacher_desc
        if (teacherInfo.course_total > 10) {
            quickFilterFilterView.visibility = View.VISIBLE
        } else {
            quickFilterFilterView.visibility = View.GONE
        }
        // The full course count is shown in parentheses even when the filter bar is hidden.
        courseCount.text = "(${teacherInfo.course_total})"

        initFilterData(teacherInfo.video_filters)
    }

    /**
     * Runs a follow or unfollow call only after the login check passes. Every exit path hides the
     * operator loading view shown here. The teacherInfoBean parameter shadows the field, but
     * refresh and the click handlers pass the same object.
     */
    private fun toFollowOrCancelFollow(call: Call<ResponseBody>, teacherInfoBean: TeacherInfoBean) {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val followBean = baseBean as FollowBean
                        // Only code 200 counts as success. The local flag is then inverted, and
                        // the server's follow_relation is broadcast so any screen showing this
                        // teacher can update its status.
                        if (followBean.code == 200) {
                            teacherInfoBean.data.apply {
                                follow_status = !follow_status
                            }
                            AppUtils.showToastCenter(followBean.msg)
                            EventBus.getDefault().post(TeacherFollowEvent(followBean.data.follow_relation, teacherInfoBean.data.uid))
                        } else {
                            // Any other code shows the server's message, and follow_status is left
                            // unchanged.
                            showMsg(followBean)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        hideOperatorLoadingView()
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }

            // If the user is not logged in, run is never reached, so the loading view has to be
            // hidden here.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }
        })
    }

    /**
     * Shows exactly one of the two controls: subscribed while following, subscribeRoot otherwise.
     */
    private fun updateFollowStatus() {
        if (teacherInfoBean.data.follow_status) {
            subscribed.visibility = View.VISIBLE
            subscribeRoot.visibility = View.GONE
        } else {
            subscribed.visibility = View.GONE
            subscribeRoot.visibility = View.VISIBLE
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Collapse progress (0..1) of the header area drives the top bar colours and icon fade
        val absVerticalOffset = abs(verticalOffset)
        // Clamps the offset to headerAreaHeight so percent never goes above 1. For example, with
        // 447 px an offset of -200 gives 200 / 447 ≈ 0.45, and -600 clamps to 447, which gives
        // 1.0.
        val trueVerticalOffSet: Int = if (absVerticalOffset > headerAreaHeight) {
            headerAreaHeight
        } else {
            absVerticalOffset
        }
        val percent = trueVerticalOffSet * 1.0F / headerAreaHeight
        header.offsetChangedToUpdateHeaderBackGround(percent, resources.getColor(R.color.colorGray1), resources.getColor(R.color.colorGray10), titleText)
        // The gray icon fades in and the white one fades out as the bar collapses; their alphas
        // always add up to 1.
        gray.alpha = percent
        white.alpha = 1 - percent
    }

    /**
     * Last share dialog opened by either share icon.
     */
    var dialog: BaseBottomSheetDialog? = null
    /**
     * Transaction stored by the share dialog's callback. onShareEvent reports only for the event
     * whose transaction equals this value.
     */
    var transaction: String? = null
    /**
     * Module name sent with every share report from this screen.
     */
    var module: String = "teacher"
    /**
     * Share payload, replaced with the teacher's uid JSON whenever a share icon is clicked.
     */
    var data: String = "{}"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(shareEvent: ShareEvent) {
        if (shareEvent.transaction == transaction) {
            ShareReportUtil.shareReport(module, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFollowEvent(teacherFollowEvent: TeacherFollowEvent) {
        val id = teacherFollowEvent.id
        val followStatus = teacherFollowEvent.followStatus
        if (teacherInfoBean.data.uid == id) {
            // "0" means not following. Any other string, including an empty one, is treated as
            // following.
            teacherInfoBean.data.follow_status = "0" != followStatus
            updateFollowStatus()
        }
    }

    /**
     * Parses the teacher record from the intent. A missing extra becomes an empty string, so
     * fromJson then receives "". After that, the header is filled before the first page load,
     * because queryVideos reads teacherInfoBean.
     */
    override fun refresh() {
        val json = intent.getStringExtra(INTENT_JSON) ?: ""
        teacherInfoBean = AppUtils.fromJson(json, TeacherInfoBean::class.java) as TeacherInfoBean
        showTopInfo()
        queryVideos(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_detail
    }
}
