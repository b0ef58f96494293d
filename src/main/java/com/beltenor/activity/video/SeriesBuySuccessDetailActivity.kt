/*
 * Shows a series the user has bought: a blurred 16:9 thumbnail header, the first teacher, a like
 * button, an optional gift-sharing button and a paged list of sub-videos. initViews binds the
 * views, sizes the header, and wires the page tab and the scrolling list; refresh then fills the
 * header through showInfo and loads the current page through queryVideos, so the lateinit views
 * must be bound before refresh runs. The page index pi is shared by the tab listener, queryVideos
 * and the list's success callback. zanState links showInfo, the like click and the like response,
 * and popupWindow links the share dialog to onResume and onStop.
 */
package com.beltenor.activity.video

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.activity.teacher.TeacherActivity
import com.beltenor.activity.video.bottomdialog.SubVideoDetailBottomDialog
import com.beltenor.activity.video.bottomdialog.SubVideoStore
import com.beltenor.adapter.SubVideoListNewAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.SeriesSubVideoBean
import com.beltenor.bean.SubVideoDetailQueryBean
import com.beltenor.bean.VideoFavoriteBean
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.ShareToFriendDialog
import com.beltenor.utils.glide.BlurTransformation
import com.beltenor.utils.glide.GlideRoundTransform
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.SeriesSubVideoTabView
import com.beltenor.view.SubVideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout

import okhttp3.ResponseBody

import retrofit2.Call

import kotlin.math.abs

