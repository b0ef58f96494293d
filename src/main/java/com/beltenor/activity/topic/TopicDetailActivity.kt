/*
 * Shows one topic: its banner, title, subtitle, practice count, collect state and video list, all
 * filled from a topic query request, plus a collect toggle and a share button. refresh reads the
 * id from the intent, reports a click with topicClick, then runs query(true), whose success
 * callback fills the views and the adapter and stores topicQueryBean for the share dialog.
 * initThumbWidthAndHeight sizes the banner and derives headerAreaHeight, which onScrollChange
 * turns into a 0..1 header fade fraction. A login change re-runs the query, and onDestroy cancels
 * both tracked requests.
 */
package com.beltenor.activity.topic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.VideoItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.TopicCollectBean
import com.beltenor.bean.TopicQueryBean
import com.beltenor.bean.VideoItem
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.space.SpaceItemVerticalBottomDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

import kotlin.math.abs

class TopicDetailActivity : StatusManagerBaseActivity(), NestedScrollView.OnScrollChangeListener ,View.OnClickListener{

    companion object {

        /**
         * Intent extra key for the topic id; refresh reads it back.
         */
        const val ID = "id"

        fun actionStart(ctx: Context, id: String) {
            val intent = Intent(ctx, TopicDetailActivity::class.java)
            intent.putExtra(ID, id)
            ctx.startActivity(intent)
        }
    }


    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var header: TopBarWithAddView
    private lateinit var thumb: ImageView
    private lateinit var title: TextView
    private lateinit var subTitle: TextView
    private var topicId: String = ""
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: VideoItemAdapter
    private lateinit var count: TextView
    private lateinit var collectionRoot: LinearLayout
    private lateinit var collectionIcon: ImageView
    private lateinit var collectionCount: TextView
    /**
     * The in-flight topic query and collect requests are held here so onDestroy can cancel them.
     */
    private var call: Call<ResponseBody>?= null
    private var topicCollectCall:Call<ResponseBody>?= null

    override fun initViews() {
        super.initViews()
        nestedScrollView = findViewById(R.id.nestedScrollView)

        header = findViewById(R.id.header)
        thumb = findViewById(R.id.thumb)
        title = findViewById(R.id.title)
        subTitle = findViewById(R.id.subTitle)
        val constraintLayout: ConstraintLayout = findViewById(R.id.constraintLayout)
        recyclerView = findViewById(R.id.recyclerView)
        count = findViewById(R.id.count)
        collectionRoot = findViewById(R.id.collectionRoot)
        collectionRoot.setOnClickListener(this)
        collectionIcon = findViewById(R.id.collectionIcon)
        collectionCount = findViewById(R.id.collectionCount)
        // initThumbWidthAndHeight measures header, so header must already be bound when it runs.
        initTopHeaderView()
        initThumbWidthAndHeight()
        initRecyclerView()
        nestedScrollView.setOnScrollChangeListener(this)


        constraintLayout.setShape(
            R.color.colorGray2, R.color.colorGray2, 15f, 15f, 0f, 0f
        )

    }

