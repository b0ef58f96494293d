/*
 * Base screen for a video's detail page that fills a top bar with collect, offline-download and
 * share buttons and keeps their icons in step with the current item. refresh() parses a
 * VideoDetailQueryBean from intent JSON, builds the top-bar buttons from it, sets the collect and
 * offline icons and creates the SubVideoStore. Button taps open dialogs, and EventBus subscribers
 * then apply collect, share and download-task results back to the shared fields and icons. header
 * must be bound before refresh runs, and videoStore and teacherItemAdapter are lateinit, so code
 * that touches them needs refresh to have run or the adapter to be assigned.
 */
package com.beltenor.activity.video

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.bottomdialog.SubVideoStore
import com.beltenor.activity.yogagym.BrandDetailActivity
import com.beltenor.adapter.VideoTeacherItemAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.collect.CollectDialogUtil
import com.beltenor.event.FollowEvent
import com.beltenor.event.ShareEvent
import com.beltenor.event.VideoCollectEvent
import com.beltenor.offline.DownloadTaskEvent
import com.beltenor.offline.activity.GroupOfflineSuccessDetailActivity
import com.beltenor.offline.activity.OfflineListActivity
import com.beltenor.offline.bean.DownloadGroupBean
import com.beltenor.offline.util.DownLoadCheckManager
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LocationUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.app.ShareReportUtil
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

open class BaseDetailActivity : StatusManagerBaseActivity() {
    /**
     * Assigned only when the collect button is tapped; onVideoCollectEvent applies an event only
     * when its video id equals this value.
     */
    private var videoId = ""
    /**
     * Filled by the share dialog's callback so onShareEvent can tell this screen's share from
     * others on the bus.
     */
    var transaction = ""
    /**
     * module and data form the payload for ShareReportUtil.shareReport and are rebuilt on each
     * share tap.
     */
    var module = "video"
    var data = "{}"
    /**
     * Holds the open share dialog so onPause can dismiss it.
     */
    var dialog: BaseBottomSheetDialog? = null
    var uid = ""
    /**
     * Cancelled in onDestroy when non-null.
     */
    var collectCall : Call<ResponseBody>? = null
    lateinit var collectDialogUtil: CollectDialogUtil
    /**
     * Chooses between the "cancel" and "create" collect dialogs and which collect icon is shown.
     */
    var collectState = false
    /**
     * source and sourceId come from intent extras and fall back to empty strings when absent.
     */
    var source = ""
    var sourceId = ""

    lateinit var collectImage: ImageView
    /**
     * Nullable because these views come from the inflated top-bar layout and may be hidden.
     */
    var download: LinearLayout? = null
    private var downloadImage: ImageView? = null
    lateinit var collect: LinearLayout
    lateinit var share: LinearLayout
    lateinit var header: TopBarWithAddView
    lateinit var bean: VideoDetailQueryBean
    lateinit var videoStore: SubVideoStore
    lateinit var teacherItemAdapter: VideoTeacherItemAdapter

    override fun getLayoutId(): Int {
        return 0
    }

    override fun refresh() {
        val detailQueryJson = intent.getStringExtra(INTENT_DETAIL_QUERY_BEAN_JSON) ?: ""
        source = intent.getStringExtra(ITEM_SOURCE) ?: ""
        sourceId = intent.getStringExtra(ITEM_SOURCE_ID) ?: ""
        bean = AppUtils.fromJson(detailQueryJson, VideoDetailQueryBean::class.java) as VideoDetailQueryBean
        initTopHeaderView()
        // collect_state is cast to Boolean, so a value of another type makes this line throw.
        collectState = bean.data.collect_state as Boolean
        if (collectState) collectImage.setImageResource(R.mipmap.ic_collect_selected) else collectImage.setImageResource(
            R.mipmap.ic_collect_normal)
        // downloadImage is visible only when initTopHeaderView chose the download branch, so the
        // offline icon is refreshed only when the button is shown.
        if (downloadImage?.visibility == View.VISIBLE) {
            updateOfflineTextColorAndImage(getDownloadGroupBean())
        }
        // Created last, so onBackPressed and onDestroy depend on refresh having run.
        videoStore = SubVideoStore(this)
    }

    override fun initViews() {
        // Bound before delegating because initTopHeaderView attaches the right-side views to
        // header.
        header = findViewById(R.id.header)
        super.initViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cancels SubVideoStore's pending request after the normal back handling.
        videoStore.cancelRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        collectCall?.cancel()
        videoStore.clear()
    }