class SeriesBuySuccessDetailActivity : BaseDetailActivity(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    /**
     * Sent as the "ps" query value and handed to the page tab. showInfo compares the video count
     * against the literal 10, not this field.
     */
    private val pageSize: Int = 10
    /**
     * One-based page index. The tab listener sets it, queryVideos sends it as "pi", and
     * onQuerySuccess caches the loaded page under it.
     */
    private var pi: Int = 1
    /**
     * Scroll distance over which the header background fades in: the thumbnail height minus the
     * header height, set in initVideoThumbWidthAndHeight.
     */
    private var headerAreaHeight: Int = 0

    private lateinit var appbar: AppBarLayout
    private lateinit var videoThumb: ImageView
    private lateinit var mongolianLayer: View
    private lateinit var avatar: ImageView
    private lateinit var seriesDetail: ConstraintLayout
    private lateinit var seriesTitle: TextView
    private lateinit var seriesSubTitle: TextView
    private lateinit var teacherName: TextView
    private lateinit var courseCountAndPractiseLabel: TextView
    internal lateinit var likeRoot: LinearLayout
    internal lateinit var likeIcon: ImageView
    internal lateinit var likeText: TextView
    private lateinit var subVideoTabRoot: LinearLayout
    private lateinit var subVideoTab: SeriesSubVideoTabView
    private lateinit var recyclerView: SubVideoView
    private lateinit var bottomShareFriendRoot: ConstraintLayout
    private lateinit var shareFriend: TextView
    private var popupWindow: PopupWindow? = null
    private lateinit var listAdapter: SubVideoListNewAdapter
    private lateinit var titleText: String

    /**
     * True once the series is liked. It is read from the bean in showInfo and blocks further like
     * clicks in onClick.
     */
    internal var zanState: Boolean = false
    /**
     * Kept so onDestroy can cancel a like request that is still pending.
     */
    private var zanCall: Call<ResponseBody>? = null

    companion object {
        /**
         * Passes the caller's JSON through the "DetailQueryBeanJson" extra.
         */
        fun actionStart(ctx: Context, json: String) {
            val intent = Intent(ctx, SeriesBuySuccessDetailActivity::class.java).apply {
                putExtra("DetailQueryBeanJson", json)
            }
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_series_buy_success_detail
    }

    /**
     * Gives the lateinit title a value, so onOffsetChanged can run before showInfo without
     * touching an uninitialised property.
     */
    init {
        titleText = ""
    }

    /**
     * A tap on an item opens the sub-video dialog, and rendering an item loads its thumbnail. The
     * service turns the map built by queryVideos into the request, and the listener switches
     * loading views when a query ends.
     */
    private fun initVideoScrollView() {
        listAdapter = SubVideoListNewAdapter(ArrayList())
        listAdapter.setAdapterListener(object : RecycleViewAdapter.AbstractAdapterListener<SeriesSubVideoBean.Data, SubVideoListNewAdapter.ViewHolder>() {
            override fun onItemClick(holder: SubVideoListNewAdapter.ViewHolder, item: SeriesSubVideoBean.Data) {
                showSubVideoDialog(item.id)
            }

            override fun onItemRender(holder: SubVideoListNewAdapter.ViewHolder, item: SeriesSubVideoBean.Data) {
                Glide.with(BaseApplication.getContext())
                        .load(item.video_thumb)
                        .asBitmap()
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.video_thumb_view)
            }
        })
        listAdapter.setShowTryPlay(true)
        listAdapter.setCommonTimeColor(resources.getColor(R.color.colorGray))
        listAdapter.setSeriesTimeColor(resources.getColor(R.color.colorPrimary))
        recyclerView.init(this, listAdapter, object : BaseScrollRecycleService<SeriesSubVideoBean>(SeriesSubVideoBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // The id, pi and ps keys come from queryVideos; a missing key is sent as an empty
                // string.
                return BelteNorFactory.getInstance().generateService()
                        .seriesSubVideosV2(
                                params["id"]?.toString() ?: "",
                                params["pi"]?.toString() ?: "",
                                params["ps"]?.toString() ?: "")
            }
        })
        recyclerView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                showContentView()
                val data = listAdapter.getDataSource()
                // Stores the loaded list under the current page index. The tab listener in
                // initViews resets the adapter directly when it receives a non-null list, and
                // queries only when the list is null.
                subVideoTab.updateDataSourceToCache(data, pi)
            }

            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }

            override fun onQueryNoResult() {
                showContentView()
            }
        })
        recyclerView.disable()
    }

    /**
     * Width is the display width and height is width * 9 / 16 in integer maths. For example, 1080
     * gives 607, and with a 168-pixel header, headerAreaHeight becomes 439.
     */
    private fun initVideoThumbWidthAndHeight() {
        val params = videoThumb.layoutParams as ConstraintLayout.LayoutParams
        val wm: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        params.width = wm.defaultDisplay.width
        params.height = wm.defaultDisplay.width * 9 / 16
        videoThumb.layoutParams = params
        // The same params object goes to the overlay, so mongolianLayer always matches the
        // thumbnail's size.
        mongolianLayer.layoutParams = params

        headerAreaHeight = params.height - AppUtils.getViewHeight(header)
    }

    /**
     * Returns at once if the login check fails. Otherwise it shows the operator loading view,
     * which each later path hides: afterLoginCheck when not logged in, onFailure, and onAlways
     * after any response.
     */
    private fun likeOperate() {
        if (!AuthUtil.getInstance().checkedLoginState(this)) {
            return
        }
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                zanCall = BelteNorFactory.getInstance().generateService().videoZan(AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("id", bean.data.id)
                        put("type", "zan")
                    }
                }))
                zanCall?.enqueue(object : CommonResponseCallback<VideoFavoriteBean>(VideoFavoriteBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val tempBean = baseBean as VideoFavoriteBean
                        // Only code 200 changes the button to its thanked look with no icon or
                        // background. Any other code goes to showMsg, and zanState stays
                        // unchanged.
                        if (tempBean.code == 200) {
                            likeRoot.background = null
                            likeIcon.visibility = View.GONE
                            likeText.text = "感谢推荐"
                            AppUtils.showToastCenter(tempBean.msg)
                            // Toggled, not set. Because onClick calls likeOperate only while
                            // zanState is false, a success moves it to true.
                            zanState = !zanState
                        } else showMsg(tempBean)
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }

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
     * isShow picks the full loading view, which refresh uses, or the lighter operator overlay,
     * which tab page switches use. The recycler listener hides the overlay when the query
     * finishes.
     */
    private fun queryVideos(isShow: Boolean) {
        if (isShow) showLoadingView() else showOperatorLoadingView()
        val map: HashMap<String, String> = HashMap()
        map["id"] = bean.data.id
        map["pi"] = pi.toString()
        map["ps"] = pageSize.toString()
        recyclerView.query(map)
    }

    private fun showInfo() {
        Glide.with(BaseApplication.getContext()).load(bean.data.video_thumb).asBitmap()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(BlurTransformation(this@SeriesBuySuccessDetailActivity, 15, 2))
                .into(videoThumb)

        titleText = bean.data.title
        seriesTitle.text = titleText

        seriesSubTitle.text = bean.data.sub_title
        // Requires at least one teacher. The same first entry is used by the avatar click and by
        // the sub-video dialog.
        val teacher = bean.data.teachers[0]
        Glide.with(BaseApplication.getContext())
                .load(teacher.avatar)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(GlideRoundTransform(this@SeriesBuySuccessDetailActivity, 6))
                .into(avatar)
        teacherName.text = teacher.realname

        courseCountAndPractiseLabel.text = bean.data.linked_info.play_duration_text

        zanState = bean.data.zan_state
        // An already liked series hides likeRoot with INVISIBLE, so it keeps its layout space;
        // otherwise the button is reset to its unliked look.
        if (zanState) {
            likeRoot.visibility = View.INVISIBLE
        } else {
            likeRoot.visibility = View.VISIBLE
            likeRoot.background = resources.getDrawable(R.drawable.ff995e_17dp_shape)
            likeIcon.setImageResource(R.mipmap.icon_tuijian)
            likeText.text = "推荐一下"
        }

        // The share bar shows only when presenting is allowed, and its label comes from
        // allow_present_btn.
        if (bean.data.allow_present) {
            bottomShareFriendRoot.visibility = View.VISIBLE
            shareFriend.text = bean.data.allow_present_btn
        } else {
            bottomShareFriendRoot.visibility = View.GONE
        }

        // The page tab appears only for more than 10 videos. For example, 25 videos show the tab,
        // initialised with pageSize 10 and a count of 25, while 10 videos hide it.
        if (bean.data.video_count <= 10) subVideoTabRoot.visibility = View.GONE
        else {
            subVideoTabRoot.visibility = View.VISIBLE
            subVideoTab.initDataSource(this@SeriesBuySuccessDetailActivity, pageSize, bean.data.video_count)
        }
    }

    private fun showShareDialog(isShow: Boolean) {
        // Prefers series_id and falls back to the item's own id when series_id is empty.
        val id: String = if (!StringUtil.isEmpty(bean.data.series_id)) {
            bean.data.series_id
        } else {
            bean.data.id
        }

        ShareToFriendDialog.setShowMsg(isShow)
        ShareToFriendDialog.makeInitialPresentCall(this,
                object : ShareToFriendDialog.InitialPresentCallListener {
                    // isDestroyed needs API 17, which is why the success callback carries this
                    // annotation.
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    override fun onSuccess() {
                        // Both callbacks make the button clickable again, undoing the lock set in
                        // onClick.
                        shareFriend.isClickable = true
                        if (!isDestroyed && !isFinishing) {
                            // Skips opening a second popup while one is already showing; the
                            // returned window is kept so onResume and onStop can dismiss it.
                            if (popupWindow != null && popupWindow!!.isShowing) return
                            popupWindow = ShareToFriendDialog.showShareFriendDialog(this@SeriesBuySuccessDetailActivity, shareFriend)
                        }
                    }

                    override fun onFail() {
                        shareFriend.isClickable = true
                    }
                },
                null,
                id
        ) { presentId, trans ->
            module = "series-present"
            data = AppUtils.mapToJson(object : HashMap<String, String>() {
                init {
                    put("id", presentId)
                }
            })
            transaction = trans
        }
    }

    /**
     * Collects the ids of every loaded item, in list order, and passes them to the dialog with the
     * tapped id. The dialog opens only after videoStore returns that video's detail, so a failed
     * fetch shows nothing.
     */
    private fun showSubVideoDialog(subVideoId: String) {
        val list: ArrayList<String> = arrayListOf()
        for (data: SeriesSubVideoBean.Data in listAdapter.getDataSource()) {
            list.add(data.id)
        }

        videoStore.pullVideoDetail(subVideoId,
                object : SubVideoStore.OnDataSourceRequestSuccessListener {
                    override fun onDataSourceRequestSuccess(data: SubVideoDetailQueryBean) {
                        SubVideoDetailBottomDialog(
                                this@SeriesBuySuccessDetailActivity,
                                list,
                                subVideoId,
                                data,
                                bean.data.teachers[0],
                                videoStore,
                                source,
                                sourceId).show()
                    }
                })
    }

    /**
     * Views are bound and click listeners attached before super.initViews. Sizing runs after it,
     * because it reads header. The tab listener only touches listAdapter when it fires, so setting
     * it before initVideoScrollView is fine.
     */
    override fun initViews() {
        appbar = findViewById(R.id.appbar)
        videoThumb = findViewById(R.id.videoThumb)
        mongolianLayer = findViewById(R.id.mongolianLayer)
        avatar = findViewById(R.id.avatar)
        seriesDetail = findViewById(R.id.seriesDetail)
        seriesTitle = findViewById(R.id.seriesTitle)
        seriesSubTitle = findViewById(R.id.seriesSubTitle)
        teacherName = findViewById(R.id.teacherName)
        courseCountAndPractiseLabel = findViewById(R.id.courseCountAndPractiseLabel)
        likeRoot = findViewById(R.id.likeRoot)
        likeIcon = findViewById(R.id.likeIcon)
        likeText = findViewById(R.id.likeText)
        subVideoTabRoot = findViewById(R.id.subVideoTabRoot)
        subVideoTab = findViewById(R.id.subVideoTab)
        recyclerView = findViewById(R.id.recyclerView)
        bottomShareFriendRoot = findViewById(R.id.bottomShareFriendRoot)
        shareFriend = findViewById(R.id.shareFriend)

        appbar.addOnOffsetChangedListener(this)
        avatar.setOnClickListener(this)
        seriesDetail.setOnClickListener(this)
        likeRoot.setOnClickListener(this)
        shareFriend.setOnClickListener(this)

        super.initViews()
        initVideoThumbWidthAndHeight()

        subVideoTab.setListener { list: List<*>?, pageIndex: Int ->
            if (list != null) listAdapter.reset(list as List<SeriesSubVideoBean.Data>?)
            else {
                this@SeriesBuySuccessDetailActivity.pi = pageIndex
                queryVideos(false)
            }
        }
        initVideoScrollView()
        // Keeps the app bar's inner layout at least as tall as the header's top bar.
        findViewById<ConstraintLayout>(R.id.appbarConstraintLayout).minimumHeight = AppUtils.getViewHeight(header.topBarView)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.avatar -> {
                TeacherActivity.actionStart(this@SeriesBuySuccessDetailActivity, bean.data.teachers[0].uid)
            }
            R.id.seriesDetail -> {
                // Copies the current collectState into the bean before serialising it, so the
                // detail screen receives the latest value.
                bean.data.collect_state = collectState
                SeriesDetailActivity.actionStart(this@SeriesBuySuccessDetailActivity, AppUtils.toJson(bean), "", "", "")
            }
            R.id.likeRoot -> {
                if (!zanState) this@SeriesBuySuccessDetailActivity.likeOperate()
            }
            R.id.shareFriend -> {
                // Blocks repeat taps until the present call reports success or failure.
                shareFriend.isClickable = false
                showShareDialog(true)
            }
        }
    }

    /**
     * Clears the pending Glide load on the thumbnail, cancels any like request still in flight,
     * and releases the page tab.
     */
    override fun onDestroy() {
        super.onDestroy()
        Glide.clear(videoThumb)
        zanCall?.cancel()
        subVideoTab.destroy()
    }

    /**
     * verticalOffset is zero when the app bar is expanded and grows more negative as it collapses.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val uOffset = abs(verticalOffset).run {
            if (this > headerAreaHeight) headerAreaHeight else this
        }

        // Share of the header area scrolled away, capped at 1
        val alpha = uOffset * 1.0f / headerAreaHeight
        // With headerAreaHeight 439, an offset of -200 gives 200 / 439 ≈ 0.46, and -600 is capped
        // to 439, giving 1.0. The two colours and the title are passed to the header with this
        // fraction.
        header.offsetChangedToUpdateHeaderBackGround(alpha,
                resources.getColor(R.color.colorGray1),
                resources.getColor(R.color.colorGray10),
                titleText)
    }

    override fun onResume() {
        super.onResume()
        // The share popup is dismissed both on returning to the screen and on leaving it, so it
        // never stays open across a stop.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
    }

    /**
     * Runs super first, then fills the header from the bean and loads page pi with the full
     * loading view. pi starts at 1 until the tab changes it.
     */
    override fun refresh() {
        super.refresh()
        showInfo()
        queryVideos(true)
    }
}