    /**
     * Only collectionRoot is handled. If the user is not logged in, it returns before the spinner
     * shows. Otherwise the spinner is hidden in onAlways, onFailure, or afterLoginCheck when the
     * login check fails.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.collectionRoot -> {

                val checkedLoginState = AuthUtil.instance.checkedLoginState(this)
                if (!checkedLoginState){
                    return
                }
                showOperatorLoadingView()
                BelteNorFactory.instance.generateLoginService(object : LoginServiceCall{
                    override fun run() {
                        topicCollectCall = BelteNorFactory.instance.generateService()
                            .topicCollect(id)
                        topicCollectCall?.enqueue(object : CommonResponseCallback<TopicCollectBean>(TopicCollectBean::class.java){
                            override fun onDone(baseBean: BaseBean) {
                                val bean = baseBean as TopicCollectBean
                                // On code 200 the server's collect_state and collects replace the
                                // shown state; any other code only shows the message.
                                if (bean.code == 200){
                                    collectState(bean.data.collect_state,bean.data.collects)
                                }else{
                                    showMsg(bean)
                                }
                            }

                            override fun onAlways(baseBean: BaseBean?) {
                                hideOperatorLoadingView()
                            }
                        })
                    }

                    override fun onFailure(t: Throwable?) {
                        hideOperatorLoadingView()
                    }

                    override fun afterLoginCheck(isLogin: Boolean) {
                        if (!isLogin){
                            hideOperatorLoadingView()
                        }
                    }
                })
            }
            else -> {}
        }
    }

    /**
     * Stores the flag and swaps the icon and the label color to match it. The label is "收藏" plus
     * the count string, so a count of "12" gives "收藏12".
     */
    fun collectState(state: Boolean, count: String) {
        collectState = state

        if (state) {
            collectionIcon.setImageResource(R.mipmap.ic_collect_selected)
            collectionCount.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
            collectionIcon.setImageResource(R.mipmap.ic_collect_normal)
            collectionCount.setTextColor(resources.getColor(R.color.colorGray9))
        }

        collectionCount.text = "收藏" + count
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_detail
    }

    /**
     * Set only in query's success callback; the share handler checks isInitialized before reading
     * it.
     */
    private lateinit var topicQueryBean: TopicQueryBean

    private fun initRecyclerView() {
        adapter = VideoItemAdapter(this)
        val itemAnimator = recyclerView.itemAnimator as DefaultItemAnimator
        // Change animations are turned off, so items that are rebound are not cross-faded.
        itemAnimator.supportsChangeAnimations = false
        recyclerView.addItemDecoration(SpaceItemVerticalBottomDecoration(AppUtils.dip2px(10f)))
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<VideoItem, VideoItemAdapter.ViewHolder>{
            override fun onItemRender(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {

            }

            override fun onItemClick(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
                // For a sub video, the series_id goes first and the item id second; otherwise the
                // item id goes first and the second id is empty. Both branches pass "topic" and
                // the topicId from the response.
                if (item.is_sub_video){
                    ExoVideoDetailActivity.actionStart(this@TopicDetailActivity,item.series_id,item.id,"topic",topicId)
                }else{
                    ExoVideoDetailActivity.actionStart(this@TopicDetailActivity, item.id,"","topic",topicId)
                }
            }
        })
    }

    /**
     * Scroll distance over which the header finishes its color change. It is the banner height
     * minus the header's height.
     */
    private var headerAreaHeight: Int = 0


    private fun initThumbWidthAndHeight() {
        val layoutParams = thumb.layoutParams as ConstraintLayout.LayoutParams
        val needWidth = AppUtils.getNeedWidth(0)
        // Banner keeps a 375:225 aspect ratio
        val height = needWidth * 225 / 375
        layoutParams.height = height
        thumb.layoutParams = layoutParams

        headerAreaHeight = height - AppUtils.getViewHeight(header)
    }

