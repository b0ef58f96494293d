/*
 * Shows one practise log, fetched by the id passed to actionStart. The screen has a 16:9 video
 * cover, practise stats, an ignore/restore toggle, and either a share prompt or a summary of the
 * linked feed post. refresh reads the id and calls queryPractiseLog, which stores the response in
 * bean; on code 200, showDetail fills the views from bean.data. Click handlers and the
 * ignore/restore request read bean and saveIgnored, so they depend on a prior load. The @Subscribe
 * handlers reload the log, and scrolling crossfades the top bar and its share icons.
 */
package com.beltenor.activity.practise

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.TimeReleaseActivity
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.MyNineGridImageViewAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.DataBean
import com.beltenor.bean.NineGridBean
import com.beltenor.bean.PractiseLogDetailBean
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.PractiseUpdateEvent
import com.beltenor.event.TimeRealeseSuccessEvent
import com.beltenor.ninegridimage.SameItemNineGridImageView
import com.beltenor.utils.StringUtil
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.InterceptConstrainLayout
import com.beltenor.view.textview.AlignTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class PunchCardRecordDetailActivity : StatusManagerBaseActivity(), View.OnClickListener,
    NestedScrollView.OnScrollChangeListener{
    private var id = ""
    /**
     * Distance in pixels over which the top bar fades. It is cover height minus top bar height,
     * set once in initVideoThumbWidthAndHeight, and onScrollChange divides by it.
     */
    private var headerAreaHeight = 0
    private lateinit var root : ConstraintLayout
    private lateinit var header : TopBarWithAddView
    private lateinit var nestedScrollView : NestedScrollView
    private lateinit var cover : ImageView
    /**
     * Receives the same LayoutParams instance as cover, so it takes the same computed 16:9 height.
     */
    private lateinit var view : View
    private lateinit var nextRoot : ConstraintLayout
    private lateinit var videoTitle : TextView
    private lateinit var teacherName : TextView
    private lateinit var groupTitle: TextView
    private lateinit var avatar : CircleImageView
    private lateinit var nickname : TextView
    private lateinit var practiseAt : TextView
    private lateinit var checkInIndex: TextView
    private lateinit var subTitle1: TextView
    private lateinit var duration: TextView
    private lateinit var subTitle2: TextView
    private lateinit var saveDiaryAt: TextView
    private lateinit var content: AlignTextView
    private lateinit var checkInImage: SameItemNineGridImageView<NineGridBean>
    private lateinit var bottom: ConstraintLayout
    private lateinit var practiseShare:TextView
    private lateinit var rightView : ConstraintLayout
    private lateinit var gray : ImageView
    private lateinit var white : ImageView
    /**
     * ignoredRoot and restoreRoot are always toggled as a pair, so only one of the two panels is
     * visible at a time.
     */
    internal lateinit var ignoredRoot:ConstraintLayout
    private lateinit var ignored: TextView
    internal lateinit var restoreRoot: ConstraintLayout
    private lateinit var restore: TextView
    /**
     * IGNORED and RESTORE are the two strings passed as saveIgnoredValue to the server.
     */
    internal val IGNORED = "1"
    internal val RESTORE = "0"
    // value sent on the next ignore/restore click
    internal var saveIgnored = ""
    private lateinit var successDetailDesc: InterceptConstrainLayout

    companion object {
        private const val PRACTISE_ID = "practise_id"
        /**
         * The only place the id extra is set; refresh reads it back under PRACTISE_ID.
         */
        fun actionStart(ctx: Context, id:String){
            val intent = Intent(ctx, PunchCardRecordDetailActivity::class.java)
            intent.putExtra(PRACTISE_ID, id)
            ctx.startActivity(intent)
        }
    }

    /**
     * Puts two overlapping share icons at the right of the top bar, and onScrollChange crossfades
     * them. Both icons open PunchCardRecordSuccessActivity for the loaded log with mode 3.
     */
    private fun initTopHeaderView() {
        val viewArray = mutableListOf<Int>().apply {
            add(R.id.gray)
            add(R.id.white)
        }
        val functionList = SparseArray<TopBarView.OnViewClickListener>().apply {
            put(R.id.gray, object : TopBarView.OnViewClickListener {
                override fun onViewClick() {
                    // bean is lateinit and is assigned only when the first detail response
                    // arrives, so a tap before then would throw without this check.
                    if (!this@PunchCardRecordDetailActivity::bean.isInitialized || bean.data == null) return
                    PunchCardRecordSuccessActivity.actionStart(this@PunchCardRecordDetailActivity, bean.data.id,3)
                }
            })
            put(R.id.white, object : TopBarView.OnViewClickListener {
                override fun onViewClick() {
                    if (!this@PunchCardRecordDetailActivity::bean.isInitialized || bean.data == null) return
                    PunchCardRecordSuccessActivity.actionStart(this@PunchCardRecordDetailActivity,bean.data.id,3)
                }
            })
        }
        // Inflated with no parent; gray and white are kept as fields so their alpha can be changed
        // later.
        rightView = LayoutInflater.from(this).inflate(R.layout.view_share, null) as ConstraintLayout
        gray = rightView.findViewById(R.id.gray) as ImageView
        white = rightView.findViewById(R.id.white) as ImageView
        header.setRightAddViewAndClickListener(rightView, viewArray, functionList)
    }

    private fun initVideoThumbWidthAndHeight() {
        val layoutParam = cover.layoutParams as ConstraintLayout.LayoutParams
        // Sets the height to the display width times 9/16, using integer division. For example, a
        // width of 1080 gives 9720 / 16 = 607.
        layoutParam.height = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width * 9 / 16
        val headerHeight = layoutParam.height
        cover.layoutParams = layoutParam
        view.layoutParams = layoutParam
        val headerBarHeight = AppUtils.getViewHeight(header)
        // With a 607 px cover and a 150 px bar, the fade finishes after 457 px of scrolling.
        headerAreaHeight = headerHeight - headerBarHeight
    }

    /**
     * Kept so onBackPressed and onDestroy can cancel the request.
     */
    private var saveIgnoredCall:Call<ResponseBody>?=null
    /**
     * Returns early, with no spinner shown, when checkedLoginState reports the user is not logged
     * in. On code 200 the panels swap, and saveIgnored takes the opposite value so the next click
     * reverses the action. Any other code only shows the message and leaves the panels and
     * saveIgnored unchanged.
     */
    private fun practiseLogSaveIgnored(logId: String, saveIgnoredValue:String) {
        if (!AuthUtil.getInstance().checkedLoginState(this)) {
            return
        }
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                saveIgnoredCall = BelteNorFactory.getInstance().generateService().practiseLogSaveIgnored(logId, saveIgnoredValue)
                saveIgnoredCall?.enqueue(object : CommonResponseCallback<DataBean>(DataBean::class.java){
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as DataBean
                        if (bean.code == 200) {
                            // Example: sending "1" succeeds, so saveIgnored becomes "0" and the
                            // restore panel appears; the next tap then sends "0".
                            if (IGNORED == saveIgnoredValue) {
                                saveIgnored = RESTORE
                                ignoredRoot.visibility = View.GONE
                                restoreRoot.visibility = View.VISIBLE
                            }else {
                                saveIgnored = IGNORED
                                ignoredRoot.visibility = View.VISIBLE
                                restoreRoot.visibility = View.GONE
                            }
                        }else {
                            showMsg(bean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }

                })
            }

            // Hides the spinner that was shown before the login check when the check reports no
            // login.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

            override fun onFailure(t: Throwable?) {
            }

        })
    }

    /**
     * Assigned before the code check, so a non-200 response also replaces the previous bean.
     * showDetail and onClick read bean.data.
     */
    internal lateinit var bean: PractiseLogDetailBean
    private var queryPractiseLogCall:Call<ResponseBody>? = null
    /**
     * isShow true is the first load or a login change: it shows the full-page loading view, and a
     * non-200 code shows the error view. isShow false is a quiet reload: it shows the operator
     * spinner and keeps the current content on a non-200 code, showing only the message. A network
     * failure shows the error view in both modes.
     */
    private fun queryPractiseLog(isShow: Boolean) {
        if (isShow) {
            showLoadingView()
        }else {
            showOperatorLoadingView()
        }
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                queryPractiseLogCall = BelteNorFactory.getInstance().generateService().practiseLogDetail(id)
                queryPractiseLogCall?.enqueue(object : CommonResponseCallback<PractiseLogDetailBean>(PractiseLogDetailBean::class.java){
                    override fun onDone(baseBean: BaseBean) {
                        // Responses of any other type are dropped, and bean is not changed.
                        if (baseBean is PractiseLogDetailBean) {
                            bean = baseBean
                            if (bean.code == 200) {
                                showContentView()
                                showDetail()
                            }else{
                                showMsg(bean)
                                if (isShow) {
                                    showErrorView()
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        super.onFailure(call, t)
                        showErrorView()
                    }

                    // Only the operator spinner is hidden here. The full-page loading view is
                    // replaced by showContentView or showErrorView.
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }
            override fun afterLoginCheck(isLogin: Boolean) {
            }

            override fun onFailure(t: Throwable?) {
            }
        })
    }

    /**
     * Must run only after bean holds a 200 response, because it reads bean.data and its user
     * without null checks. It rebinds the ignore state from the server, overwriting any local
     * saveIgnored.
     */
    internal fun showDetail() {
        nestedScrollView.visibility = View.VISIBLE
        val data = bean.data
        Glide.with(BaseApplication.getContext())
            .load(data.cover).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(cover)
        videoTitle.text = data.video_title
        teacherName.text = data.teacher_name
        // When group_title is empty, groupTitle keeps its existing text rather than being cleared.
        if (!StringUtil.isEmpty(data.group_title)) {
            groupTitle.text = data.group_title
        }

        Glide.with(BaseApplication.getContext()).load(data.user.avatar).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(avatar)
        nickname.text = data.user.nickname
        practiseAt.text = "${data.practise_at}完成练习"
        checkInIndex.text = data.checkin_index
        subTitle1.text =  data.sub_title1
        duration.text = data.duration
        subTitle2.text = data.sub_title2

        // An ignored log can only be restored next, so saveIgnored is set to RESTORE and the
        // restore panel is shown.
        if (data.ignored) {
            saveIgnored = RESTORE
            ignoredRoot.visibility = View.GONE
            restoreRoot.visibility = View.VISIBLE
        }else{
            saveIgnored = IGNORED
            ignoredRoot.visibility = View.VISIBLE
            restoreRoot.visibility = View.GONE
        }

        // feed_id 0 means no linked feed post, so the share prompt (bottom) is shown. Otherwise
        // the feed summary is shown, and clicking it opens that feed.
        if (data.feed_id == 0) {
            successDetailDesc.visibility = View.GONE
            bottom.visibility = View.VISIBLE
        }else{
            bottom.visibility = View.GONE
            successDetailDesc.visibility = View.VISIBLE
            saveDiaryAt.text = "${data.save_diary_at}发布时刻"
            // An empty content hides the text view instead of showing a blank line.
            if (StringUtil.isEmpty(data.content)) {
                content.visibility = View.GONE
            }else{
                content.visibility = View.VISIBLE
                content.text = data.content
            }

            // A null or empty image list hides the grid, so no adapter is set up.
            if (data.images != null && data.images.size > 0 ) {
                checkInImage.visibility = View.VISIBLE
                val adapter = MyNineGridImageViewAdapter(this, checkInImage)
                checkInImage.adapter = adapter
                val singleMaxWidth = AppUtils.getNeedWidth(70)
                // Each cell is one third of the width returned by AppUtils.getNeedWidth(70). For
                // example, 900 gives cells of 300 x 300.
                val w = singleMaxWidth / 3
                checkInImage.setSingleImgSize(w, w)
                val datas = mutableListOf<NineGridBean>()
                // Each server image becomes a NineGridBean. The small source is used for the
                // thumbnail, and the original source and its size are kept for the full view.
                for (i in 0 until data.images.size) {
                    val bean = NineGridBean()
                    bean.setSmallImageSrc(data.images[i].small_src)
                    bean.originImageSrc = data.images[i].src
                    bean.originImageWidth = data.images[i].width
                    bean.originImageHeight = data.images[i].height
                    datas.add(bean)
                }
                checkInImage.setImagesData(datas)
            }else {
                checkInImage.visibility = View.GONE
            }
        }
    }

    override fun refresh() {
        // Re-reads the id on every refresh. A missing extra becomes "", and the request is still
        // sent with that empty id.
        id = intent.getStringExtra(PRACTISE_ID) ?: ""
        queryPractiseLog(true)
    }

    /**
     * Binds views and click listeners first. initVideoThumbWidthAndHeight needs cover, view and
     * header already bound, and initTopHeaderView needs header.
     */
    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root) as ConstraintLayout
        header = findViewById(R.id.header) as TopBarWithAddView
        nestedScrollView = findViewById(R.id.nestedScrollView) as NestedScrollView
        nestedScrollView.setOnScrollChangeListener(this)
        cover = findViewById(R.id.cover) as ImageView
        view = findViewById(R.id.view) as View
        nextRoot = findViewById(R.id.nextRoot) as ConstraintLayout
        nextRoot.setOnClickListener(this)
        videoTitle = findViewById(R.id.videoTitle) as TextView
        teacherName = findViewById(R.id.teacherName) as TextView
        groupTitle = findViewById(R.id.groupTitle) as TextView
        avatar = findViewById(R.id.avatar) as CircleImageView
        nickname = findViewById(R.id.nickname) as TextView
        practiseAt = findViewById(R.id.practiseAt) as TextView
        checkInIndex = findViewById(R.id.checkInIndex) as TextView
        subTitle1 = findViewById(R.id.subTitle1) as TextView
        duration = findViewById(R.id.duration) as TextView
        subTitle2 = findViewById(R.id.subTitle2) as TextView
        restoreRoot = findViewById(R.id.restoreRoot) as ConstraintLayout
        restore = findViewById(R.id.restore) as TextView
        restore.setOnClickListener(this)
        successDetailDesc = findViewById(R.id.successDetailDesc) as InterceptConstrainLayout
        successDetailDesc.setOnClickListener(this)
        ignoredRoot = findViewById(R.id.ignoredRoot) as ConstraintLayout
        ignored = findViewById(R.id.ignored) as TextView
        ignored.setOnClickListener(this)
        val iconRoot = findViewById(R.id.iconRoot) as RelativeLayout
        iconRoot.setOvalShape(R.color.color6da, 24f)
        saveDiaryAt = findViewById(R.id.saveDiaryAt) as TextView
        content = findViewById(R.id.content) as AlignTextView
        checkInImage = findViewById(R.id.checkInImage) as SameItemNineGridImageView<NineGridBean>
        bottom = findViewById(R.id.bottom) as ConstraintLayout
        practiseShare = findViewById(R.id.practiseShare) as TextView
        practiseShare.setOnClickListener(this)

        initVideoThumbWidthAndHeight()
        initTopHeaderView()
    }

    /**
     * Back cancels any pending detail or ignore request. onDestroy cancels them again for every
     * other exit path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // In-flight requests are cancelled on the back key, and again in onDestroy for any other
        // exit.
        queryPractiseLogCall?.cancel()
        saveIgnoredCall?.cancel()
    }

    override fun onDestroy() {
        queryPractiseLogCall?.cancel()
        saveIgnoredCall?.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_practise_record_detail
    }

    /**
     * The absolute scroll offset is clamped to headerAreaHeight, so scale runs from 0 to 1. For
     * example, with headerAreaHeight 457 and scrollY 200, scale is about 0.44: gray alpha 0.44,
     * white alpha 0.56. Beyond 457 px the bar stays fully faded in.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        var scrollY = scrollY
        scrollY = if (Math.abs(scrollY) > headerAreaHeight) headerAreaHeight else Math.abs(scrollY)
        val scale = scrollY * 1.0f / headerAreaHeight
        header.offsetChangedToUpdateHeaderBackGroundAndText(
            scale,
            resources.getColor(R.color.colorGray1),
            resources.getColor(R.color.colorGray10),
            "练习记录",
            null
        )
        gray.alpha = scale
        white.alpha = 1 - scale
    }

    /**
     * Every branch except back reads bean.data directly, with none of the isInitialized check used
     * in the share icons.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
            R.id.successDetailDesc -> {
                TimeDetailActivity.actionStart(this, bean.data.feed_id.toString())
            }
            R.id.practiseShare -> {
                // Opens TimeReleaseActivity with mode 2 for this log. This view sits in the bottom
                // area, which showDetail shows only when feed_id is 0.
                TimeReleaseActivity.actionStart(this, 2, bean.data.id)
            }
            R.id.nextRoot -> {
                // A positive series_id opens the video within its series; otherwise the video is
                // opened by video id alone.
                if (bean.data.series_id > 0) {
                    ExoVideoDetailActivity.actionStart(this, bean.data.series_id.toString(), bean.data.video_id)
                }else{
                    ExoVideoDetailActivity.actionStart(this, bean.data.video_id)
                }
            }
            R.id.ignored, R.id.restore -> {
                // Both buttons send saveIgnored, which the visible button already matches:
                // showDetail or the last successful toggle set it.
                practiseLogSaveIgnored(bean.data.id, saveIgnored)
            }
        }
    }

    /**
     * This handler, the time-release one and the feed-delete one all reload quietly with isShow
     * false, so the current content stays visible. The login-change handler reloads with the
     * full-page loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPractiseUpdateEvent(event:PractiseUpdateEvent){
        queryPractiseLog(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event:LoginStateChangeEvent){
        queryPractiseLog(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeRealeseSuccessEvent(event:TimeRealeseSuccessEvent){
        queryPractiseLog(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteEvent(event:FeedDeleteEvent){
        queryPractiseLog(false)
    }
}
