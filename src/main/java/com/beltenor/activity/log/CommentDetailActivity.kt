/*
 * Shows one comment at the top of the screen and a paged list of its replies below it, and keeps
 * both in step with like, delete and reply events. refresh reads the comment id from the intent.
 * It then loads the comment into topRecyclerView through feedCommentQuery and starts the reply
 * query through logCommentList, whose listener switches between the reply list and
 * nestedScrollView and sets the reply-count title. Event handlers run on the main thread, change
 * the two adapters' data sources in place and notify single positions. Scrolling the app bar
 * drives the top bar's background through a ratio clamped to 0..1.
 */
package com.beltenor.activity.log

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.CommentItemAdapter
import com.beltenor.adapter.LogCommentItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.BaseBean
import com.beltenor.bean.CommentItem
import com.beltenor.bean.FeedCommentQueryBean
import com.beltenor.bean.LogCommentListBean
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.LogCommentScrollView
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.HashMap

/**
 * 评论详情界面
 */
class CommentDetailActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener {

    private lateinit var root: ConstraintLayout
    private lateinit var nestedScrollView: NestedScrollView
    /**
     * Holds a one-element list with the root comment at index 0, which the reply and delete
     * handlers read directly; note that this field is a LogCommentItemAdapter while
     * logCommentItemAdapter is a CommentItemAdapter.
     */
    private lateinit var commentItemAdapter: LogCommentItemAdapter//头部recycleView数据适配器
    private lateinit var logCommentItemAdapter: CommentItemAdapter//尾部recycleView数据适配器
    private lateinit var header: TopBarView
    private lateinit var appbar: AppBarLayout
    private lateinit var topRecyclerView: RecyclerView
    private lateinit var logCommentList: LogCommentScrollView//滚动处理的评论列表(二级评论)
    /**
     * App bar height minus top bar height, used as the divisor in onOffsetChanged.
     */
    private var headerAreaHeight = 0 //头部高度
    private lateinit var commentId: String//评论id
    /**
     * Stays null until the first reply is inserted at the top; holds those inserted replies until
     * a later page load shows them further down the list.
     */
    private var cacheInsertItem: MutableList<CommentItem>? = null //缓存插入的item

