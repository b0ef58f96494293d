/*
 * Shows the detail page of one video course held in the inherited bean and lets the user like it,
 * start practising or open its practice logs. initViews looks up the views and builds the
 * adapters, refresh calls showInfo to fill everything, and getVideoInfo re-queries the server,
 * replaces bean and calls updatePart to redraw the changing parts. Playback goes through
 * videoPlay, which either opens a login, VIP or purchase prompt based on the server's
 * can_not_play_type, or checks the network and the play URL's age before starting PlayActivity.
 * requestTime, stamped in seconds by updatePart, is compared with play_set.expire both in play and
 * in onResume to decide when to re-query. EventBus handlers on the main thread patch practice-log
 * rows in place, or re-query after login, free VIP or a successful payment.
 */
package com.beltenor.activity.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.VipActivity
import com.beltenor.activity.log.AllPractiseLogActivity
import com.beltenor.activity.tag.TagDetailActivity
import com.beltenor.activity.teacher.TeacherActivity
import com.beltenor.adapter.PartAuxiliaryItemAdapter
import com.beltenor.adapter.PractiseLogItemAdapter
import com.beltenor.adapter.TagsItemAdapter
import com.beltenor.adapter.TimeLevelCategoryItemAdapter
import com.beltenor.adapter.VideoTeacherItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.bean.BaseBean
import com.beltenor.bean.Item
import com.beltenor.bean.PartAuxiliaryBean
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.bean.VideoFavoriteBean
import com.beltenor.bean.VideoTimeLevelCategoryBean
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.FollowEvent
import com.beltenor.event.FreeVipEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.PlayUrlExpiredEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.player.activity.PlayActivity
import com.beltenor.player.bean.VideoPlayerDataBean
import com.beltenor.utils.StringUtil
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.prompt.PromptBottomSheetBuilder
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.utils.netstate.NetworkUtils
import com.beltenor.view.MyRecyclerView
import com.beltenor.view.space.SSpaceItemFirstTopAndBottomDecoration
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.beltenor.view.textview.ExpandLayoutView
import com.beltenor.webview.NativeWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import kotlin.math.abs

class VideoDetailActivity : BaseDetailActivity(), NestedScrollView.OnScrollChangeListener, View.OnClickListener {
    /**
     * Epoch seconds stamped by updatePart; play and onResume treat the play URL as stale once the
     * current second minus this value exceeds bean.data.play_set.expire.
     */
    private var requestTime = 0L

    /**
     * Seeded from bean.data.zan_state in updatePart and flipped after each successful like
     * request, so a like result is drawn as the opposite of this value before it flips.
     */
    var zanState = false
    private lateinit var videoThumb: ImageView
    private lateinit var title: TextView
    private lateinit var vipImage: TextView
    private lateinit var numberOfExercises: TextView
    private lateinit var videoTimeLevelCategory: MyRecyclerView
    private lateinit var teacherList: MyRecyclerView
    private lateinit var desc: ExpandLayoutView
    private lateinit var tagList: MyRecyclerView
    private lateinit var partAuxiliaryList: MyRecyclerView
    private lateinit var likeRoot: ConstraintLayout
    private lateinit var likeImage: ImageView
    private lateinit var likeCount: TextView
    /**
     * Held so onDestroy can cancel an in-flight like request.
     */
    private var zanCall: Call<ResponseBody>? = null
    private lateinit var startPracticing: TextView
    private lateinit var nestedScrollViewBottom: ConstraintLayout
    private lateinit var logCount: TextView
    private lateinit var submit: TextView
    private lateinit var logList: RecyclerView
    private lateinit var logCard: CardView
    private lateinit var noData: ImageView
    private lateinit var allLog: TextView
    /**
     * Compared with linked_info.can_not_play_type in videoPlay and passed to chooseDialog as its
     * type, so they must equal the server's strings exactly.
     */
    private val LOGIN = "login"
    private val VIP = "vip"
    private val BUY = "buy"
    private lateinit var adapter: PartAuxiliaryItemAdapter
    private lateinit var practiseLogAdapter: PractiseLogItemAdapter
    private var titleText = ""
    /**
     * Scroll distance over which the header fades, set in initVideoThumbWidthAndHeight as the
     * thumbnail height minus the header height.
     */
    private var headerAreaHeight = 0
    /**
     * Bottom sheet with a cancel button and an action button that touching outside does not close;
     * the action depends on type: LOGIN goes to AuthUtil.authFail, VIP opens VipActivity, BUY
     * opens VideoBuyActivity with the current video id, and any other type only dismisses.
     */
    private fun chooseDialog(goText: String, contentText: String, type : String) {
        // Nullable and assigned after build, because the button lambdas are created before the
        // dialog exists and reach it through this captured variable.
        var dialog : BaseBottomSheetDialog? = null
        val list = ArrayList<String>()
        list.add(contentText)
        val builder = PromptBottomSheetBuilder(this)
            .setCanceledOnTouchOutside(false)
            .setTitle("温馨提示")
            .setBottom("取消",
                goText, Color.parseColor("#d8a35d"),  Color.parseColor("#d8a35d"),
                Color.parseColor("#e8b878"), {
                    dialog?.dismiss()
                    if (type == LOGIN) {
                         AuthUtil.getInstance().authFail(this)
                    } else if (type == VIP){
                        VipActivity.actionStart(this)
                    } else if (type == BUY) {
                        val productTemporaryId = bean.data.id
                        VideoBuyActivity.actionStart(this, productTemporaryId)
                    }
                }, {
                dialog?.dismiss()
            })
        builder.setRecyclerView(list)

        dialog = builder.build()
        dialog.show()
    }

