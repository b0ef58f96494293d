/*
 * Shows the practise logs of one video in a paged list under a collapsing header, built from a
 * video detail passed as JSON in the launch intent. refresh parses that JSON, fills the header,
 * stores videoId and isSeries, and loads the list through logList, whose service turns the query
 * map into a paged network call. The new and hot tabs change the shared sort field, recolour
 * themselves and reload. EventBus handlers patch matching items in the adapter's data source in
 * place. The app bar offset, scaled by headerAreaHeight, drives the header's background and title
 * colour.
 */
package com.beltenor.activity.log

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.PractiseLogItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.Item
import com.beltenor.bean.PractiseFeaturedLogPageListBean
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.PractiseLogListScrollView
import com.beltenor.view.space.SpaceItemGridNoTopDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.HashMap

class AllPractiseLogActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener {
    companion object {
        private const val JSON = "json"

        /**
         * The JSON string is read back in refresh and parsed as a VideoDetailQueryBean.
         */
        fun actionStart(ctx: Context, json: String) {
            val intent = Intent(ctx, AllPractiseLogActivity::class.java)
            intent.putExtra(JSON, json)
            ctx.startActivity(intent)
        }
    }

    /**
     * Sent unchanged as the "sort" request parameter; sort starts as SORT_HOT.
     */
    private val SORT_NEW = "1"
    private val SORT_HOT = "2"

    private lateinit var root: ConstraintLayout
    private lateinit var appbar: AppBarLayout
    private lateinit var header: TopBarView
    private lateinit var videoThumb: ImageView
    private lateinit var title: TextView
    private lateinit var teacherName: TextView
    private lateinit var logList: PractiseLogListScrollView
    private lateinit var logCount: TextView
    private lateinit var typeNew: TextView
    private lateinit var typeHot: TextView

    private lateinit var practiseLogAdapter: PractiseLogItemAdapter

    /**
     * Thumbnail height minus the top bar height, set in initVideoThumbWidthAndHeight and used as
     * the scroll distance over which the header fades fully.
     */
    private var headerAreaHeight: Int = 0

    /**
     * Kept so onOffsetChanged can pass the title to the header while scrolling.
     */
    private var titleText = ""

    private fun initPractiseLogRecyclerView() {
        // Turning off change animations means the notifyItemChanged calls in the refresh helpers
        // redraw an item without the default cross-fade.
        val itemAnimator = logList.getItemAnimator() as DefaultItemAnimator
        itemAnimator.setSupportsChangeAnimations(false)
        logList.addItemDecoration(SpaceItemGridNoTopDecoration(AppUtils.dip2px(5F)))

        practiseLogAdapter = PractiseLogItemAdapter(this)

        logList.init(this, practiseLogAdapter, object :
            BaseScrollRecycleService<PractiseFeaturedLogPageListBean>(
                PractiseFeaturedLogPageListBean::class.java
            ) {
            // Missing video_id, is_series or sort become empty strings, but pageIndex and pageSize
            // are asserted non-null, so the map must carry both or this throws
            // NullPointerException.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                var yogaService = BelteNorFactory.getInstance().generateService()
                return yogaService.videoFeaturedMomentsPageList(

                    params["video_id"]?.let { "$it" }.orEmpty(),
                    params["is_series"]?.let { "$it" }.orEmpty(),
                    params["sort"]?.let { "$it" }.orEmpty(),

                    "${params["pageIndex"]!!}",
                    "${params["pageSize"]!!}"
                )
            }
        })

        logList.setRecycleViewListener(object :
            BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                showContentView()

                // Shows the list's total in brackets, e.g. a total of 12 gives "(12)".
                logCount.text = "(${logList.total})"
            }

            override fun onQueryFinish() {
                // Hides the small loading view that query shows for tab switches.
                hideOperatorLoadingView()
            }

