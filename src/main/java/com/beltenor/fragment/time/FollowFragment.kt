/*
 * Shows the feed of followed users inside the time tabs and keeps its loaded rows in step with
 * app-wide events. EventBus handlers run on the main thread and do one of two things. Some patch
 * rows of the shared adapter list in place, for likes, follow state, comment counts and deletions,
 * then redraw only those rows without a network call. Others re-run query after payment, free-VIP
 * and login changes. query refuses to load while logged out and shows the no-login layout;
 * otherwise the base class fetches pages through requestMakeCall.
 */
package com.beltenor.fragment.time

import android.view.View

import com.beltenor.R
import com.beltenor.activity.userCenter.FollowFansActivity
import com.beltenor.bean.Item
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.FreeVipEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.FragmentTimeFollowHeaderView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class FollowFragment : FragmentTimeBase() {

    /**
     * Compares each item's id as a string with the event id; every matching row, not just the
     * first, gets the new like flag and count and is redrawn at its list index.
     */
    private fun partialUserZanRefresh(id: String, zanStatus: Boolean, zanCount: Int) {
        val dataSource = baseDynamicAdapter.dataSource
        val size = dataSource.size
        for (i in 0 until size) {

            val item: Item = dataSource[i]

            if (item.id.toString() == id) {
                item.like_status = zanStatus
                item.like_count_format = zanCount
                baseDynamicAdapter.notifyItemChanged(i, item);
            }
        }
    }

    private fun partialUserFollowRefresh(id: String, followStatus: String) {
        val dataSource = baseDynamicAdapter.dataSource
        val size = dataSource.size
        for (i in 0 until size) {

            val item: Item = dataSource[i]

            // Matches on the owner key rather than the item id, so every post by the same user in
            // the list picks up the new follow state.
            if (item.owner.owner_key == id) {
                // followStatus arrives as a string, and toInt throws NumberFormatException if it
                // is not numeric.
                item.owner.follow_status = followStatus.toInt()
                baseDynamicAdapter.notifyItemChanged(i, item);
            }
        }
    }

    private fun partialCommentRefresh(type: String, id: String, count: Int, targetType: String) {
        val dataSource = baseDynamicAdapter.dataSource

        // Nothing changes unless the event's data type equals the expected one; for example, a
        // delete event whose data type is "comment-created" is ignored.
        if (type == targetType) {

            val size = dataSource.size
            for (i in 0 until size) {

                val item: Item = dataSource[i]

                if (item.id.toString() == id) {
                    item.comment_direct_count = count
                    baseDynamicAdapter.notifyItemChanged(i, item);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLikeEvent(event: UserLikeEvent) {
        val id = event.id
        val zanStatus = event.zanStatus
        val zanCount = event.zanCount
        partialUserZanRefresh(id, zanStatus, zanCount)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(event: UserFollowEvent) {
        val followStatus = event.followStatus
        val id = event.id
        partialUserFollowRefresh(id, followStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // Reloads with the loading view; because query is overridden below, a logout ends on the
        // no-login layout instead of a request.
        query(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReplyCommentEvent(event: FeedReplyCommentEvent) {
        val data = event.feedCommentCreateBean.data
        partialCommentRefresh(data.type, data.target.id, data.target.comment_direct_count, "comment-created")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedCommentDeleteEvent(event: FeedCommentDeleteEvent) {
        val data = event.feedCommentDeleteBean.data
        partialCommentRefresh(data.type, data.target.id, data.target.comment_direct_count, "comment-deleted")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeVipEvent(event: FreeVipEvent) {
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteEvent(event: FeedDeleteEvent) {
        val id = event.feedId
        val dataSource = baseDynamicAdapter.dataSource
        val size = dataSource.size
        // Stops at the first match: after removeAt the list is shorter than size, so continuing
        // the loop could index past its end.
        for (i in 0 until size) {
            val item: Any? = dataSource[i]

            if ((item as Item).id.toString() == id) {
                dataSource.removeAt(i)
                baseDynamicAdapter.notifyItemRemoved(i)
                baseDynamicAdapter.notifyItemRangeChanged(i, dataSource.size)
                break
            }
        }
    }

    override fun query(isShowLoading: Boolean) {
        // The !! makes a null AuthUtil instance throw rather than count as logged out.
        if (!AuthUtil.instance?.getLoginState()!!) {
            setNoLoginLayout()
            return
        }
        super.query(isShowLoading)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_time_follow
    }

    override fun requestMakeCall(params: HashMap<String, String>): Call<ResponseBody>? {
        // Sends the page index and size from the scroll view's params plus the inherited id of the
        // last loaded item; both params must be present or !! throws.
        return BelteNorFactory.instance.generateService().getFollowList(params["pageIndex"]!!.toString(), params["pageSize"]!!.toString(), id)
    }

    override fun getHeaderView(): View {
        val fragmentTimeFollowHeaderView = FragmentTimeFollowHeaderView(activity)
        // The header callback opens the following list only while the fragment still has an
        // activity.
        fragmentTimeFollowHeaderView.initListener {
            if (activity != null) {
                FollowFansActivity.actionStart(activity!!, "", "following")
            }
        }
        return fragmentTimeFollowHeaderView
    }

    override fun enableEventBus(): Boolean {
        return true
    }
}
