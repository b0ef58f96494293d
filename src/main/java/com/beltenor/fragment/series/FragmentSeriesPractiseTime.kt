/*
 * Shows a series' featured practise log entries in a list, or a placeholder image when the series
 * has none. initView inflates the layout and attaches the adapter. refresh then reads the host
 * SeriesDetailActivity's query bean, so it must run after initView. EventBus handlers, enabled by
 * enableEventBus, edit items in the adapter's data source in place on the main thread and notify
 * only the changed positions. The all-log link passes the whole bean as JSON to
 * AllPractiseLogActivity.
 */
package com.beltenor.fragment.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.log.AllPractiseLogActivity
import com.beltenor.activity.video.SeriesDetailActivity
import com.beltenor.adapter.PractiseLogItemAdapter
import com.beltenor.bean.Item
import com.beltenor.bean.VideoDetailQueryBean
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.utils.app.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentSeriesPractiseTime : BaseFragment(), View.OnClickListener {
    /**
     * Assigned only in refresh. A click on allLog before the first refresh reads an uninitialized
     * lateinit and throws.
     */
    private lateinit var videoDetailQueryBean: VideoDetailQueryBean
    private lateinit var practiseLogAdapter: PractiseLogItemAdapter
    private lateinit var logCard: CardView
    private lateinit var logList: RecyclerView
    private lateinit var allLog: TextView
    private lateinit var image: ImageView
    public override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = View.inflate(activity, R.layout.fragment_series_practise_time, null)
        logCard = view.findViewById(R.id.logCard)
        logList = view.findViewById(R.id.logList)
        allLog = view.findViewById(R.id.allLog)
        allLog.setOnClickListener(this)
        image = view.findViewById(R.id.image)
        // The adapter needs the host to be a StatusManagerBaseActivity. Any other host makes this
        // cast throw.
        practiseLogAdapter = PractiseLogItemAdapter(activity as StatusManagerBaseActivity)
        logList.layoutManager = LinearLayoutManager(requireActivity())
        logList.adapter = practiseLogAdapter
        return view
    }

    public override fun refresh() {
        // refresh casts the host to SeriesDetailActivity, so this fragment only works inside that
        // activity.
        videoDetailQueryBean =
            (activity as SeriesDetailActivity).videoDetailQueryBean
        val featured_moments_count = videoDetailQueryBean.data.featured_moments_count
        if (featured_moments_count > 0) {
            logCard.visibility = View.VISIBLE
            logList.visibility = View.VISIBLE
            image!!.visibility = View.GONE
            // The link depends on the server's featured_moments_count, not on the list size. A
            // count of 3 hides it; a count of 4 shows it.
            if (featured_moments_count > 3) {
                allLog.visibility = View.VISIBLE
            } else {
                allLog.visibility = View.GONE
            }
            // The list is filled only on this branch. With a zero count the adapter keeps whatever
            // it held before, hidden.
            practiseLogAdapter.reset(videoDetailQueryBean.data.featured_moments)
        } else {
            logCard.visibility = View.GONE
            logList.visibility = View.GONE
            allLog.visibility = View.GONE
            image!!.visibility = View.VISIBLE
            initVideoThumbWidthAndHeight()
        }
    }

    public override fun enableEventBus(): Boolean {
        return true
    }

    private fun initVideoThumbWidthAndHeight() {
        val params = image!!.layoutParams
        params.width = AppUtils.getNeedWidth(40)
        // The multiply runs before the divide so that integer division does not lose the ratio. If
        // getNeedWidth(0) returns 1005, the height is 1005 * 810 / 1005 = 810.
        params.height = AppUtils.getNeedWidth(0) * 810 / 1005
        image!!.layoutParams = params
        image!!.setImageResource(R.mipmap.icon_no_person_send_practise)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.allLog -> {
                val activity = this.activity
                // The fragment may be detached when the click arrives. Returning early avoids
                // starting an activity with no context.
                if (activity == null) {
                    return
                }
                // The target screen receives the full query bean as a JSON string, not just the
                // log list.
                val string = AppUtils.toJson(videoDetailQueryBean)
                AllPractiseLogActivity.Companion.actionStart(activity, string)
            }
        }
    }

    /**
     * 删除动态评论
     * @param feedCommentDeleteEvent 评论删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedCommentDeleteEvent(feedCommentDeleteEvent: FeedCommentDeleteEvent) {
        // Both comment handlers go through partialCommentRefresh. Each passes the type string that
        // the event's data.type must match.
        val data = feedCommentDeleteEvent.feedCommentDeleteBean.data
        partialCommentRefresh(data.type, data.target.id, data.target.comment_direct_count, "comment-deleted")
    }

    /**
     * 删除动态
     * @param feedDeleteEvent 动态删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteEvent(feedDeleteEvent: FeedDeleteEvent) {
        val deleteId = feedDeleteEvent.feedId
        val source = practiseLogAdapter.getDataSource()
        // The loop runs backwards so each removeAt leaves the indices still to visit unchanged.
        // Each notifyItemRemoved(i) then matches the adapter's current positions.
        for (i in source.indices.reversed()) {
            val id = (source[i] as Item).id
            // Item ids are compared by their string form because the event carries the feed id as
            // a String. Every row with that id is removed and notified.
            if (id.toString() == deleteId) {
                (source as MutableList<*>).removeAt(i)
                practiseLogAdapter.notifyItemRemoved(i)
            }
        }
    }

    /**
     * 评论创建 更新该动态的评论数
     * @param feedReplyCommentEvent 回复评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReplyCommentEvent(feedReplyCommentEvent: FeedReplyCommentEvent) {
        val data = feedReplyCommentEvent.feedCommentCreateBean.data
        val type = data.type
        val target = data.target
        val id = target.id
        partialCommentRefresh(type, id, target.comment_direct_count, "comment-created")
    }

    /**
     * 关注用户
     * @param userFollowEvent 关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(userFollowEvent: UserFollowEvent) {
        // The follow status arrives as a String and is turned into an Int further down.
        val followStatus = userFollowEvent.followStatus
        partialUserFollowRefresh(userFollowEvent.id, followStatus)
    }

    /**
     * 点赞
     * @param userLikeEvent 点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLikeEvent(userLikeEvent: UserLikeEvent) {
        val likeId = userLikeEvent.id
        val likeStatus = userLikeEvent.zanStatus
        val likeCount = userLikeEvent.zanCount
        partialUserZanRefresh(likeId, likeStatus, likeCount)
    }

    /**
     * 关注 局部刷新
     * @param auth 用户id
     * @param followStatus 关注状态
     */
    private fun partialUserFollowRefresh(auth: String, followStatus: String) {
        val source = practiseLogAdapter.getDataSource()
        for (i in source.indices) {
            val item = source[i] as Item
            // Every row owned by the user is updated, since one owner can have several entries.
            // toInt throws NumberFormatException if the status string is not numeric.
            if (item.owner.owner_key == auth) {
                item.owner.follow_status = followStatus.toInt()
                // The item goes as the payload, so the adapter can rebind that row partly instead
                // of rebuilding it.
                practiseLogAdapter.notifyItemChanged(i, item)
            }
        }
    }

    /**
     * 评论删除或者创建成功后 更新此条记录 的 评论总数 进行局部刷新
     * @param type 行为类型
     * @param activeId 行为id
     * @param num 评论总数
     * @param changeType 更新类型
     */
    private fun partialCommentRefresh(
        type: String,
        activeId: String,
        num: Int,
        changeType: String
    ) {
        val source = practiseLogAdapter.getDataSource()
        // An event whose type differs from the expected string leaves the list as it is. For
        // example, a delete event whose type is not "comment-deleted" changes nothing.
        if (type == changeType) {
            for (i in source.indices) {
                val item = source[i] as Item
                if (item.id.toString() == activeId) {
                    // The count is the target's absolute total from the event, not an increment.
                    // Repeated events therefore give the same result.
                    item.comment_direct_count = num
                    practiseLogAdapter.notifyItemChanged(i, item)
                }
            }
        }
    }

    /**
     * 赞 局部刷新
     * @param activeEventId 行为id
     * @param likeStatus 点赞状态
     * @param likeTotal 点赞总数
     */
    private fun partialUserZanRefresh(activeEventId: String, likeStatus: Boolean, likeTotal: Int) {
        val source = practiseLogAdapter.getDataSource()
        for (i in source.indices) {
            val item = source[i] as Item
            // Ids are compared as strings, because the event's id is a String and Item.id is
            // converted with toString.
            if (item.id.toString() == activeEventId) {
                item.like_status = likeStatus
                // The new total from the event overwrites like_count_format as it is.
                item.like_count_format = likeTotal
                practiseLogAdapter.notifyItemChanged(i, item)
            }
        }
    }

    companion object {
        /**
         * It takes no arguments. All data comes from the host activity when refresh is called.
         */
        fun newInstance(): FragmentSeriesPractiseTime {
            return FragmentSeriesPractiseTime()
        }
    }
}