    /**
     * Returns the active network's type name, or an empty string when there is none;
     * playBeforeCheck reads the empty string as offline and "WIFI" as Wi-Fi.
     */
    private fun getActiveNetworkInfo() : String{
        val networkInfo = NetworkUtils.getActiveNetworkInfo()
        return networkInfo?.typeName ?: ""
    }

    /**
     * Builds up to three rows in a fixed order (train_parts_text, necessary_tools,
     * optional_tools), adding each only when its text is non-empty, so a course with only optional
     * tools yields one row.
     */
    private fun getPartAuxiliary(): List<PartAuxiliaryBean> {
        val lists = ArrayList<PartAuxiliaryBean>()

        val partsText = bean.data.train_parts_text
        if (!StringUtil.isEmpty(partsText)) {
            lists.add(
                PartAuxiliaryBean(
                    R.mipmap.icon_body, "练习部位",
                    partsText
                )
            )
        }

        val necessaryTools = bean.data.necessary_tools
        if (!StringUtil.isEmpty(necessaryTools)) {
            lists.add(
                PartAuxiliaryBean(
                    R.mipmap.icon_necessary_prop,
                    "必要辅具", necessaryTools
                )
            )
        }

        val optionalToolsStr = bean.data.optional_tools
        if (!StringUtil.isEmpty(optionalToolsStr)) {
            lists.add(
                PartAuxiliaryBean(
                    R.mipmap.icon_optional_prop,
                    "可选辅具", optionalToolsStr
                )
            )
        }

        return lists
    }

