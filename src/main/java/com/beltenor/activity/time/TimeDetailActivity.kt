/*
 * Shows one feed post with its paged comments and keeps both in step with changes broadcast on
 * EventBus. refresh reads targetId and starts two requests side by side. feedQuery loads the post,
 * builds a body view by its type, and fills the top bar, more menu and bottom share-comment-like
 * bar. updateTypeHotNew loads the comments in the current sort. Comment, reply, like, follow and
 * delete events patch adapter rows and counts in place. A new root comment on a long list is
 * inserted at the top and remembered in cacheInsertItem, so querySuccessRemoveInsertItem can drop
 * the duplicate that a later load brings. An OnActivityCallBack receives lifecycle calls and may
 * consume back presses.
 */
package com.beltenor.activity.time

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.LogCommentItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.BaseBean
import com.beltenor.bean.CommentItem
import com.beltenor.bean.Data
import com.beltenor.bean.FeedQueryBean
import com.beltenor.bean.Item
import com.beltenor.bean.LogCommentListBean
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.dialog.ReplyCommentDialog
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.LogCommentScrollView
import com.beltenor.view.MoreView
import com.beltenor.view.ShareCommentLikeBottomView
import com.beltenor.view.UserTopBarView
import com.beltenor.view.space.SpaceItemGridNoTopDecoration
import com.beltenor.view.time.CourseModelView
import com.beltenor.view.time.PhotoModelView
import com.beltenor.view.time.TextCourseModelView
import com.beltenor.view.time.TextModelView
import com.beltenor.view.time.TextPhotoLogModelView
import com.beltenor.view.time.TextPhotoModelView
import com.beltenor.view.time.TextVideoModelView
import com.beltenor.view.time.VideoModelView
import com.norritor.TopBarWithAddView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * Values of the type field in comment create and delete events; the event handlers below compare
 * against the same strings written as literals.
 */
const val TYPE_ROOT_COMMENT = "comment-created"

const val TYPE_ROOT_COMMENT_DELETE = "comment-deleted"

const val TYPE_REPLY_COMMENT = "comment-reply-created"

const val TYPE_REPLY_COMMENT_DELETE = "comment-reply-deleted"

/**
 * 动态详情
 */
class TimeDetailActivity : StatusManagerBaseActivity(), View.OnClickListener {
    companion object {

        /**
         * Intent extra key for the feed id that refresh reads.
         */
        private const val ID = "targetId"

        fun actionStart(ctx: Context, id: String) {
            val intent = Intent(ctx, TimeDetailActivity::class.java)
            intent.putExtra(ID, id)
            ctx.startActivity(intent)
        }
    }

    private lateinit var root: ConstraintLayout
    private lateinit var header: TopBarWithAddView
    private lateinit var timeRoot: FrameLayout
    private lateinit var hotNewRoot: LinearLayout
    private lateinit var logComment: TextView
    private lateinit var typeNew: TextView
    private lateinit var typeHot: TextView
    private lateinit var noLogRoot: View
    private lateinit var shareCommentLikeView: ShareCommentLikeBottomView

    /**
     * Feed id from the intent, empty if absent; query also sends it as the target_id of each
     * comment request.
     */
    internal lateinit var targetId: String
    private lateinit var feedQueryBean: FeedQueryBean
    private lateinit var logCommentList: LogCommentScrollView
    /**
     * Sort codes sent as the sort parameter of the comment query; hot is selected when the screen
     * opens.
     */
    private val SORT_NEW = "1"
    private val SORT_HOT = "2"
    private var sort = SORT_HOT
    private lateinit var logCommentItemAdapter: LogCommentItemAdapter
    private lateinit var userTopBarView: UserTopBarView
    private lateinit var addMore: MoreView
    /**
     * Single listener slot; setOnActivityCallBack replaces any earlier listener.
     */
    private var activityCallBack: OnActivityCallBack? = null
    /**
     * Comments inserted locally at the top when the list total is above ten, kept so
     * querySuccessRemoveInsertItem can find them after a reload; the list is created on first use.
     */
    private var cacheInsertItem: MutableList<CommentItem>? = null