    /**
     * An initial load uses the full-page loading view, which is swapped for content only on code
     * 200. A reload uses the overlay spinner, which is hidden in onAlways.
     */
    private fun query(isInitial: Boolean) {
        if (isInitial)
            showLoadingView()
        else
            showOperatorLoadingView()

        call = BelteNorFactory.instance.generateService().topicQuery(id)
        call?.enqueue(object : CommonResponseCallback<TopicQueryBean>(
            TopicQueryBean::class.java
        ) {
            override fun onDone(baseBean: BaseBean) {
                topicQueryBean = baseBean as TopicQueryBean
                if (topicQueryBean.code == 200) {
                    if (isInitial)
                        showContentView()

                    val data = topicQueryBean.data
                    // The id from the response replaces topicId, which video clicks pass on.
                    topicId = data.id

                    Glide.with(BaseApplication.context).load(data.banner).asBitmap().centerCrop()
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(thumb)
                    titleText = data.title
                    title.text = titleText
                    // font_color arrives without a leading '#', so one is prepended before
                    // parsing.
                    title.setTextColor(Color.parseColor("#" + data.font_color))
                    subTitle.text = data.sub_title
                    subTitle.setTextColor(Color.parseColor("#" + data.font_color))
                    // The practised count is wrapped in fixed text, for example "已练习" + "3" +
                    // "节专题内课程".
                    count.text = "已练习" + data.practised_count + "节专题内课程"
                    collectState(topicQueryBean.data.collect_state,data.collects)
                    adapter.reset(data.videos)
                } else {
                    showMsg(topicQueryBean)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Calls canceled in onDestroy land here; returning keeps the error view off a
                // closing screen.
                if (call.isCanceled) {
                    return
                }
                showErrorView()
            }

            override fun onAlways(baseBean: BaseBean?) {
                if (!isInitial)
                    hideOperatorLoadingView()
            }
        })
    }

    /**
     * Fire-and-forget report. The callback body is empty, so the result is ignored.
     */
    private fun topicClick(topicId: String) {
        BelteNorFactory.instance.generateService().topicClick(topicId).enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java){

        })
    }


    override fun onDestroy() {
        // Canceling before super.onDestroy stops callbacks from touching views after teardown, and
        // they exit through the isCanceled check.
        call?.cancel()
        call = null
        topicCollectCall?.cancel()
        topicCollectCall = null
        super.onDestroy()
    }

    /**
     * Re-queries as a reload after a login change, so the collect state is refetched for the new
     * login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        query(false)
    }



    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val absY = abs(scrollY)
        // The scroll is clamped at headerAreaHeight so the fraction stays between 0 and 1. With a
        // height of 350, a scroll of 175 gives 0.5 and a scroll of 500 gives 1.0.
        val offset = if (absY > headerAreaHeight) headerAreaHeight else absY
        val fraction = 1.0f * offset / headerAreaHeight

        header.offsetChangedToUpdateBackGroundAndTextColor(fraction, titleText)
    }

    /**
     * Topic id taken from the intent and used for the query, click and collect requests. topicId
     * holds the id the server returns.
     */
    private var id: String = ""
    /**
     * Handed to the header on every scroll. It stays empty until the first successful query.
     */
    private var titleText = ""
    private var collectState = false

    override fun refresh() {
        // A missing extra becomes an empty string, and the requests are still sent with it.
        id = intent.getStringExtra(ID) ?: ""


        topicClick(id)
        query(true)

    }

    private fun initTopHeaderView() {

        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneLeftViewClick() {

            }

            override fun onAloneRightViewClick() {
                // Taps are ignored until a query has succeeded at least once.
                if (!::topicQueryBean.isInitialized) return
                val shareDialog = WxShareDialog.instance
                // Every share field comes from share_info, and popup_title serves as the channel.
                // fcText is the share title, "。", then the link with the OS name appended. All
                // mini-program fields are left blank or false.
                shareDialog.showWxShareDialog(
                    this@TopicDetailActivity
                    , shareTitle = topicQueryBean.data.share_info.share_title
                    , shareDesc = topicQueryBean.data.share_info.share_desc
                    , shareLink = topicQueryBean.data.share_info.share_link
                    , shareImage = topicQueryBean.data.share_info.share_img
                    , fcText = topicQueryBean.data.share_info.share_title + "。" + shareDialog.appendOsNameToUrl(
                        topicQueryBean.data.share_info.share_link
                    )
                    , isVideo = false
                    , miniOriginId = ""
                    , miniPath = ""
                    , miniShareTicket = false
                    , miniType = 0
                    , channel = topicQueryBean.data.share_info.popup_title
                    ,isMiniProgram = false,
                    onShareClickListener = object : WxShareDialog.OnShareClickListener {
                        override fun onShareClick(trans: String?) {
                        }
                    }
                )
            }
        })
    }
}