    override fun doLocation() {
        // Opens the brand page for uid only when GPS is on; otherwise the call does nothing.
        if (LocationUtil.getInstance(this).isGpsOpen) BrandDetailActivity.actionStart(
            this,
            uid
        )
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the share dialog so it does not stay open over a paused screen.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Inflates the right-side views, gathers their ids and a SparseArray of click listeners keyed
     * by view id, then hands both to the header.
     */
    private fun initTopHeaderView() {
        val addRightView =
            LayoutInflater.from(this).inflate(R.layout.view_video_detail_add_right, null)
        collect = addRightView.findViewById(R.id.collect)
        collectImage = addRightView.findViewById(R.id.collectImage)
        download = addRightView.findViewById(R.id.download)
        downloadImage = addRightView.findViewById(R.id.downloadImage)
        share = addRightView.findViewById(R.id.share)
        // The order is collect, share, then download, which is appended only when that button is
        // shown.
        val clickViewIds = java.util.ArrayList<Int>()
        clickViewIds.add(R.id.collect)
        clickViewIds.add(R.id.share)
        val map = SparseArray<TopBarView.OnViewClickListener>()
        map.put(R.id.collect, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                collectOperate()
            }
        })
        // The download button is hidden only for a series whose linked_info is present but not
        // valid; for example is_series true with valid false gives GONE and no download listener
        // is registered.
        if (bean.data != null && bean.data.linked_info != null && bean.data.is_series && !bean.data.linked_info.valid) {
            download?.visibility = View.GONE
            downloadImage?.visibility = View.GONE
        }else{
            download?.visibility = View.VISIBLE
            downloadImage?.visibility = View.VISIBLE
            clickViewIds.add(R.id.download)
            map.put(R.id.download, object : TopBarView.OnViewClickListener {
                override fun onViewClick() {
                    // Stops when not logged in and ignores the tap while another operation's
                    // loading view is shown.
                    if (!AuthUtil.getInstance().checkedLoginState(this@BaseDetailActivity)) return
                    if (isShowOperatorLoadingView) {
                        AppUtils.showToast("正在请求中，请稍后")
                        return
                    }
                    // checkOfflineStatus returns false when it has already handled the tap with a
                    // toast or navigation.
                    if (checkOfflineStatus()) {
                        DownLoadCheckManager().apply {
                            // Uses the same type code as getDownloadGroupBean: 2 for a series or
                            // sub-video and 1 for a single video.
                            val videoType =
                                if (bean.data.is_series || bean.data.is_sub_video) 2 else 1
                            // This local value shadows the sourceId field; an item that is neither
                            // a series nor a video is checked under its series_id.
                            val sourceId = if (!bean.data.is_series && !bean.data.is_video) bean.data.series_id else bean.data.id
                            setActivity(this@BaseDetailActivity)
                                .setBuyActionOpenOrClose(true)
                                .setOfflineView(download)
                                .setViewPostDelayed(download)
                                .setSourceIdAndSourceType(sourceId, videoType)
                                .initDownLoadCheck()
                            // The dialog arguments depend on the item: a series uses its own
                            // total, title and thumb, a sub-video uses its parent series' values,
                            // and a single video uses a count of 1.
                            setCheckSuccessListener {
                                val offlineNum: Int
                                val title: String
                                val thumbUrl: String
                                if (bean.data.is_series) {
                                    offlineNum = bean.data.sub_videos_total
                                    title = bean.data.title
                                    thumbUrl = bean.data.video_thumb
                                } else if (bean.data.is_sub_video) {
                                    offlineNum = bean.data.series.sub_videos_total
                                    title = bean.data.series.title
                                    thumbUrl = bean.data.series.video_thumb
                                } else {
                                    offlineNum = 1
                                    title = bean.data.title
                                    thumbUrl = bean.data.video_thumb
                                }
                                openOffLineDialog(offlineNum, title, thumbUrl)
                            }
                        }
                    }
                }
            })
        }
        map.put(R.id.share, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                // Rebuilt on each tap, so the later share report carries {"id": <this video id>}.
                module = "video"
                data = AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("id", bean.data.id)
                    }
                })
                // Kept in dialog so onPause can dismiss it.
                dialog = WxShareDialog.getInstance().showWxShareDialog(
                    this@BaseDetailActivity,
                    bean.data.share_info.share_title,
                    bean.data.share_info.share_desc,
                    bean.data.share_info.share_link,
                    bean.data.share_info.share_img,
                    bean.data.share_info.share_title + "。" + WxShareDialog.getInstance().appendOsNameToUrl(bean.data.share_info.share_link),
                    false, bean.data.share_info.mini, bean.data.share_info.mini_origin_id, bean.data.share_info.mini_path,
                    bean.data.share_info.mini_share_ticket, bean.data.share_info.mini_type, bean.data.share_info.popup_title,
                    object : WxShareDialog.OnShareClickListener {
                        override fun onShareClick(trans: String?) {
                            // A null transaction is stored as an empty string.
                            transaction = trans ?: ""
                        }
                    })
            }
        })
        header.setRightAddViewAndClickListener(addRightView, clickViewIds, map)
    }

    /**
     * Stops when not logged in or while a request is running; otherwise it opens a new
     * CollectDialogUtil in "cancel" mode if collected and "create" mode if not.
     */
    private fun collectOperate() {
        if (!AuthUtil.getInstance().checkedLoginState(this)) return
        if (isShowOperatorLoadingView) {
            //正在请求中
            AppUtils.showToast("正在请求中，请稍后");
            return
        }
        collectDialogUtil = CollectDialogUtil()
        // Recorded so onVideoCollectEvent can match the result to this video.
        videoId = bean.data.id
        if (collectState) collectDialogUtil.openDialog(
            this,
            videoId,
            bean.data.collect_group,
            collectState,
            "cancel"
        ) else collectDialogUtil.openDialog(
            this,
            videoId,
            bean.data.collect_group,
            collectState,
            "create"
        )
    }
    /**
     * Applies a collect result for this video only: collected shows the selected icon and stores
     * the event's group, uncollected restores the normal icon and resets the group to "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCollectEvent(event: VideoCollectEvent) {
        val videoId_ = event.videoId
        if (videoId == videoId_) {
            collectState = event.collectStatus
            if (collectState) {
                collectImage.setImageResource(R.mipmap.ic_collect_selected)
                bean.data.collect_group = event.groupId
            } else {
                collectImage.setImageResource(R.mipmap.ic_collect_normal)
                bean.data.collect_group = "0"
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event: ShareEvent) {
        // Reports the share only when the event's transaction equals the one from this screen's
        // dialog.
        if (event.getTransaction() == transaction) {
            ShareReportUtil.shareReport(module, data)
        }
    }
    /**
     * Event types 1, 2, 3 and 8 refresh the offline icon; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadTaskEvent(downloadTaskEvent: DownloadTaskEvent) {
        when (downloadTaskEvent.eventType) {
            1, 2, 3, 8 -> {
                updateOfflineTextColorAndImage(getDownloadGroupBean())
            }
        }
    }

    /**
     * A series or single video is looked up by its own id and a sub-video by series_id, with type
     * 2 for a series or sub-video and 1 otherwise; for example a sub-video with series_id "12"
     * looks up group 12 with type 2.
     */
    open fun getDownloadGroupBean(): DownloadGroupBean? {
        val videoLevel1 = if (bean.data.is_series || bean.data.is_video)
            bean.data.id
        else
            bean.data.series_id
        // A non-numeric id has no local group.
        return DownloadGroupBean.findOneWithId(videoLevel1.toIntOrNull() ?: return null, if (bean.data.is_series || bean.data.is_sub_video) 2 else 1)
    }
    /**
     * Returns true to go on to the download check. With no local group it returns true. A fully
     * downloaded group always returns false, with a toast and, for non-videos, the group page. A
     * failed group returns false unless the item is a series. An in-progress group returns false
     * only for a video.
     */
    private fun checkOfflineStatus() : Boolean{
        val downloadGroupBean = getDownloadGroupBean()
        if (downloadGroupBean == null) {
            return true
        } else {
            if (downloadGroupBean.isDownloaded) {
                if (bean.data.is_video) {
                    AppUtils.showToast("课程已离线，可以直接开始练习啦")
                } else {
                    AppUtils.showToast("课程已全部离线，可以开始练习啦")
                    GroupOfflineSuccessDetailActivity.actionStart(
                        this@BaseDetailActivity,
                        downloadGroupBean.id.toString()
                    )
                }
                return false
            } else if (downloadGroupBean.hasFailedDownloadBean()) {
                if (!bean.data.is_series) {
                    AppUtils.showToast("当前课程离线失败，请到离线列表查看")
                    OfflineListActivity.actionStart(
                        this@BaseDetailActivity,
                        1
                    )
                    return false
                }
            } else {
                if (bean.data.is_video) {
                    AppUtils.showToast("当前课程正在离线，请到离线列表查看")
                    OfflineListActivity.actionStart(
                        this@BaseDetailActivity
                    )
                    return false
                }
            }
        }
        return true
    }

    /**
     * Icon priority is no group, then downloaded, then failed, then in progress.
     */
    private fun updateOfflineTextColorAndImage(downloadGroupBean: DownloadGroupBean?) {
        if (downloadGroupBean == null) {
            downloadImage?.setImageResource(R.mipmap.icon_download)
            return
        }
        if (downloadGroupBean.isDownloaded) {
            downloadImage?.setImageResource(R.mipmap.icon_download_complete)
        } else if (downloadGroupBean.hasFailedDownloadBean()) {
            downloadImage?.setImageResource(R.mipmap.icon_download_failed)
        } else {
            downloadImage?.setImageResource(R.mipmap.icon_downloading)
        }
    }

    /**
     * Shows the loading view and hides it on every exit: after any response in onAlways, when the
     * login check fails, or on failure.
     */
    fun toFollow(uid: String) {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService().followTeacher(uid)
                    .enqueue(object : CommonResponseCallback<FollowBean>(
                        FollowBean::class.java
                    ) {
                        override fun onDone(baseBean: BaseBean) {
                            val bean = baseBean as FollowBean
                            if (bean.code == 200) {
                                // On code 200 the local teacher list is updated and a FollowEvent
                                // with status 1 is posted; uid must be numeric or parseInt throws.
                                updateFollowState(1, Integer.parseInt(uid))
                                AppUtils.showToastCenter(bean.msg)
                                EventBus.getDefault()
                                    .post(FollowEvent(1, "teacher", Integer.parseInt(uid)))
                            } else {
                                showMsg(bean)
                            }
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
     * Mirrors toFollow but cancels the follow, and on success it updates the list and posts status
     * 0.
     */
    fun toCancelFollow(uid: String) {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService().cancelFollowTeacher(uid)
                    .enqueue(object : CommonResponseCallback<FollowBean>(
                        FollowBean::class.java
                    ) {
                        override fun onDone(baseBean: BaseBean) {
                            val bean = baseBean as FollowBean
                            if (bean.code == 200) {
                                updateFollowState(0, Integer.parseInt(uid))
                                AppUtils.showToastCenter(bean.msg)
                                EventBus.getDefault()
                                    .post(FollowEvent(0, "teacher", Integer.parseInt(uid)))
                            } else {
                                showMsg(bean)
                            }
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
     * Scans the adapter's teachers and updates only the first whose numeric uid equals id. Status
     * 0 clears follow_status, while 1 and 2 set it. Any other value leaves the flag alone but
     * still resets that item. Needs teacherItemAdapter to be assigned and every teacher uid to be
     * numeric.
     */
    fun updateFollowState(followStatus: Int, id: Int) {
        val list = teacherItemAdapter.dataSource
        val size = list.size
        for (i in 0 until size) {
            val bean: VideoDetailQueryBean.Data.Teacher = list[i]
            if (Integer.parseInt(bean.uid) == id) {
                when (followStatus) {
                    0 -> {//取消关注
                        bean.follow_status = false
                    }
                    1 -> {//关注
                        bean.follow_status = true
                    }
                    2 -> {
                        bean.follow_status = true
                    }
                }

                teacherItemAdapter.resetPositionItem(i, bean)
                break
            }
        }
    }
    /**
     * Exposes the lateinit videoStore through an overridable property, so reading it before
     * refresh throws.
     */
    open val videoStoreFromBaseDetailActivity: SubVideoStore
        get() = videoStore

    /**
     * Intent extra keys that refresh reads.
     */
    companion object{
        const val INTENT_DETAIL_QUERY_BEAN_JSON = "DetailQueryBeanJson"
        const val ITEM_SOURCE = "source"
        const val ITEM_SOURCE_ID = "sourceId"
    }
}
