/*
 * Shows a ranked list of series of one type, loaded from the network, beneath a collapsing header
 * with a blurred thumbnail, title and subtitle. The caller passes the rank type through
 * actionStart; refresh reads it back from the intent and starts the request. A response with code
 * 200 fills the header and the adapter, and any other code is reported through showMsg. As the app
 * bar scrolls, onOffsetChanged turns the scroll distance into a 0–1 fraction that drives the top
 * bar's background and title. initViews must run before refresh and before any offset event,
 * because it binds the views and computes headerAreaHeight.
 */
package com.beltenor.activity.series

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.SeriesRankItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.SeriesItemBean
import com.beltenor.bean.SeriesRankBean
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.glide.BlurTransformation
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView
import okhttp3.ResponseBody
import retrofit2.Call

class SeriesRankActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener {
    companion object {
        const val TYPE_SERIES_RANK_POPULAR = "popular"
        const val TYPE_SERIES_RANK_HOT = "hot"

        private const val INTENT_TYPE = "type"
        /**
         * The type string is forwarded unchanged to the seriesRank request;
         * TYPE_SERIES_RANK_POPULAR and TYPE_SERIES_RANK_HOT are the values defined here.
         */
        fun actionStart(ctx: Context, type: String) {
            val intent = Intent(ctx, SeriesRankActivity::class.java)
            intent.putExtra(INTENT_TYPE, type)
            ctx.startActivity(intent)
        }
    }

    /**
     * Held so that onDestroy can cancel the request if it is still in flight.
     */
    private var call: Call<ResponseBody>? = null

    private var titleText = ""

    private var type: String = ""

    private lateinit var appbar: AppBarLayout
    private lateinit var header: TopBarView
    private lateinit var root: CoordinatorLayout
    private lateinit var videoThumb: ImageView
    private lateinit var mongolianLayer: View
    private lateinit var title: TextView
    private lateinit var subTitle: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Assigned only when a response arrives, so showInfo must not run before onDone.
     */
    private lateinit var seriesRankBean: SeriesRankBean

    private lateinit var seriesRankItemAdapter: SeriesRankItemAdapter

    private fun initRecyclerView() {
        recyclerView.addItemDecoration(SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(20f)))
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        seriesRankItemAdapter = SeriesRankItemAdapter()

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = seriesRankItemAdapter

        seriesRankItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SeriesItemBean, SeriesRankItemAdapter.ViewHolder> {
            override fun onItemClick(holder: SeriesRankItemAdapter.ViewHolder, item: SeriesItemBean) {
                ExoVideoDetailActivity.actionStart(this@SeriesRankActivity, item.id)
            }

            override fun onItemRender(holder: SeriesRankItemAdapter.ViewHolder, item: SeriesItemBean) {

            }
        })
    }

    /**
     * The scroll distance over which the top bar goes from fully transparent-state to fully
     * collapsed-state; it is set in initVideoThumbWidthAndHeight.
     */
    private var headerAreaHeight = 0

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        appbar = findViewById<AppBarLayout>(R.id.appbar).apply {
            addOnOffsetChangedListener(this@SeriesRankActivity)
        }
        videoThumb = findViewById(R.id.videoThumb)
        mongolianLayer = findViewById(R.id.mongolianLayer)
        title = findViewById(R.id.title)
        subTitle = findViewById(R.id.subTitle)
        recyclerView = findViewById(R.id.recyclerView)

        this.initVideoThumbWidthAndHeight()
        this.initRecyclerView()
    }

    private fun initVideoThumbWidthAndHeight() {
        // 16:9 thumbnail at full width; the overlay layer shares the same size
        val params = videoThumb.layoutParams as ConstraintLayout.LayoutParams
        params.width = AppUtils.getNeedWidth(this, 0)
        // For example, a width of 1080 px gives 1080 * 9 / 16 = 607 px, because integer division
        // truncates 607.5.
        params.height = params.width * 9 / 16
        videoThumb.layoutParams = params
        // The same params instance is applied to both views, so the overlay always matches the
        // thumbnail's size.
        mongolianLayer.layoutParams = params
        // With a 607 px thumbnail and a 168 px header, the bar finishes collapsing after 439 px of
        // scroll.
        headerAreaHeight = params.height - AppUtils.getViewHeight(header)
    }

    private fun queryVideos() {
        // The loading view stays up until onDone or onFailure replaces it.
        showLoadingView()

        call = BelteNorFactory.getInstance().generateService().seriesRank(type)

        call?.enqueue(object : CommonResponseCallback<SeriesRankBean>(SeriesRankBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                seriesRankBean = baseBean as SeriesRankBean
                if (seriesRankBean.code == 200) {
                    showContentView()
                    // The root is made visible only after a successful response, once there is
                    // data to show.
                    root.visibility = View.VISIBLE
                    showInfo()
                } else {
                    showMsg(seriesRankBean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                showErrorView()
            }
        })
    }

    private fun showInfo() {
        // When the list holds at least one item, the first item's thumbnail, blurred, becomes
        // the header image.
        if (seriesRankBean.data.items.isNotEmpty()) {
            // The application context is used for Glide, and the bitmap is blurred before it is
            // placed into videoThumb.
            Glide.with(BaseApplication.getContext()).load(seriesRankBean.data.items[0].video_thumb).asBitmap().skipMemoryCache(false).diskCacheStrategy(
                    DiskCacheStrategy.SOURCE).transform(
                    BlurTransformation(
                            this, 15, 2)).into(
                    videoThumb)
        }

        titleText = seriesRankBean.data.title
        title.text = titleText
        subTitle.text = seriesRankBean.data.sub_title

        // The list is replaced wholesale and the adapter is then fully redrawn.
        seriesRankItemAdapter.setDataSource(seriesRankBean.data.items)
        seriesRankItemAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops a pending request when the screen is destroyed, and the reference is dropped.
        call?.cancel()
        call = null
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        var abs = Math.abs(verticalOffset)
        // Clamping holds percent at 1 once the scroll passes the header area.
        if (abs > headerAreaHeight) {
            abs = headerAreaHeight
        }
        // With headerAreaHeight 439, an offset of -200 gives 200 / 439 ≈ 0.46, and an offset of
        // -600 clamps to 1.0.
        val percent = abs * 1.0f / headerAreaHeight
        if (StringUtil.isEmpty(titleText)) {
            titleText = ""
        }
        header.offsetChangedToUpdateHeaderBackGround(percent, resources.getColor(R.color.colorGray1), resources.getColor(R.color.colorGray10), titleText)
    }

    override fun refresh() {
        // If the intent carries no type, the hot ranking is requested.
        type = intent?.getStringExtra(INTENT_TYPE) ?: TYPE_SERIES_RANK_HOT

        queryVideos()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_series_rank
    }
}
