/*
 * Resolves which detail screen to open for a video or series, then finishes itself and opens it.
 * initViews copies the intent extras into fields, and refresh depends on them. refresh sends a
 * series query when suid is set and a video query otherwise. On a bought series, the video query
 * chains into the series query. Each successful response is serialised to JSON and passed to
 * SeriesBuySuccessDetailActivity, SeriesDetailActivity or VideoDetailActivity. The pending request
 * is kept in call so onDestroy can cancel it.
 */
package com.beltenor.activity.video

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.transition.StartActivityTransition
import com.beltenor.bean.BaseBean
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 视频详情
 */
class ExoVideoDetailActivity : StatusManagerBaseActivity() {

    /**
     * Each query overwrites this, so only the latest request is cancelled in onDestroy.
     */
    private var call : Call<ResponseBody>? = null
    /**
     * lateinit: reading it before the first onDone throws; it is reassigned on every response that
     * reaches onDone.
     */
    lateinit var bean: VideoDetailQueryBean
    private var id: String = ""
    private var itemId: String = ""
    private var source: String = ""
    private var sourceId: String = ""
    /**
     * Nullable, but initViews always stores a non-null string; empty means refresh takes the video
     * query branch.
     */
    private var suid: String? = ""

    /**
     * showLoading is true when refresh calls this directly because suid was given. It is false
     * when the call is chained from the video query, where the loading view is already shown.
     */
    private fun seriesDetailQuery(showLoading: Boolean){//显示loading
        //系列详情 seriesDetailQuery
        if(showLoading){
            showLoadingView()
        }
        // A null suid is sent as an empty string.
        val call2 = BelteNorFactory.getInstance().generateService().seriesDetailQuery(id,suid?:"")
        this.call = call2
        call2?.enqueue(object : CommonResponseCallback<VideoDetailQueryBean>(VideoDetailQueryBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                bean = baseBean as VideoDetailQueryBean
                if (bean.code == 200) {
                    if(showLoading){
                        showContentView()
                    }
                    val json = AppUtils.toJson(bean)
                    // The activity finishes before launching the next screen, so it does not stay
                    // behind it; the transition is set before the actionStart calls below.
                    finish()
                    setCurStartActivityTransition(StartActivityTransition(R.anim.activity_anim_static,R.anim.activity_anim_static))
                    // Clearing itemId means the SeriesDetailActivity branch here always receives
                    // an empty item id.
                    itemId = ""
                    if(bean.data.is_series){
                        // showLoading true also selects the buy-success screen: a refresh with a
                        // non-empty suid and bought false still opens
                        // SeriesBuySuccessDetailActivity.
                        if(bean.data.linked_info.bought || showLoading){
                            SeriesBuySuccessDetailActivity.actionStart(this@ExoVideoDetailActivity,json)
                        }else{
                            SeriesDetailActivity.actionStart(this@ExoVideoDetailActivity,json,itemId,source,sourceId)
                        }
                    }else{
                        VideoDetailActivity.actionStart(this@ExoVideoDetailActivity,json,source,sourceId)
                    }
                } else
                    showMsg(bean)
            }

            // A cancelled call (from onDestroy) shows no error view on a closing screen; any other
            // failure does.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (!call.isCanceled)
                    showErrorView()
            }
        })
    }
    override fun initViews() {
        super.initViews()
        // Any missing extra becomes an empty string.
        id = intent?.getStringExtra("id") ?: ""
        itemId = intent?.getStringExtra("item_id") ?: ""
        suid = intent?.getStringExtra("suid") ?: ""
        source = intent?.getStringExtra("source") ?: ""
        sourceId = intent?.getStringExtra("sourceId") ?: ""
    }
    companion object {
        const val ITEM_ITEM_ID = "item_id"
        const val ITEM_ID = "id"
        const val ITEM_SUID = "suid"
        const val ITEM_SOURCE = "source"
        const val ITEM_SOURCE_ID = "sourceId"
        /**
         * Each overload writes only some extras; initViews reads the others back as empty strings.
         */
        fun actionStart(ctx: Context, series_id: String) {
            ctx.startActivity(Intent(ctx, ExoVideoDetailActivity::class.java).apply {
                putExtra(ITEM_ID, series_id)
            })
        }

        fun actionStartFromWebView(ctx: Context, id: String,source:String?,sourceId:String?) {
            ctx.startActivity(Intent(ctx, ExoVideoDetailActivity::class.java).apply {
                putExtra(ITEM_ID, id)
                putExtra(ITEM_SOURCE, source)
                putExtra(ITEM_SOURCE_ID, sourceId)
            })
        }

        fun actionStart(ctx: Context, series_id: String, itemId: String) {
            ctx.startActivity(Intent(ctx, ExoVideoDetailActivity::class.java).apply {
                putExtra(ITEM_ID, series_id)
                putExtra(ITEM_ITEM_ID, itemId)
            })
        }
        fun actionStart(ctx: Context, series_id: String, itemId: String,suid: String) {
            ctx.startActivity(Intent(ctx, ExoVideoDetailActivity::class.java).apply {
                putExtra(ITEM_ID, series_id)
                putExtra(ITEM_ITEM_ID, itemId)
                putExtra(ITEM_SUID, suid)
            })
        }

        fun actionStart(ctx: Context, id: String, itemId: String,source:String?,sourceId:String?) {
            ctx.startActivity(Intent(ctx, ExoVideoDetailActivity::class.java).apply {
                putExtra(ITEM_ID, id)
                putExtra(ITEM_ITEM_ID, itemId)
                putExtra(ITEM_SOURCE, source)
                putExtra(ITEM_SOURCE_ID, sourceId)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_detail
    }

    override fun onDestroy() {
        // Cancelling makes the callbacks' onFailure see isCanceled and skip the error view.
        call?.cancel()
        call = null
        super.onDestroy()
    }

    override fun refresh() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the video
        // query.
        if(!TextUtils.isEmpty(suid)){
            seriesDetailQuery(true)
        }else{
//系列挂在单点， 单点也挂在系列下
            showLoadingView()
            val call = BelteNorFactory.getInstance().generateService().videoDetailQuery(id)
            this.call = call
            call?.enqueue(object : CommonResponseCallback<VideoDetailQueryBean>(VideoDetailQueryBean::class.java){
                override fun onDone(baseBean: BaseBean) {
                    bean = baseBean as VideoDetailQueryBean
                    if(bean.code == 200){
                        if(bean.data.is_series){//为系列课程
                            // For a bought series, the suid from the response is stored and a
                            // second request runs through seriesDetailQuery(false). The early
                            // return keeps this callback from launching anything, and the loading
                            // view stays until the second response.
                            if(bean.data.linked_info.bought){
                                //跳转到购买成功后的系列详情页
                                suid = bean.data.linked_info.suid
                                seriesDetailQuery(false)
                                return
                            }
                        }
                        showContentView()
                        val json = AppUtils.toJson(bean)
                        finish()
                        setCurStartActivityTransition(StartActivityTransition(R.anim.activity_anim_static,R.anim.activity_anim_static))
                        // A non-empty item id takes precedence over is_series:
                        // SeriesDetailActivity opens with that item even for a single video.
                        if(!StringUtil.isEmpty(itemId)){
                            //跳转到系列详情页，且播放这个itemId的视频
                            SeriesDetailActivity.actionStart(this@ExoVideoDetailActivity,json,itemId,source,sourceId)
                            return
                        }
                        itemId = ""
                        // Only reached with an empty itemId, so the series screen opens without a
                        // selected item.
                        if(bean.data.is_series){
                            //跳转到系列详情页
                            SeriesDetailActivity.actionStart(this@ExoVideoDetailActivity,json,itemId,source,sourceId)
                        }else{
                            //跳转单点详情页
                            VideoDetailActivity.actionStart(this@ExoVideoDetailActivity,json,source,sourceId)
                        }
                    }else
                        showMsg(bean)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    if (!call.isCanceled)
                        showErrorView()
                }
            })
        }
    }
}