            override fun onQueryNoResult() {
                showContentView()
            }
        })
    }

    private fun initTopInfo(data: VideoDetailQueryBean.Data) {
        Glide.with(BaseApplication.getContext())
            .load(data.video_thumb)
            .asBitmap()
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(videoThumb)

        titleText = data.title
        title.text = titleText
        teacherName.text = data.teacher_names
    }

    /**
     * Width is the screen width and height is half of it; on a 1080 px wide screen the image is
     * 1080 x 540.
     */
    private fun initVideoThumbWidthAndHeight(backgroundThumb: ImageView) {
        var params = backgroundThumb.layoutParams as ConstraintLayout.LayoutParams
        var wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //宽度就是手机宽度不用动
        params.width = wm.defaultDisplay.width
        //高度 = 16分之8 手机宽度
        var imgSize = wm.defaultDisplay.width * 8 / 16
        params.height = imgSize
        backgroundThumb.layoutParams = params

        // With a 540 px image and a 150 px top bar this gives 390, the offset at which the header
        // is fully opaque.
        headerAreaHeight = imgSize - AppUtils.getViewHeight(header)
    }

    /**
     * 评论相关的动作产生时, 更新对应 Item 的评论数量
     */
    private fun partialCommentRefresh(
        type: String,
        targetId: String,
        commentDirectCount: Int,
        constansType: String
    ) {
        val dataSource =
            practiseLogAdapter.getDataSource()
        // Only events whose type equals the expected constant change anything; others are ignored.
        if (type == constansType) {
            (0 until dataSource.size).forEach {
                val item = dataSource[it] as Item
                // Ids are compared as strings, and every matching item is updated and redrawn with
                // the item as payload.
                if (item.id.toString() == targetId) {
                    item.comment_direct_count = commentDirectCount
                    practiseLogAdapter.notifyItemChanged(it, item)
                }
            }
        }
    }

    private fun partialUserFollowRefresh(targetId: String, followStatus: String) {
        val dataSource =
            practiseLogAdapter.getDataSource()
        (0 until dataSource.size).forEach {
            val item = dataSource[it] as Item
            if (item.owner.owner_key == targetId) {
                // parseInt throws NumberFormatException if followStatus is not a whole number.
                item.owner.follow_status = Integer.parseInt(followStatus)
                practiseLogAdapter.notifyItemChanged(it, item)
            }
        }
    }

    private fun partialUserZanRefresh(targetId: String, zanStatus: Boolean, zanCount: Int) {
        val dataSource =
            practiseLogAdapter.getDataSource()
        (0 until dataSource.size).forEach {
            val item = dataSource[it] as Item
            // Matches by feed id and sets both the like state and the count shown on the item.
            if (item.id.toString() == targetId) {
                item.like_status = zanStatus
                item.like_count_format = zanCount
                practiseLogAdapter.notifyItemChanged(it, item)
            }
        }
    }

    private var isSeries = ""
    private var sort = SORT_HOT
    private var videoId = ""

    /**
     * Sends only the filter keys; isShow true shows the full-page loading view used on first load,
     * false the lighter operator view used on tab switches.
     */
    private fun query(isShow: Boolean) {
        var param = HashMap<String, String>().apply {
            put("video_id", videoId)
            put("is_series", isSeries)
            put("sort", sort)
        }
        if (isShow) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }
        logList.query(param)
    }

    private fun setShape(view: View) {
        var shape = GradientDrawable()
        shape.setColor(getResources().getColor(R.color.colorGray1))
        var radius = AppUtils.dip2px(15F)
        // GradientDrawable takes x and y radii for each corner in the order top-left, top-right,
        // bottom-right, bottom-left, so only the top two corners are rounded by 15 dp.
        shape.cornerRadii = floatArrayOf(
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            0F,
            0F,
            0F,
            0F
        )
        view.background = shape
    }

    private fun updateTypeHotNew(isShow: Boolean) {
        // The active tab takes the app's primary colour and the other turns gray; any sort other
        // than SORT_NEW counts as hot.
        if (SORT_NEW == sort) {
            typeNew.setTextColor(BaseApplication.getColorPrimary())
            typeHot.setTextColor(getResources().getColor(R.color.colorGray9))
        } else {
            typeHot.setTextColor(BaseApplication.getColorPrimary())
            typeNew.setTextColor(getResources().getColor(R.color.colorGray9))
        }
        query(isShow)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.typeNew -> {
                // Tapping the tab that is already active returns early, so the list is not
                // reloaded.
                if (SORT_NEW == sort) {
                    return
                }
                sort = SORT_NEW
                updateTypeHotNew(false)
            }
            R.id.typeHot -> {
                if (SORT_HOT == sort) {
                    return
                }
                sort = SORT_HOT
                updateTypeHotNew(false)
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_practise_log
    }

    override fun initViews() {
        super.initViews()
        root = findViewById<ConstraintLayout>(R.id.root)
        appbar = findViewById<AppBarLayout>(R.id.appbar)
        header = findViewById<TopBarView>(R.id.header)
        var backgroundThumb = findViewById<ImageView>(R.id.backgroundThumb)
        videoThumb = findViewById<ImageView>(R.id.videoThumb)
        title = findViewById<TextView>(R.id.title)
        teacherName = findViewById<TextView>(R.id.teacherName)
        var logs = findViewById<ConstraintLayout>(R.id.constraintLayout)
        logList =
            findViewById<PractiseLogListScrollView>(R.id.logList)
        logCount = findViewById<TextView>(R.id.logCount)
        typeNew = findViewById<TextView>(R.id.typeNew)
        typeNew.setOnClickListener(this)
        typeHot = findViewById<TextView>(R.id.typeHot)
        typeHot.setOnClickListener(this)

        // Must run before the offset listener is added, because onOffsetChanged divides by
        // headerAreaHeight.
        initVideoThumbWidthAndHeight(backgroundThumb)
        initPractiseLogRecyclerView()

        appbar.addOnOffsetChangedListener(this)

        // Gives the log list's container a gray background with rounded top corners.
        setShape(logs)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is negative while collapsing; its size is capped at headerAreaHeight so the
        // fraction stays between 0 and 1.
        var range = Math.abs(verticalOffset)
        if (range > headerAreaHeight) {
            range = headerAreaHeight
        }
        //header will change
        var percentage = range * 1.0F / headerAreaHeight
        header.offsetChangedToUpdateBackGroundAndTextColor(percentage, titleText)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(userFollowEvent: UserFollowEvent) {
        // Passes the status string through; partialUserFollowRefresh parses it as an integer.
        var followStatus = userFollowEvent.followStatus
        partialUserFollowRefresh(userFollowEvent.id, followStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLikeEvent(userLikeEvent: UserLikeEvent) {
        var id = userLikeEvent.id
        var count = userLikeEvent.zanCount
        partialUserZanRefresh(id, userLikeEvent.zanStatus, count)
    }

    override fun refresh() {
        // The intent extra written by actionStart is parsed here; every later query uses the
        // videoId and isSeries taken from it.
        var videoDetailQueryBean = AppUtils.fromJson(
            intent.getStringExtra(JSON),
            VideoDetailQueryBean::class.java
        ) as VideoDetailQueryBean

        var data = videoDetailQueryBean.data
        // true maps to "1"; any other value maps to "0".
        isSeries = when (data.is_series) {
            true -> {
                "1"
            }
            else -> {
                "0"
            }
        }

        videoId = data.id

        initTopInfo(videoDetailQueryBean.data)
        // Colours the tabs for the current sort and runs the first query with the full-page
        // loading view.
        updateTypeHotNew(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedCommentDeleteEvent(feedCommentDeleteEvent: FeedCommentDeleteEvent) {
        var feedDeleteBean = feedCommentDeleteEvent.feedCommentDeleteBean.data
        // Only events of type "comment-deleted" update the matching item's direct comment count.
        partialCommentRefresh(
            feedDeleteBean.type,
            feedDeleteBean.target.id,
            feedDeleteBean.target.comment_direct_count,
            "comment-deleted"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReplyCommentEvent(feedReplyCommentEvent: FeedReplyCommentEvent) {
        var commentCreateBean = feedReplyCommentEvent.feedCommentCreateBean.data
        // Only events of type "comment-created" update the matching item's direct comment count.
        partialCommentRefresh(
            commentCreateBean.type,
            commentCreateBean.target.id,
            commentCreateBean.target.comment_direct_count,
            "comment-created"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteEvent(feedDeleteEvent: FeedDeleteEvent) {
        var feedId = feedDeleteEvent.feedId
        val dataSource =
            practiseLogAdapter.getDataSource()
        (dataSource.size - 1 downTo 0).forEach {
            val item = dataSource[it] as Item
            if (item.id.toString().equals(feedId)) {
                dataSource.removeAt(it)
                practiseLogAdapter.notifyItemRemoved(it)
            }
        }
    }


}