    private fun feedQuery(id: String) {
        // The full-screen loading view stays until this response arrives: showContentView follows
        // a 200 code, and showErrorView follows a failure.
        showLoadingView()
        BelteNorFactory.getInstance().generateService()
                .feedQuery(id)
                .enqueue(object : CommonResponseCallback<FeedQueryBean>(FeedQueryBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        feedQueryBean = baseBean as FeedQueryBean
                        if (feedQueryBean.code == 200) {
                            showContentView()
                            root.visibility = View.VISIBLE

                            initTime(feedQueryBean.data)
                            userTopBarView.initData(this@TimeDetailActivity, feedQueryBean.data)
                            shareCommentLikeView.initData(this@TimeDetailActivity, feedQueryBean.data, object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    if (!AuthUtil.getInstance().checkedLoginState(this@TimeDetailActivity)) {
                                        return
                                    }
                                    // The reply dialog is opened only for a logged-in user, with
                                    // an empty first argument, the post owner's name and targetId.
                                    ReplyCommentDialog.show(this@TimeDetailActivity, "", feedQueryBean.data.owner.owner_name, targetId, supportFragmentManager)
                                }
                            })
                            addMore.initData(this@TimeDetailActivity, feedQueryBean.data.id.toString(), "feed", feedQueryBean.data.is_self_feed)
                        } else {
                            showMsg(feedQueryBean)
                            // A 404 code also closes the screen after the message is shown; other
                            // non-200 codes leave it open.
                            if (feedQueryBean.code == 404) {
                                finish()
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        super.onFailure(call, t)
                        showErrorView()
                    }
                })
    }

    private fun initLogCommentRecyclerView() {
        (logCommentList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        logCommentList.addItemDecoration(SpaceItemGridNoTopDecoration(AppUtils.dip2px(5f)))
        logCommentItemAdapter = LogCommentItemAdapter(this@TimeDetailActivity, true)
        logCommentList.init(this@TimeDetailActivity, logCommentItemAdapter, object : BaseScrollRecycleService<LogCommentListBean>(LogCommentListBean::class.java) {
            // target_id and sort fall back to empty strings when absent. pageIndex and pageSize
            // are read with !! and must be in the map when this runs.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return BelteNorFactory.getInstance().generateService()
                        .feedCommentPageList(
                                if (params["target_id"] == null) "" else "" + params["target_id"]!!,
                                if (params["sort"] == null) "" else "" + params["sort"]!!,
                                "" + params["pageIndex"]!!,
                                "" + params["pageSize"]!!
                        )
            }
        })

        logCommentList.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                noLogRoot.visibility = View.GONE
                logCommentList.visibility = View.VISIBLE
                hotNewRoot.visibility = View.VISIBLE
                // The header count comes from the list's total, and the locally inserted
                // duplicates are reconciled afterwards.
                logComment.text = "全部${logCommentList.total}条评论"


                querySuccessRemoveInsertItem()
            }

            override fun onQueryNoResult() {
                noLogRoot.visibility = View.VISIBLE
                logCommentList.visibility = View.GONE
                // INVISIBLE keeps the sort tabs' space in the layout; the delete handler hides
                // them with GONE instead.
                hotNewRoot.visibility = View.INVISIBLE
            }

            override fun onQueryFinish() {
                // Hides the overlay that query(true) shows when the sort tab changes.
                hideOperatorLoadingView()
            }
        })
    }

    private fun initTime(gridItem: Item) {
        // Each known type code gets its own body view, and any other code falls back to the plain
        // text view used for type 1. The chosen view is appended to timeRoot.
        when (gridItem.type) {
            //文字
            1 -> {
                val textModelView = TextModelView(this@TimeDetailActivity, null)
                textModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(textModelView)
            }
            //照片
            2 -> {
                val photoModelView = PhotoModelView(this@TimeDetailActivity, null)
                photoModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(photoModelView)
            }
            //图文
            3 -> {
                val textPhotoModelView = TextPhotoModelView(this@TimeDetailActivity, null)
                textPhotoModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(textPhotoModelView)
            }
            //视频
            4 -> {
                val videoModelView = VideoModelView(this@TimeDetailActivity, null)
                videoModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(videoModelView)
            }
            //视频图文
            5 -> {
                val textVideoModelView = TextVideoModelView(this@TimeDetailActivity, null)
                textVideoModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(textVideoModelView)
            }
            //课程
            21 -> {
                val courseModelView = CourseModelView(this@TimeDetailActivity, null)
                courseModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(courseModelView)
            }
            //课程图文
            22 -> {
                val textCourseModelView = TextCourseModelView(this@TimeDetailActivity, null)
                textCourseModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(textCourseModelView)
            }
            //瑜珈时刻日志
            23 -> {
                val textPhotoLogModelView = TextPhotoLogModelView(this@TimeDetailActivity, null)
                textPhotoLogModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(textPhotoLogModelView)
            }
            else -> {
                val textModelView = TextModelView(this@TimeDetailActivity, null)
                textModelView.initData(this@TimeDetailActivity, gridItem)
                timeRoot.addView(textModelView)
            }
        }
    }

    private fun initTopHeaderView() {
        val layoutInflater = LayoutInflater.from(this)
        // Inflated without a parent and handed to the header. userTopBarView and addMore are
        // lateinit and used on feedQuery's success path, so this must run before a feed response
        // is handled.
        val frameLayout = layoutInflater.inflate(R.layout.view_top_bar_framelayout, null)
        userTopBarView = frameLayout.findViewById(R.id.userTopBarView)
        addMore = frameLayout.findViewById(R.id.addMore)
        header.setFrameLayoutAddView(frameLayout)
    }

    private fun query(isShowLoading: Boolean) {
        if (isShowLoading) {
            // The overlay is hidden again by onQueryFinish in the list listener.
            showOperatorLoadingView()
        }
        val map = HashMap<String, String>()
        map["target_id"] = targetId
        map["sort"] = sort
        // target_id and sort are the keys that makeCall reads from this map.
        logCommentList.query(map)
    }

    /**
     * For each cached comment, it finds the last index holding that id by scanning backwards;
     * nextIndex() right after previous() is the index of the element just returned. Only when that
     * index is above 10 does it look up the first index with the same id and remove that copy if
     * the two differ. Example: a comment inserted at row 0 that comes back from the server at row
     * 15 gives a last index of 15 and a first index of 0, so row 0 is removed. If it is found only
     * at row 4, nothing changes.
     */
    private fun querySuccessRemoveInsertItem() {
        if (cacheInsertItem != null) {
            val dataSource = logCommentItemAdapter.dataSource
            for (commentItem in cacheInsertItem!!) {
                var currentIndex = -1
                var listIndex = dataSource.listIterator(dataSource.size)
                while (listIndex.hasPrevious()) {
                    if ((listIndex.previous() as CommentItem).id == commentItem.id) {
                        currentIndex = listIndex.nextIndex()
                        break
                    }
                }
                if (currentIndex > 10) {
                    // The first copy, the one put on top locally, is removed and its index notified;
                    // a comment found only once is kept.
                    var index = -1
                    var position = 0
                    for (item in dataSource) {
                        if ((item as CommentItem).id == commentItem.id) {
                            index = position
                            break
                        }
                        position++
                    }
                    if (index != currentIndex) {
                        dataSource.removeAt(index)
                        logCommentItemAdapter.notifyItemRemoved(index)
                    }
                }
            }
        }
    }


    /**
     * Gives the view a gray background with 16dp rounding on the top-left and top-right corners
     * and square bottom corners. cornerRadii takes x and y radii for top-left, top-right,
     * bottom-right and bottom-left, in that order.
     */
    private fun setShape(view: View) {
        val drawable = GradientDrawable()

        drawable.setColor(resources.getColor(R.color.colorGray1))
        drawable.cornerRadii = floatArrayOf(
                AppUtils.dip2px(16f).toFloat(),
                AppUtils.dip2px(16f).toFloat(),
                AppUtils.dip2px(16f).toFloat(),
                AppUtils.dip2px(16f).toFloat(), 0f, 0f, 0f, 0f)
        view.background = drawable
    }

    private fun updateRootCommentType(commentCreateData: Data) {

        // Example: with 8 comments in total, the list is simply reloaded without the overlay. With
        // 25, the new comment is inserted at row 0, cached for later de-duplication, and the list
        // is scrolled to the top.
        if (logCommentList.total <= 10) {
            query(false)
        } else {
            if (cacheInsertItem == null) {
                cacheInsertItem = ArrayList()
            }
            cacheInsertItem!!.add(commentCreateData.comment)

            logCommentItemAdapter.dataSource.add(0, commentCreateData.comment)
            logCommentItemAdapter.notifyItemInserted(0)

            logComment.text = "全部${commentCreateData.target.comment_direct_count}条评论"
            logCommentList.scrollToPosition(0)
        }
        // In both branches, the bottom bar count is updated from the event's comment_direct_count.
        shareCommentLikeView.updateData(commentCreateData.target.comment_direct_count)
    }

    private fun updateTypeHotNew(isShowLoading: Boolean) {
        // The selected tab takes the app's primary color and the other turns gray, then the
        // comment list is reloaded with the current sort.
        val selectTextColor = BaseApplication.getColorPrimary()
        if (SORT_NEW == sort) {
            typeNew.setTextColor(selectTextColor)
            typeHot.setTextColor(resources.getColor(R.color.colorGray9))
        } else {
            typeHot.setTextColor(selectTextColor)
            typeNew.setTextColor(resources.getColor(R.color.colorGray9))
        }
        query(isShowLoading)
    }

    // <editor-fold defaultstate="collapsed" desc="init Views">

    override fun initViews() {
        super.initViews()

        root = findViewById(R.id.root)
        noLogRoot = findViewById(R.id.noLogRoot)
        header = findViewById(R.id.header)

        timeRoot = findViewById(R.id.timeRoot)

        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout)
        hotNewRoot = findViewById(R.id.hotNewRoot)
        logComment = findViewById(R.id.logComment)
        typeNew = findViewById(R.id.typeNew)
        typeNew.setOnClickListener(this)
        typeHot = findViewById(R.id.typeHot)
        typeHot.setOnClickListener(this)
        logCommentList = findViewById(R.id.logCommentList)
        shareCommentLikeView = findViewById(R.id.shareCommentLikeView)

        initLogCommentRecyclerView()
        setShape(constraintLayout)
        initTopHeaderView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_log_detail
    }

    override fun refresh() {
        // A missing extra gives an empty id, which is still queried.
        targetId = intent.getStringExtra(ID) ?: ""

        feedQuery(targetId)
        // Post and comments load in parallel; passing false here means only feedQuery's loading
        // view is shown.
        updateTypeHotNew(false)
    }

    override fun onResume() {
        // The callback is notified before the base class on resume and pause, but after it on
        // destroy.
        activityCallBack?.onResume()
        super.onResume()
    }

    override fun onPause() {
        activityCallBack?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityCallBack?.onDestroy()
    }

    override fun onBackPressed() {
        // A callback that returns true consumes the press, so the screen stays open.
        if (activityCallBack != null && activityCallBack!!.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activityCallBack?.onConfigurationChanged(newConfig)
    }

    // </editor-fold defaultstate="collapsed">

    // <editor-fold defaultstate="collapsed" desc="OnClick">
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.typeNew -> {
                // Tapping the tab that is already selected does nothing; switching sets sort and
                // reloads with the overlay.
                if (SORT_NEW == sort) {
                    return
                }
                sort = SORT_NEW
                updateTypeHotNew(true)
            }
            R.id.typeHot -> {
                if (SORT_HOT == sort) {
                    return
                }
                sort = SORT_HOT
                updateTypeHotNew(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(event: UserFollowEvent) {
        val followStatus = event.followStatus
        // Only a follow change for this post's owner, matched on owner_key, updates the top bar.
        if (event.id == feedQueryBean.data.owner.owner_key) userTopBarView.updateFollowState(followStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLikeEvent(event: UserLikeEvent) {
        val id = event.id
        val zanCount = event.zanCount
        val zanStatus = event.zanStatus
        val type = event.type

        // Likes on the "feed" update the bottom bar. Likes on a "comment" update like_status and
        // like_count_format on each row with the matching id.
        if ("feed" == type) {
            shareCommentLikeView.updateZanStatus(this, zanStatus, zanCount)
        } else if ("comment" == type) {
            val logCommentDataSource = logCommentItemAdapter.dataSource
            for (i in logCommentDataSource.indices) {
                val baseScrollItemBean = logCommentDataSource[i] as CommentItem
                if (baseScrollItemBean.id == id) {
                    baseScrollItemBean.like_status = zanStatus
                    baseScrollItemBean.like_count_format = zanCount
                    logCommentItemAdapter.notifyItemChanged(i, baseScrollItemBean)
                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReplyCommentEvent(event: FeedReplyCommentEvent) {
        val data = event.feedCommentCreateBean.data
        if ("comment-created" == data.type) {
            updateRootCommentType(data)
        } else if ("comment-reply-created" == data.type) {
            val comment = data.comment
            val logCommentDataSource = logCommentItemAdapter.dataSource
            for (i in logCommentDataSource.indices) {
                val commentItem = logCommentDataSource[i] as CommentItem
                if (commentItem.id == comment.root_id) {
                    // reply_count is checked before it is overwritten, so the new reply is
                    // appended to the preview list only when the count is 2 or less. With 2, the
                    // list grows to 3 previews; with 3, only the count changes.
                    if (commentItem.reply_count <= 2) {
                        commentItem.top_reply_comments.add(data.reply)
                    }
                    // The count is taken from the event's comment, not incremented locally.
                    commentItem.reply_count = comment.reply_count
                    logCommentItemAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedCommentDeleteEvent(event: FeedCommentDeleteEvent) {
        val feedCommentDeleteData = event.feedCommentDeleteBean.data
        if ("comment-deleted" == feedCommentDeleteData.type) {
            val logCommentDataSource = logCommentItemAdapter.dataSource
            for (i in logCommentDataSource.indices) {
                val baseScrollItemBean = logCommentDataSource[i] as CommentItem
                if (baseScrollItemBean.id == feedCommentDeleteData.root_id) {
                    // Deleting the last remaining row switches to the empty state and hides the
                    // sort tabs entirely; otherwise the header shows the event's new direct count.
                    if (logCommentDataSource.size == 1) {
                        noLogRoot.visibility = View.VISIBLE
                        logCommentList.visibility = View.GONE
                        hotNewRoot.visibility = View.GONE
                        logComment.text = ""
                    } else {
                        logComment.text = ("全部" + feedCommentDeleteData.target.comment_direct_count + "条评论")
                    }
                    shareCommentLikeView.updateData(feedCommentDeleteData.target.comment_direct_count)
                    logCommentDataSource.remove(baseScrollItemBean)
                    logCommentItemAdapter.notifyItemRemoved(i)
                    // the list has shrunk; stop before reading past its end
                    break
                }
            }
        } else if ("comment-reply-deleted" == feedCommentDeleteData.type) {
            val commentItem = feedCommentDeleteData.comment
            val logCommentDataSource = logCommentItemAdapter.dataSource

            for (i in logCommentDataSource.indices) {
                val item = logCommentDataSource[i] as CommentItem
                if (item.id == commentItem.id) {
                    // The row is replaced with the comment object from the event whose id matches
                    // it, rather than edited field by field.
                    logCommentDataSource[i] = commentItem
                    logCommentItemAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteEvent(event: FeedDeleteEvent) {
        // Any FeedDeleteEvent closes this screen; the event's contents are not checked.
        finish()
    }

    /**
     * Lets another component receive this activity's lifecycle calls; setting a new one replaces
     * the old one.
     */
    fun setOnActivityCallBack(activityCallBack: OnActivityCallBack) {
        this.activityCallBack = activityCallBack
    }

    // </editor-fold defaultstate="collapsed">

}