    companion object {
        private const val ID = "commentId"

        /**
         * The id travels as the ID extra, which refresh reads back.
         */
        fun actionStart(ctx: Context, id: String) {
            val intent = Intent(ctx, CommentDetailActivity::class.java)
            intent.putExtra(ID, id)
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_detail
    }

    /**
     * Order matters: appbar and header must be assigned before initCommentRecyclerView measures
     * them, and both adapters must exist before refresh or any event touches them.
     */
    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        header = findViewById(R.id.header)
        appbar = findViewById(R.id.appbar)
        appbar.addOnOffsetChangedListener(this)
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout)
        topRecyclerView = findViewById(R.id.topRecyclerView)
        logCommentList = findViewById(R.id.logCommentList)
        initCommentRecyclerView()
        setShape(constraintLayout)
        initRecyclerView()
    }

    /**
     * 接收展示查询的评论详情
     */
    private fun feedCommentQuery(id: String) {
        showLoadingView()
        BelteNorFactory.getInstance().generateService()
                .feedCommentQuery(id)
                .enqueue(object : CommonResponseCallback<FeedCommentQueryBean>(FeedCommentQueryBean::class.java) {
                    override fun onDone(bean: BaseBean) {
                        bean as FeedCommentQueryBean
                        // Only code 200 shows the content; any other code just shows the message
                        // and leaves the top list unchanged.
                        if (bean.code == 200) {
                            showContentView()
                            root.visibility = View.VISIBLE
                            // Wrapping the single comment in a list renders it as row 0, the
                            // position the event handlers update.
                            val list = mutableListOf<CommentItem?>()
                            list.add(bean.data)
                            commentItemAdapter.dataSource = list
                        } else {
                            showMsg(bean)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        super.onFailure(call, t)
                        showErrorView()
                    }
                })
    }

    /**
     * 初始化评论二级item
     */
    private fun initCommentRecyclerView() {
        // With change animations off, the notifyItemChanged calls for likes and counts redraw the
        // row without a cross-fade.
        val itemAnimator = logCommentList.itemAnimator as DefaultItemAnimator
        itemAnimator.supportsChangeAnimations = false
        val viewHeight = AppUtils.getViewHeight(appbar)
        // For example, an app bar of 300 px and a top bar of 100 px give a collapsible area of 200
        // px.
        headerAreaHeight = viewHeight - AppUtils.getViewHeight(header)
        logCommentItemAdapter = CommentItemAdapter(this)
        logCommentList.init(this, logCommentItemAdapter,
                object : BaseScrollRecycleService<LogCommentListBean>(LogCommentListBean::class.java) {
                    // The id comes from query(); a missing id becomes an empty string, while
                    // pageIndex and pageSize must be present in the map or the !! throws.
                    override fun makeCall(para: HashMap<String, String>): Call<ResponseBody> {
                        return BelteNorFactory.getInstance().generateService()
                                .feedCommentReplyPageList(if (null == para["id"]) "" else "" + para["id"], "" + para["pageIndex"]!!, "" + para["pageSize"]!!)
                    }
                })
        logCommentList.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            // When replies exist, the empty-state scroll view is hidden, the title shows the
            // server total, and then cached inserts that reappear in the loaded data are pruned.
            override fun onQuerySuccess() {
                nestedScrollView.visibility = View.GONE
                logCommentList.visibility = View.VISIBLE
                header.updateTitleText("共" + logCommentList.total + "条回复")
                querySuccessRemoveInsertItem()
            }

            override fun onQueryFinish() {

            }

            // With no replies, the empty-state scroll view takes the list's place.
            override fun onQueryNoResult() {
                nestedScrollView.visibility = View.VISIBLE
                logCommentList.visibility = View.GONE
                header.updateTitleText("共0条回复")
            }
        })
    }

    /**
     * 初始化评论一级item
     */
    private fun initRecyclerView() {
        commentItemAdapter = LogCommentItemAdapter(this, false)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        topRecyclerView.layoutManager = manager
        topRecyclerView.adapter = commentItemAdapter
    }

    /**
     * Only the id is set here; paging parameters are added by logCommentList.
     */
    private fun query() {
        val map = HashMap<String, String>()
        map["id"] = commentId
        logCommentList.query(map)
    }

    /**
     * 如果这次查询中包含之前插入的item，则清除
     */
    private fun querySuccessRemoveInsertItem() {
        // Each cached insert is checked against the freshly loaded list. For example, a reply
        // inserted at 0 that the reload also lists at index 15: the backward scan finds 15, which
        // is above 10, so the forward scan finds index 0, that row is removed and notified, and
        // the item leaves the cache.
        if (null != cacheInsertItem) {//清除缓存的插入用户，只清除正常情况被插入的item，即根据时间排序后不处于页面顶部的插入item
            val dataSource = logCommentItemAdapter.dataSource
            // Iterating over a copy lets cacheInsertItem shrink inside the loop.
            for (inserted in cacheInsertItem!!.toList()) {
                var position = -1
                val listIterator = dataSource.listIterator(dataSource.size)
                while (listIterator.hasPrevious()) {
                    val commentItem = listIterator.previous() as CommentItem
                    if (commentItem.id == inserted.id) {//根据id比较
                        // After previous(), nextIndex() is the index of the element just returned,
                        // so this is the last matching position.
                        position = listIterator.nextIndex()
                        break
                    }
                }
                // Items found at index 10 or lower, or not found at all (-1), stay in the list and
                // in the cache.
                if (position > 10) {
                    var i = 0
                    var removePosition = -1
                    for (o in dataSource) {
                        val commentItem = o as CommentItem
                        if (commentItem.id == inserted.id) {
                            removePosition = i
                            break
                        }
                        ++i
                    }
                    dataSource.remove(inserted)
                    cacheInsertItem!!.remove(inserted)
                    logCommentItemAdapter.notifyItemRemoved(removePosition)
                }
            }
        }
    }

    private fun setShape(view: View) {
        val drawable = GradientDrawable()
        drawable.setColor(resources.getColor(R.color.colorGray1))
        val dp = AppUtils.dip2px(15f)
        val radius = dp.toFloat()
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two top corners are rounded by 15 dp.
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        view.background = drawable
    }

    override fun refresh() {
        // A missing extra becomes an empty id, and both queries still run with it.
        commentId = intent.getStringExtra(ID) ?: ""
        feedCommentQuery(commentId)
        query()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLikeEvent(userLikeEvent: UserLikeEvent) {
        val id = userLikeEvent.id
        val zanCount = userLikeEvent.zanCount
        val commentType = userLikeEvent.commentType
        val zanStatus = userLikeEvent.zanStatus
        // commentType selects which list to patch; "root" updates the top comment, "reply" updates
        // the reply list, and other types are ignored.
        if (commentType == "root") {
            val mutableList = commentItemAdapter.dataSource
            var i = 0
            val len = mutableList.size
            while (i < len) {
                val commentItem = mutableList[i] as CommentItem
                // Every row with the id is updated, not only the first, and the item is passed as
                // the change payload.
                if (commentItem.id == id) {
                    commentItem.like_status = zanStatus
                    commentItem.like_count_format = zanCount
                    commentItemAdapter.notifyItemChanged(i, commentItem)
                }
                ++i
            }
        } else if (commentType == "reply") {
            val mutableList = logCommentItemAdapter.dataSource
            var i = 0
            val len = mutableList.size
            while (i < len) {
                val commentItem = mutableList[i] as CommentItem
                if (commentItem.id == id) {
                    commentItem.like_status = zanStatus
                    commentItem.like_count_format = zanCount
                    logCommentItemAdapter.notifyItemChanged(i, commentItem)
                }
                ++i
            }
        }
    }

    /**
     * 删除评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedCommentDeleteEvent(feedCommentDeleteEvent: FeedCommentDeleteEvent) {
        val data = feedCommentDeleteEvent.feedCommentDeleteBean.data
        val commentId = feedCommentDeleteEvent.commentId
        val type = data.type
        // Deleting the root comment closes the screen.
        if (type == "comment-deleted") {
            finish()
        } else if (type == "comment-reply-deleted") {
            val dataSource = logCommentItemAdapter.dataSource
            var i = 0
            val length = dataSource.size
            while (i < length) {
                val commentItem = dataSource[i] as CommentItem
                if (commentItem.id == commentId) {
                    // Relies on the root comment already being loaded at index 0 of the top
                    // adapter.
                    val firstCommentItem = commentItemAdapter.dataSource[0] as CommentItem
                    // The count comes from the server response rather than being decremented
                    // locally.
                    val replyCount = data.comment.reply_count
                    firstCommentItem.reply_count = replyCount
                    commentItemAdapter.notifyItemChanged(0, firstCommentItem)
                    // Checked before removal, so a size of 1 means the deleted reply was the only
                    // one, and the empty state is shown.
                    if (dataSource.size == 1) {
                        nestedScrollView.visibility = View.VISIBLE
                        logCommentList.visibility = View.GONE
                        header.updateTitleText("回复")
                    } else {
                        header.updateTitleText("共" + replyCount + "条回复")
                    }
                    dataSource.remove(commentItem)
                    logCommentItemAdapter.notifyItemRemoved(i)
                    // 列表已缩短，不能继续按原长度遍历
                    break
                }
                ++i
            }
        }
    }

    /**
     * 回复评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReplyCommentEvent(feedReplyCommentEvent: FeedReplyCommentEvent) {
        val data = feedReplyCommentEvent.feedCommentCreateBean.data
        val type = data.type
        if (type == "comment-reply-created") {
            // Same index-0 assumption as the delete handler; the new count comes from the
            // response.
            val firstCommentItem = commentItemAdapter.dataSource[0] as CommentItem
            val replyCount = data.comment.reply_count
            firstCommentItem.reply_count = replyCount
            commentItemAdapter.notifyItemChanged(0, firstCommentItem)
            header.updateTitleText("共" + replyCount + "条回复")
            // total reflects the last query, not replies inserted locally since then. At 10 or
            // fewer the list is reloaded; above that the reply is put at the top instead.
            if (logCommentList.total <= 10) {
                query()
            } else {//回复后插入数据到第一位
                if (null == cacheInsertItem) {
                    cacheInsertItem = mutableListOf()
                }
                // Remembered so that querySuccessRemoveInsertItem can drop it once it also appears
                // lower in a reloaded page.
                cacheInsertItem!!.add(data.reply)
                logCommentItemAdapter.dataSource.add(0, data.reply)
                logCommentItemAdapter.notifyItemInserted(0)
                logCommentList.scrollToPosition(0)//第一位
            }
        }
    }

    /**
     * i is 0 when fully expanded and grows more negative while collapsing.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        var absI = Math.abs(i)
        if (absI > headerAreaHeight) {
            absI = headerAreaHeight
        }
        // For example, with headerAreaHeight 200, an offset of -50 gives 0.25 and an offset of
        // -260 is clamped to 200, giving 1.0.
        val changedRatio = absI * 1.0f / headerAreaHeight
        header.offsetChangedToUpdateBackGround(changedRatio)
    }
}
