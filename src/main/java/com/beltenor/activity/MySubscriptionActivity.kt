/*
 * Builds a screen of subscribed teachers: a collapsing header with a banner and title, a
 * horizontal strip of teachers, and a paged list of their videos. initViews finds the views and
 * sets up both lists. refresh also runs on every login-state event; it loads the header and
 * teacher strip through siteSubscriptionIndex and starts query(false) without waiting for that
 * response. Tapping a teacher stores its uid in teacherId and calls query(true), which reloads the
 * video list filtered by that id. onOffsetChanged turns app-bar scrolling into a 0..1 fraction of
 * headerAreaHeight and uses it to recolour the top bar.
 */
package com.beltenor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.teacher.TeacherEntranceActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.SubscriptionTeacherItemAdapter
import com.beltenor.adapter.VideoItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.SubscriptionIndexBean
import com.beltenor.bean.SubscriptionIndexTeacher
import com.beltenor.bean.VideoItem
import com.beltenor.bean.VideoItemBean
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.VideoItemScrollView
import com.beltenor.view.space.SpaceItemHorizontalFirstLeftSpaceDecoration
import com.beltenor.view.space.SpaceItemVerticalDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * 我订阅的作者列表
 */
class MySubscriptionActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * The screen takes no extras; everything it shows comes from network requests.
         */
        fun actionStart(ctx: Context) {
            ctx.startActivity(Intent(ctx, MySubscriptionActivity::class.java))
        }
    }

    /**
     * Distance the app bar scrolls before the top bar is fully recoloured: the banner height minus
     * the top bar height. onOffsetChanged divides by it.
     */
    private var headerAreaHeight = 0
    private lateinit var root: ConstraintLayout
    /**
     * Holds the pending index request so onDestroy can cancel it.
     */
    private var call: Call<ResponseBody>? = null
    private lateinit var header: TopBarView
    private lateinit var appbar: AppBarLayout
    private lateinit var thumb: ImageView
    private lateinit var title: TextView
    private lateinit var subTitle: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned only in refresh, and only when teachers come back non-empty. The click handler
     * reads it, and it can only fire once reset has given the adapter these items.
     */
    private lateinit var teacherData: ArrayList<SubscriptionIndexTeacher>
    private lateinit var subscriptionScrollView: VideoItemScrollView
    private lateinit var noDataRoot: ConstraintLayout
    private lateinit var desc: TextView
    private lateinit var operate: TextView
    /**
     * Passed to the top bar on every offset change; stays empty until a refresh succeeds.
     */
    private var titleText = ""
    /**
     * An empty string selects the leading "全部" entry, so the video query is not limited to one
     * teacher.
     */
    private var teacherId = ""
    private lateinit var adapter: SubscriptionTeacherItemAdapter

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        appbar = findViewById(R.id.appbar)
        val appbarRelativeLayout =
            findViewById<RelativeLayout>(R.id.appbarRelativeLayout)
        header = findViewById(R.id.header)
        thumb = findViewById(R.id.thumb)
        title = findViewById(R.id.title)
        subTitle = findViewById(R.id.subTitle)
        val view = findViewById<View>(R.id.view)
        recyclerView = findViewById(R.id.recyclerView)
        subscriptionScrollView = findViewById(R.id.subscriptionScrollView)
        noDataRoot = findViewById(R.id.noDataRoot)
        desc = findViewById(R.id.desc)
        operate = findViewById(R.id.operate)

        // Runs before the offset listener is added, so headerAreaHeight is set before
        // onOffsetChanged can divide by it.
        initThumbWidthAndHeight()
        initRecyclerView()
        initSubscriptionRecyclerView()

        appbar.addOnOffsetChangedListener(this)
        view.setShape(R.color.colorGray2, R.color.colorGray2, 15f, 15f, 0f, 0f)
        operate.setShape(R.color.colorPrimary, R.color.colorPrimary, 30f)
        // Gives the collapsing area a minimum of the top bar's height, so the bar stays visible
        // when the app bar is fully collapsed.
        appbarRelativeLayout.minimumHeight = AppUtils.getViewHeight(header.getTopBarView())

        // The button reads either "去登录" or "去订阅", but both go through the login check. Only a
        // logged-in user reaches TeacherEntranceActivity.
        operate.setOnClickListener {
            if (!AuthUtil.getInstance().checkedLoginState(this)) {
                return@setOnClickListener
            }
            TeacherEntranceActivity.actionStart(this)
        }
    }

    private fun initRecyclerView() {
        adapter = SubscriptionTeacherItemAdapter(this)
        recyclerView.addItemDecoration(SpaceItemHorizontalFirstLeftSpaceDecoration(AppUtils.dip2px(10f)))
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        adapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<SubscriptionIndexTeacher, SubscriptionTeacherItemAdapter.ViewHolder> {
            override fun onItemRender(holder: SubscriptionTeacherItemAdapter.ViewHolder, item: SubscriptionIndexTeacher) {

            }

            // Single selection: every item is re-flagged so that only uids equal to the tapped one
            // stay checked. Tapping the leading entry, whose uid is "", clears the filter. The
            // whole strip is redrawn, then the list is queried again with the loading view shown.
            override fun onItemClick(
                holder: SubscriptionTeacherItemAdapter.ViewHolder,
                item: SubscriptionIndexTeacher
            ) {
                teacherId = item.uid
                teacherData.forEach {
                    it.isChecked = it.uid == teacherId
                }
                this@MySubscriptionActivity.adapter.notifyDataSetChanged()
                query(true)
            }

        })
    }

    private fun initSubscriptionRecyclerView() {
        // The cast assumes the scroll view still uses a DefaultItemAnimator; any other animator
        // throws here.
        val itemAnimator = subscriptionScrollView.itemAnimator as DefaultItemAnimator
        itemAnimator.supportsChangeAnimations = false //Note: 消除更改图标时的发抖的现象
        subscriptionScrollView.addItemDecoration(SpaceItemVerticalDecoration(AppUtils.dip2px(10f)))
        val adapter = VideoItemAdapter(this)
        subscriptionScrollView.init(this, adapter, object : BaseScrollRecycleService<VideoItemBean>(
            VideoItemBean::class.java) {
            // Maps the scroll view's params onto videoPageList. pageIndex and pageSize must be
            // present, or !! throws. A missing action or teacherId is sent as "". query supplies
            // "follow" and the current teacherId.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                val service = BelteNorFactory.getInstance().generateService()
                return service.videoPageList(
                    params["pageIndex"]!! + "",
                    params["pageSize"]!! + "",
                    if (params["action"] == null) "" else params["action"]!! + "",
                    if (params["teacherId"] != null) params["teacherId"]!! + "" else ""
                )
            }
        })

        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<VideoItem, VideoItemAdapter.ViewHolder> {
            override fun onItemRender(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {

            }

            // A video that belongs to a series opens with its series_id and its own id. Any other
            // video opens with its id alone.
            override fun onItemClick(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
                if (item.is_sub_video) {
                    ExoVideoDetailActivity.actionStart(this@MySubscriptionActivity, item.series_id, item.id)
                } else {
                    ExoVideoDetailActivity.actionStart(this@MySubscriptionActivity, item.id)
                }
            }

        })

        subscriptionScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
            }

            // Hides the loading view that query(true) shows. It also runs after query(false),
            // which showed none.
            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }

            override fun onQueryNoResult() {

            }

        })
    }

    private fun initThumbWidthAndHeight() {
        val layoutParams = thumb.layoutParams as ConstraintLayout.LayoutParams
        val width = AppUtils.getNeedWidth(0)
        // Keeps a 375:225 aspect ratio. For example, a width of 1080 gives 1080*225/375 = 648.
        // With a 168 px top bar, headerAreaHeight becomes 480.
        val height = width * 225 / 375
        layoutParams.height = height
        thumb.layoutParams = layoutParams
        headerAreaHeight = height - AppUtils.getViewHeight(header)
    }

    /**
     * Delivered on the main thread; any login change reloads the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        refresh()
    }

    private fun query(isShowLoadingView: Boolean) {
        if(isShowLoadingView) {
            showOperatorLoadingView()
        }

        val params = HashMap<String, String>()
        params["action"] = "follow"
        params["teacherId"] = teacherId
        subscriptionScrollView.query(params)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is zero or negative as the bar collapses. With headerAreaHeight 480, an
        // offset of -240 gives scale 0.5. Anything beyond -480 is clamped to 1.
        val scrollOffset = Math.abs(verticalOffset)
        val finalOffset = if (scrollOffset > headerAreaHeight) {
            headerAreaHeight
        } else {
            scrollOffset
        }
        val scale = finalOffset * 1.0f / headerAreaHeight
        header.offsetChangedToUpdateBackGroundAndTextColor(
            scale,
            titleText
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_subscription
    }

    override fun refresh() {
        showLoadingView()
        // Cleared so that the query(false) at the end of refresh loads every teacher's videos and
        // matches the checked "全部" entry.
        teacherId = ""
        val service = BelteNorFactory.getInstance().generateService()
        call = service.siteSubscriptionIndex()
        // The callback updates views after an asynchronous response. onDestroy cancels the call,
        // and onFailure then skips the error view.
        call?.enqueue(object : CommonResponseCallback<SubscriptionIndexBean>(SubscriptionIndexBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                val bean = baseBean as SubscriptionIndexBean
                // Only code 200 fills the screen; any other code goes to showMsg.
                if (bean.code == 200) {
                    showContentView()

                    val data = bean.data
                    Glide.with(BaseApplication.getContext())
                        .load(data.banner)
                        .asBitmap()
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(thumb)

                    titleText = data.title
                    title.text = titleText
                    // font_color arrives without the leading "#". Color.parseColor throws
                    // IllegalArgumentException if the result is not a valid colour.
                    title.setTextColor(Color.parseColor("#" + data.font_color))
                    subTitle.text = data.sub_title
                    subTitle.setTextColor(Color.parseColor("#" + data.font_color))

                    // Null or empty teachers hide the video list and show the empty panel. Its
                    // text depends on whether the user is logged in.
                    if (data.teachers == null || data.teachers.isEmpty()) {
                        noDataRoot.visibility = View.VISIBLE
                        subscriptionScrollView.visibility = View.GONE
                        if (!data.login) {
                            desc.text = "登录后才能查看你的订阅课程"
                            operate.text = "去登录"
                        } else {
                            desc.text = "还没有订阅任何老师"
                            operate.text = "去订阅"
                        }
                    } else {
                        noDataRoot.visibility = View.GONE
                        subscriptionScrollView.visibility = View.VISIBLE

                        teacherData = ArrayList()
                        // A synthetic first entry with uid "" comes before the real teachers and
                        // starts checked, because teacherId was just reset to "".
                        teacherData.add(SubscriptionIndexTeacher("", "全部", true))
                        teacherData.addAll(data.teachers)
                        adapter.reset(teacherData)
                    }
                } else {
                    showMsg(bean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A cancelled call, as after onDestroy, shows no error view.
                if (!call.isCanceled) {
                    showErrorView()
                }
            }

        })

        // Runs without waiting for the index response. It passes false because showLoadingView
        // already covers the screen.
        query(false)
    }

    override fun onDestroy() {
        // Cancels the index request so its callback cannot touch views after the activity is
        // destroyed.
        call?.cancel()
        call = null
        super.onDestroy()
    }
}
