/*
 * Shows a brand detail screen with a paged list of the brand's videos. actionStart packs a JSON
 * string and a brand id into the intent, and refresh reads both back. refresh parses the JSON into
 * the inherited yogaBranQueryBean, fills the top info and course count, then calls queryVideos.
 * queryVideos turns filterData and brandId into a parameter map for videoList, whose service maps
 * it onto the videoBrandList request. Listener callbacks switch between the list and the empty
 * view, and app bar scrolling drives the header colours and the gray and white alpha values.
 */
package com.beltenor.activity.yogagym

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.VideoItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoItem
import com.beltenor.bean.VideoItemBean
import com.beltenor.bean.YogaBranQueryBean
import com.beltenor.filter.data.SimpleFilterData
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.VideoItemScrollView
import com.beltenor.view.space.SpaceItemVerticalDecoration
import com.google.android.material.appbar.AppBarLayout
import okhttp3.ResponseBody
import retrofit2.Call
import kotlin.math.abs

class BrandDetailHasVideoActivity : BrandDetailBaseActivity(), AppBarLayout.OnOffsetChangedListener {
    companion object {
        private const val INTENT_JSON = "json"
        private const val INTENT_BRAND_ID = "brandId"

        /**
         * Both extras are read back only in refresh, under the same INTENT_JSON and
         * INTENT_BRAND_ID keys.
         */
        fun actionStart(ctx: Context, json: String, brandId: String) {
            val intent = Intent(ctx, BrandDetailHasVideoActivity::class.java)
            intent.putExtra(INTENT_JSON, json)
            intent.putExtra(INTENT_BRAND_ID, brandId)
            ctx.startActivity(intent)
        }
    }

    private lateinit var appbar: AppBarLayout

    private lateinit var courseCountRoot: ConstraintLayout
    private lateinit var courseCount: TextView

    private lateinit var videoList: VideoItemScrollView
    private lateinit var noData: NestedScrollView

    /**
     * Stays empty until refresh reads the intent; queryVideos sends it as brand_id, so refresh
     * must set it before querying.
     */
    private var brandId: String = ""

    /**
     * Runs from initViews after videoList and noData are bound, because the query callbacks below
     * touch both views.
     */
    private fun initVideoScrollView() {
        (videoList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Change animations are switched off on the line above, and that cast throws
        // ClassCastException if the list uses another animator; items are then spaced 10dp apart,
        // converted to pixels.
        videoList.addItemDecoration(SpaceItemVerticalDecoration(AppUtils.dip2px(10f)))
        val adapter: RecycleViewAdapter<VideoItem, VideoItemAdapter.ViewHolder> = VideoItemAdapter(this)

        // makeCall builds the request from the map given to videoList.query. pageIndex and
        // pageSize must be in that map when makeCall runs, or !! throws NullPointerException.
        // Filter keys and brand_id fall back to an empty string when absent, and prefixing with an
        // empty string turns each value into a String.
        videoList.init(this, adapter, object : BaseScrollRecycleService<VideoItemBean>(VideoItemBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                val factory = BelteNorFactory.getInstance().generateService()
                return factory.videoBrandList(
                        "" + params["pageIndex"]!!,
                        "" + params["pageSize"]!!,
                        params["sort"]?.run { "" + this } ?: "",
                        params["brand_id"]?.run { "" + this } ?: "",
                        params["time_zh"]?.run { "" + this } ?: "",
                        params["level"]?.run { "" + this } ?: "",
                        params["category_id"]?.run { "" + this } ?: "")
            }
        })
        // After a query resolves, one of videoList and noData is shown and the other hidden: no
        // result shows the empty view, success shows the list; onQueryFinish hides the loading
        // view that queryVideos may have shown.
        videoList.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryNoResult() {
                videoList.visibility = View.GONE
                noData.visibility = View.VISIBLE
            }

            override fun onQuerySuccess() {
                videoList.visibility = View.VISIBLE
                noData.visibility = View.GONE
            }

            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }
        })
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<VideoItem, VideoItemAdapter.ViewHolder> {
            override fun onItemRender(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
            }

            // Sub-videos open the detail screen with both series_id and their own id, while
            // standalone videos pass only their id.
            override fun onItemClick(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
                if (item.is_sub_video) {
                    ExoVideoDetailActivity.actionStart(this@BrandDetailHasVideoActivity, item.series_id, item.id)
                } else {
                    ExoVideoDetailActivity.actionStart(this@BrandDetailHasVideoActivity, item.id)
                }
            }
        })
    }

    /**
     * Binds the views and registers this activity as the app bar offset listener before the list
     * is set up.
     */
    override fun initViews() {
        super.initViews()
        appbar = findViewById(R.id.appbar)
        appbar.addOnOffsetChangedListener(this)
        courseCountRoot = findViewById(R.id.courseCountRoot)
        courseCount = findViewById(R.id.courseCount)
        videoList = findViewById(R.id.videoList)
        noData = findViewById(R.id.noData)

        initVideoScrollView()
    }

    override fun layoutResId() = R.layout.activity_brand_detail_has_video

    /**
     * The app bar reports a zero or negative verticalOffset while collapsing. Its magnitude is
     * clamped to headerAreaHeight and scaled to 0..1: with headerAreaHeight 200, -50 gives 0.25
     * and -300 gives 1.0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset = abs(verticalOffset).run {
            if (this > headerAreaHeight) headerAreaHeight else this
        }.run { this * 1.0f / headerAreaHeight }

        header.offsetChangedToUpdateHeaderBackGround(
                offset,
                resources.getColor(R.color.colorGray1),
                resources.getColor(R.color.colorGray10),
                titleText
        )
        // gray fades in as white fades out, so their alphas always sum to 1.
        gray.alpha = offset
        white.alpha = 1.0f - offset
    }

    /**
     * Public filter state; each query sends typeOne to typeFour as sort, time_zh, level and
     * category_id.
     */
    var filterData = SimpleFilterData()

    /**
     * isShow only decides whether the loading view appears; the query runs either way.
     */
    private fun queryVideos(isShow: Boolean) {
        if (isShow) {
            showOperatorLoadingView()
        }
        hashMapOf(
                "sort" to filterData.typeOne,
                "time_zh" to filterData.typeTwo,
                "level" to filterData.typeThree,
                "category_id" to filterData.typeFour,
                "brand_id" to brandId
        ).let {
            videoList.query(it)
        }
    }

    /**
     * brandId is assigned before queryVideos reads it, and yogaBranQueryBean is parsed before
     * showTopInfo and the course count use it. A missing JSON extra is passed to fromJson as an
     * empty string.
     */
    override fun refresh() {
        val json = intent.getStringExtra(INTENT_JSON) ?: ""
        brandId = intent.getStringExtra(INTENT_BRAND_ID) ?: ""

        yogaBranQueryBean = AppUtils.fromJson(json, YogaBranQueryBean::class.java)
        showTopInfo()

        val data = yogaBranQueryBean.data

        courseCountRoot.visibility = View.VISIBLE
        // The count is shown in parentheses, so 12 becomes "(12)".
        courseCount.text = "(${data.video_count})"

        //请求视频课程
        queryVideos(true)
    }
}