    /**
     * Re-queries the detail by the current id; on code 200 the whole bean is replaced, but only
     * updatePart(true) runs, so title, thumbnail, tags, time/level/category rows and the practice
     * log keep what showInfo last drew.
     */
    private fun getVideoInfo() {
        showOperatorLoadingView()
        val service = BelteNorFactory.getInstance().generateService()
        val productTemporaryId = bean.data.id
        service.videoDetailQuery(productTemporaryId).enqueue(object :
            CommonResponseCallback<VideoDetailQueryBean>(VideoDetailQueryBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                val result = baseBean as VideoDetailQueryBean
                // The detail and view update only on code 200; other codes show the server message.
                if (result.code == 200) {
                    bean = result
                    updatePart(true)
                } else {
                    showMsg(result)
                }
            }

            // Hides the loading view shown at the start of the request.
            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
            }
        })

    }

    /**
     * Always returns exactly three rows, duration, difficulty and type in that order, even when a
     * text is empty, unlike getPartAuxiliary which drops empty entries.
     */
    private fun getVideoTimeLevelCategory(): List<VideoTimeLevelCategoryBean> {
        val lists = ArrayList<VideoTimeLevelCategoryBean>()

        //时长
        val timeZhText = bean.data.time_zh_text
        val videoTimeLevelCategoryTimeZhText = VideoTimeLevelCategoryBean(
            R.mipmap.sign_time,
            "时长",
            timeZhText
        )
        lists.add(videoTimeLevelCategoryTimeZhText)

        //难度
        val videoTimeLevelCategoryLevelText = VideoTimeLevelCategoryBean(
            R.mipmap.sign_level,
            "难度",
            bean.data.level_text
        )
        lists.add(videoTimeLevelCategoryLevelText)

        //类型
        val videoTimeLevelCategoryCategoryIdText = VideoTimeLevelCategoryBean(
            R.mipmap.sign_type,
            "类型",
            bean.data.category_id_text
        )
        lists.add(videoTimeLevelCategoryCategoryIdText)

        return lists
    }

    /**
     * On an empty list setDataSource is skipped, so the adapter keeps whatever it already held.
     */
    private fun initPartAuxiliary() {
        val partAuxiliaryLists = getPartAuxiliary()
        if (partAuxiliaryLists.isEmpty()) {
            return
        }

        adapter.setDataSource(partAuxiliaryLists)
    }

    /**
     * With no tags the list gets neither a layout manager nor an adapter.
     */
    private fun initTags() {
        val tags = bean.data.tags
        if (tags.isEmpty()) {
            return
        }
        val tagsItemAdapter =
            TagsItemAdapter(tags, {
                // Null tags passed back by the adapter are ignored.
                if (it != null) {
                    TagDetailActivity.actionStart(this, it)
                }
            }, true)

        tagList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tagList.adapter = tagsItemAdapter
    }

    private fun initTeachersView() {
        // Stored in the inherited teacherItemAdapter so updatePart(true) can later swap its data
        // without rebuilding it.
        teacherItemAdapter = VideoTeacherItemAdapter(this, bean.data.teachers,
            object : VideoTeacherItemAdapter.OnItemClickListener {
                override fun onFollowClick(item: VideoDetailQueryBean.Data.Teacher) {
                    // Follow and unfollow need a login; follow_status picks which request is sent
                    // for the teacher's uid.
                    if (!AuthUtil.getInstance().checkedLoginState(this@VideoDetailActivity)) {
                        return
                    }
                    if (item.follow_status) {
                        toCancelFollow(item.uid)
                    } else {
                        toFollow(item.uid)
                    }
                }

                override fun onItemClick(item: VideoDetailQueryBean.Data.Teacher) {
                    // Brand entries store the uid and call requestLocation instead of opening a
                    // page; non-brand teachers open TeacherActivity, and entries that are neither
                    // do nothing.
                    if (item.is_brand) {
                        uid = item.uid
                        requestLocation()
                        return
                    }
                    if (item.is_teacher) {
                        TeacherActivity.actionStart(this@VideoDetailActivity, item.uid)
                    }
                }
            },
            true
        )
        teacherList.layoutManager = LinearLayoutManager(this)
        teacherList.adapter = teacherItemAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun initVideoThumbWidthAndHeight() {
        // Sizes the thumbnail to 16:9 of getNeedWidth(0) using integer math: a width of 1080 gives
        // 1080 * 9 / 16 = 607.
        var params = videoThumb.layoutParams as ConstraintLayout.LayoutParams
        params.width = AppUtils.getNeedWidth(0)
        val height = AppUtils.getNeedWidth(0) * 9 / 16
        params.height = height
        videoThumb.layoutParams = params


        // The empty-log image is getNeedWidth(40) wide and getNeedWidth(0) * 810 / 1005 tall, so
        // 1080 gives a height of 870.
        params = noData.layoutParams as ConstraintLayout.LayoutParams
        params.width = AppUtils.getNeedWidth(40)
        val videoHeight = AppUtils.getNeedWidth(0) * 810 / 1005
        params.height = videoHeight
        noData.layoutParams = params

        noData.setImageResource(R.mipmap.icon_no_person_send_practise)

        // Uses the inherited header, so this must run after super.initViews in initViews.
        headerAreaHeight = height - AppUtils.getViewHeight(header)
    }

    private fun initVideoTimeLevelCategory() {
        val videoTimeLevelCategoryLists = getVideoTimeLevelCategory()
        val videoTimeLevelCategoryItemAdapter =
            TimeLevelCategoryItemAdapter(
                videoTimeLevelCategoryLists,
                this,
                42
            )

        videoTimeLevelCategory.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        videoTimeLevelCategory.adapter = videoTimeLevelCategoryItemAdapter
    }

    /**
     * Shows the loading view and hands a run block to generateLoginService; afterLoginCheck hides
     * the view when not logged in, onFailure hides it on failure, and otherwise the request's
     * onAlways hides it.
     */
    private fun likeOperate() {

        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                // Posts the video id with type "zan" as a JSON body; the call is kept in zanCall
                // so onDestroy can cancel it.
                zanCall = BelteNorFactory.getInstance().generateService()
                    .videoZan(AppUtils.mapToJson(object : HashMap<String, String>() {
                        init {
                            put("id", bean.data.id)
                            put("type", "zan")
                        }
                    }))
                zanCall?.enqueue(object :
                    CommonResponseCallback<VideoFavoriteBean>(VideoFavoriteBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val videoFavoriteBean = baseBean as VideoFavoriteBean
                        // On 200 the icon is drawn for the flipped state with the server's vote
                        // count before zanState itself flips; votes is a string, parsed to Int
                        // only for the zero check and shown as given.
                        if (videoFavoriteBean.code == 200) {
                            likeStateChangeForUpdate(
                                !zanState,
                                videoFavoriteBean.data.votes.toInt(),
                                videoFavoriteBean.data.votes
                            )

                            AppUtils.showToastCenter(videoFavoriteBean.msg)

                            zanState = !zanState

                        } else {
                            showMsg(videoFavoriteBean)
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
     * Picks the selected or normal icon, then shows NumberFormatVotes only when votes is positive:
     * votes 0 hides the count, while 12 with text "12" shows "12".
     */
    internal fun likeStateChangeForUpdate(likeState: Boolean, votes: Int, NumberFormatVotes: String) {
        if (likeState) {
            stateChangeForUpdate(likeImage, R.mipmap.ic_nice_selected)
        } else {
            stateChangeForUpdate(likeImage, R.mipmap.ic_nice_normal)
        }

        if (votes > 0) {
            likeCount.text = NumberFormatVotes
            likeCount.visibility = View.VISIBLE
        } else {
            likeCount.visibility = View.GONE
        }
    }


    private fun partialCommentRefresh(
        type: String,
        targetId: String,
        commentDirectCount: Int,
        constansType: String
    ) {
        // Acts only when the event type equals the expected constant ("comment-deleted" or
        // "comment-created"); every entry of the adapter data is cast to Item, and each row whose
        // id string equals targetId gets the new count and a payload notify.
        val dataSource = practiseLogAdapter.dataSource
        if (type != constansType) {
            return
        }
        val size = dataSource.size
        for (i in 0 until size) {
            val item = dataSource[i] as Item
            if (item.id.toString() == targetId) {
                item.comment_direct_count = commentDirectCount
                practiseLogAdapter.notifyItemChanged(i, item)
            }
        }
    }

    // 部分关注刷新
    private fun partialUserFollowRefresh(targetId: String, followStatus: String) {
        // Matches on the row owner's owner_key rather than the row id, so every log by that user
        // gets the new status; followStatus arrives as a string and is parsed to Int.
        val dataSource = practiseLogAdapter.dataSource
        val size = dataSource.size
        for (i in 0 until size) {
            val item = dataSource[i] as Item
            if (item.owner.owner_key == targetId) {
                item.owner.follow_status = followStatus.toInt()
                practiseLogAdapter.notifyItemChanged(i, item)
            }
        }
    }

    // 点赞交互后部分刷新
    private fun partialUserZanRefresh(targetId: String, zanStatus: Boolean, zanCount: Int) {
        val dataSource = practiseLogAdapter.dataSource
        val size = dataSource.size
        for (i in 0 until size) {
            val item = dataSource[i] as Item
            // like_count_format is overwritten with the raw count from the event, and every
            // matching row is notified with the item as payload.
            if (item.id.toString() == targetId) {
                item.like_status = zanStatus
                item.like_count_format = zanCount
                practiseLogAdapter.notifyItemChanged(i, item)
            }
        }
    }

    private fun play() {
        // With requestTime 1000 and expire 600, a tap at second 1601 shows a toast and re-queries
        // instead of playing, so the user has to tap again once the new detail arrives.
        if (System.currentTimeMillis() / 1000 - requestTime > bean.data.play_set.expire ) {
            AppUtils.showToast("播放地址已过期，正在为您重新刷新")
            refreshWhenUrlExpired()

            return
        }
        if (!StringUtil.isEmpty(bean.data.id)) {
            // The local bean shadows the field; this.bean is converted, serialized with Gson and
            // passed to PlayActivity with the inherited source and sourceId.
            val bean = VideoPlayerDataBean.convertFromVideoDetailQueryBean(this.bean)
            PlayActivity.actionStart(this, Gson().toJson(bean), false, source, sourceId)
        }
    }

    private fun playBeforeCheck() {
        val networkInfo = getActiveNetworkInfo()
        // No active network shows a toast and stops; a non-WIFI type asks for confirmation before
        // play, and WIFI plays at once.
        if ("" == networkInfo) {
            AppUtils.showToastCenter("请检查您的网络连接是否可用")
            return
        }

        if ("WIFI" != networkInfo) {
            var dialog : BaseBottomSheetDialog? = null
            val list = ArrayList<String>()
            list.add("当前正在使用非WIFI网络，可能会产生流量费用，是否继续播放")
            val builder = PromptBottomSheetBuilder(this)
                .setTitle("流量提醒")
                .setBottom("取消",
                    "继续", listener = {
                        dialog?.dismiss()
                        play()
                    }, cancelListener = {
                        dialog?.dismiss()
                    })
            builder.setRecyclerView(list)

            dialog = builder.build()
            dialog.show()
        }
        else {
            play()
        }
    }

    @Suppress("MoveVariableDeclarationIntoWhen")
    private fun showInfo() {
        val bitmapTypeRequestBuilder = Glide.with(BaseApplication.getContext())
            .load(bean.data.video_thumb)
            .asBitmap()
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        bitmapTypeRequestBuilder.into(videoThumb)

        titleText = bean.data.title
        title.text = titleText

        initVideoTimeLevelCategory()
        initTags()
        initTeachersView()

        initPartAuxiliary()

        // false because initTeachersView has just built the teacher adapter from the same
        // teachers.
        updatePart(false)

        // When featured moments are enabled, a positive count shows the list and "(count)", and
        // the all-logs link appears only above 3: 5 shows "(5)" with the link, 2 shows no link, 0
        // shows the placeholder image and blank count.
        if (bean.data.enable_featured_moments) {
            nestedScrollViewBottom.visibility = View.VISIBLE
            val momentsCount = bean.data.featured_moments_count
            if (momentsCount > 0) {
                logCard.visibility = View.VISIBLE
                logList.visibility = View.VISIBLE
                noData.visibility = View.GONE
                logCount.text = "($momentsCount)"
                practiseLogAdapter.setDataSource(bean.data.featured_moments)

                if (momentsCount > 3) {
                    allLog.visibility = View.VISIBLE
                    allLog.setTextColor(BaseApplication.getColorPrimary())
                } else {
                    allLog.visibility = View.GONE
                }
            } else {
                logCard.visibility = View.GONE
                logList.visibility = View.GONE
                noData.visibility = View.VISIBLE
                logCount.text = ""
            }
        } else {
            nestedScrollViewBottom.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePart(isUpdateTeacherDataSource: Boolean) {
        requestTime = System.currentTimeMillis() / 1000

        zanState = bean.data.zan_state
        likeStateChangeForUpdate(zanState, bean.data.votes.toInt(), bean.data.votes)

        val practiseTimes = bean.data.practise_times
        if (practiseTimes > 0) {
            numberOfExercises.text = "你已练习${bean.data.practise_times}次本课程"
        } else {
            numberOfExercises.text = bean.data.practise_label
        }

        startPracticing.text = "开始第${practiseTimes + 1}次练习"

        desc.setText(this, bean.data.desc ?: "", false, object : ExpandLayoutView.OnExpandListener {
            override fun expandChange() {
            }
        }, true, false, "")


        if (isUpdateTeacherDataSource) {
            teacherItemAdapter.updateDataSource(bean.data.teachers)
        }
    }

    private fun videoPlay() {
        // Does nothing without detail data.
        if (bean.data == null) {
            return
        }

        val linkedInfo = bean.data.linked_info
        // Playable courses go through the network check; otherwise the prompt text follows
        // can_not_play_type, and an unknown type leaves both texts empty and yields a dialog whose
        // action button only dismisses.
        if (linkedInfo.can_play) {
            playBeforeCheck()
        } else {
            var buttonText = ""
            var dialogContentText = ""
            val canNotPlayType = linkedInfo.can_not_play_type
            if (canNotPlayType == LOGIN) {
                buttonText = "登录"
                dialogContentText = "检测到您还没有登录示例应用账号，请先登录，以便我们验证您是否能观看此课程。"
            } else if (canNotPlayType == VIP) {
                buttonText = "开通会员"
                dialogContentText = "本课程为VIP课程，继续播放请先开通会员。"
            } else if (canNotPlayType == BUY) {
                buttonText = "购买"
                dialogContentText = "本课程为付费课程，继续播放请先购买。"
            }
            chooseDialog(buttonText, dialogContentText, canNotPlayType)
        }
    }

    override fun initViews() {
        // Views are looked up before super.initViews(); the header-dependent sizing and the scroll
        // listener are set up after it.
        val nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
        videoThumb = findViewById(R.id.videoThumb)
        title = findViewById(R.id.title)
        vipImage = findViewById(R.id.vipImage)

        numberOfExercises = findViewById(R.id.numberOfExercises)


        videoTimeLevelCategory = findViewById(R.id.videoTimeLevelCategory)
        teacherList = findViewById(R.id.teacherList)
        desc = findViewById(R.id.desc)
        desc.setMaxLineCount(3)
        desc.setContentStyle(
            AppUtils.dip2px(15f),
            getResources().getColor(R.color.textPrimary)
        )

        tagList = findViewById(R.id.tagList)
        partAuxiliaryList = findViewById(R.id.partAuxiliaryList)
        likeRoot = findViewById(R.id.likeRoot)
        likeRoot.setOnClickListener(this)
        likeImage = findViewById(R.id.likeImage)
        likeCount = findViewById(R.id.likeCount)
        startPracticing = findViewById(R.id.startPracticing)
        startPracticing.setOnClickListener(this)

        nestedScrollViewBottom = findViewById(R.id.nestedScrollViewBottom)
        logCount = findViewById(R.id.logCount)
        submit = findViewById(R.id.submit)
        submit.setOnClickListener(this)
        logList = findViewById(R.id.logList)
        logCard = findViewById(R.id.logCard)
        noData = findViewById(R.id.noData)
        allLog = findViewById(R.id.allLog)
        allLog.setOnClickListener(this)
        super.initViews()

        teacherList.addItemDecoration(
            SpaceItemFirstTopAndBottomDecoration(
                AppUtils.dip2px(
                    20f
                )
            )
        )

        partAuxiliaryList.addItemDecoration(
            SSpaceItemFirstTopAndBottomDecoration(
                AppUtils.dip2px(7f),
                AppUtils.dip2px(20f)
            )
        )


        initVideoThumbWidthAndHeight()
        nestedScrollView.setOnScrollChangeListener(this)

        setShape(vipImage, R.color.vipTagBg, R.color.vipTagBg, 20f)

        // Part and tool rows have no click action.
        adapter = PartAuxiliaryItemAdapter {

        }
        partAuxiliaryList.layoutManager = LinearLayoutManager(this)
        partAuxiliaryList.adapter = adapter


        practiseLogAdapter = PractiseLogItemAdapter(this@VideoDetailActivity)
        logList.layoutManager = LinearLayoutManager(this)
        logList.adapter = practiseLogAdapter
    }

    companion object {
        /**
         * Passes the serialized detail under "DetailQueryBeanJson" plus the nullable source and
         * sourceId extras.
         */
        fun actionStart(
            ctx: Context, json: String,
            source: String?, sourceId: String?
        ) {
            val intent = Intent(ctx, VideoDetailActivity::class.java).apply {
                putExtra("DetailQueryBeanJson", json)
                putExtra("source", source)
                putExtra("sourceId", sourceId)
            }
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_video_detail
    }

    override fun onClick(v: View) {
        // Liking and starting practice need a login; submit opens the about_featured_moments URL
        // in a web view, and allLog hands the whole bean to the log list page as JSON.
        when (v.id) {
            R.id.likeRoot -> {
                if (!AuthUtil.getInstance().checkedLoginState(this)) {
                    return
                }

                likeOperate()
            }
            R.id.startPracticing -> {
                if (!AuthUtil.getInstance().checkedLoginState(this)) {
                    return
                }

                videoPlay()
            }
            R.id.submit -> {
                val url = bean.data.about_featured_moments
                NativeWebViewActivity.actionStart(this, url)
            }
            R.id.allLog -> {
                val json = AppUtils.toJson(bean)
                AllPractiseLogActivity.actionStart(this, json)
            }
            else -> {

            }
        }
    }

    /**
     * Clears the thumbnail's Glide request and cancels any like request still pending.
     */
    override fun onDestroy() {
        super.onDestroy()

        Glide.clear(videoThumb)
        zanCall?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedCommentDeleteEvent(event: FeedCommentDeleteEvent) {
        val feedCommentDeleteBean = event.feedCommentDeleteBean.data
        partialCommentRefresh(
            feedCommentDeleteBean.type,
            feedCommentDeleteBean.target.id,
            feedCommentDeleteBean.target.comment_direct_count, "comment-deleted"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteEvent(event: FeedDeleteEvent) {
        val targetId = event.feedId
        val dataSource = practiseLogAdapter.dataSource
        val size = dataSource.size
        // Walks backwards so removeAt does not shift the indexes of rows still to be checked.
        for (i in size - 1 downTo 0) {
            val item = dataSource[i] as Item
            // Rows are matched by string id, and each match is removed and the adapter notified of
            // a removal at its position.
            if (item.id.toString() == targetId) {
                dataSource.removeAt(i)
                practiseLogAdapter.notifyItemRemoved(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReplyCommentEvent(event: FeedReplyCommentEvent) {
        val feedCommentCreateBean = event.feedCommentCreateBean.data
        partialCommentRefresh(
            feedCommentCreateBean.type,
            feedCommentCreateBean.target.id,
            feedCommentCreateBean.target.comment_direct_count,
            "comment-created"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        updateFollowState(event.followStatus, event.id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeVipEvent(event: FreeVipEvent) {
        getVideoInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        getVideoInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayUrlExpiredEvent(event: PlayUrlExpiredEvent) {
        this.refreshWhenUrlExpired()
    }

    override fun onResume() {
        // For video courses, coming back after the URL's lifetime has passed re-queries the detail
        // before the next play.
        super.onResume()
        val now = System.currentTimeMillis() / 1000

        if (bean.data.is_video && now - requestTime > bean.data.play_set.expire) {
            getVideoInfo()
        }
    }

    /**
     * Maps scroll to header opacity, clamped at headerAreaHeight: with headerAreaHeight 400,
     * scrollY 100 gives 0.25 and scrollY 900 gives 1.0; the title text is passed along with the
     * opacity.
     */
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val abs = abs(scrollY)
        var k  = if (abs > headerAreaHeight) headerAreaHeight else abs
        val alpha = k * 1.0f / headerAreaHeight
        header.offsetChangedToUpdateBackGroundAndTextColor(alpha, titleText)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(event: UserFollowEvent) {
        partialUserFollowRefresh(event.id, event.followStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLikeEvent(event: UserLikeEvent) {
        partialUserZanRefresh(event.id, event.zanStatus, event.zanCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        if (event.errCode == 0) {
            getVideoInfo()
        }
    }

    override fun refresh() {
        // Runs the base refresh, then redraws the whole page from bean.
        super.refresh()

        showInfo()
    }

    /**
     * Re-queries the detail, which restamps requestTime through updatePart.
     */
    private fun refreshWhenUrlExpired() {
        getVideoInfo()
    }

    private fun stateChangeForUpdate(v: ImageView, img: Int) {
        v.setImageResource(img)
    }
}
