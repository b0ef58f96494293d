/*
 * Shows a paged feed list that asks for either the hottest or the newest posts, chosen by the
 * "type" argument that newInstance stores and refresh reads before handing control to
 * FragmentTimeBase. The base class calls requestMakeCall with paging parameters and owns the
 * adapter whose dataSource the handlers here edit. EventBus handlers patch items in place, so
 * comment counts, follow status and likes change without a reload. Deleted feeds are removed from
 * the list, while free VIP, a login change or a successful payment trigger a fresh query.
 */
package com.beltenor.fragmen

import android.os.Bundle
import android.view.View
import com.beltenor.R
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.FreeVipEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.fragment.time.FragmentTimeBase
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.sp.SPUtils
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class HotNewFragment : FragmentTimeBase()
{


    private var ownerType: String = ""
    private var feedType: String = ""

    /**
     * Stays "hot" until refresh reads the fragment arguments, so requests made before that go to
     * the hottest list.
     */
    private var type: String = "hot"


    override fun getLayoutResId(): Int
    {
        return R.layout.fragment_time_new_hot
    }

    /**
     * Acts only when the event type equals constansType, so a comment-created payload cannot
     * update counts through the delete handler. Every item whose id as text equals targetId is
     * updated, not just the first; for example, target "42" with count 3 sets comment_direct_count
     * to 3 on each item with id 42.
     */
    private fun partialCommentRefresh(type: String?, targetId: String, commentDirectCount: Int, constansType: String)
    {
        val dynamicList = baseDynamicAdapter.dataSource

        if (type == constansType)
        {
            dynamicList.forEachIndexed { index, item ->
                if (item.id.toString() == targetId)
                {
                    item.comment_direct_count = commentDirectCount
                    baseDynamicAdapter.notifyItemChanged(index, item)
                }
            }
        }
    }

    /**
     * Matches on the owner key rather than the feed id, so every listed post by that user gets the
     * new follow status; a non-numeric status makes toInt throw NumberFormatException.
     */
    private fun partialUserFollowRefresh(targetId: String, followStatus: String)
    {
        val dynamicList = baseDynamicAdapter.dataSource

        dynamicList.forEachIndexed { index, item ->
            if (item.owner.owner_key == targetId)
            {
                item.owner.follow_status = followStatus.toInt()
                baseDynamicAdapter.notifyItemChanged(index, item)
            }
        }
    }

    /**
     * Copies the like state and count onto each item whose id as text equals targetId and redraws
     * only those rows.
     */
    private fun partialUserZanRefresh(targetId: String, zanStatus: Boolean, zanCount: Int)
    {
        val dynamicList = baseDynamicAdapter.dataSource
        dynamicList.forEachIndexed { index, item ->

            if (item.id.toString() == targetId)
            {
                item.like_status = zanStatus
                item.like_count_format = zanCount
                baseDynamicAdapter.notifyItemChanged(index, item)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onFeedCommentDeleteEvent(event: FeedCommentDeleteEvent)
    {
        val deleteBean = event.feedCommentDeleteBean.data
        partialCommentRefresh(deleteBean.type, deleteBean.target.id, deleteBean.target.comment_direct_count, "comment-deleted")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onFeedDeleteEvent(event: FeedDeleteEvent)
    {
        val feedId = event.feedId
        val dynamicList = baseDynamicAdapter.dataSource

        // The range is computed once before the loop, so the break after removal is required;
        // continuing on the shorter list would index past its end. Only the first match is
        // removed.
        for (index in 0 until dynamicList.size)
        {
            val item = dynamicList[index]
            if (item.id.toString() == feedId)
            {
                dynamicList.removeAt(index)
                baseDynamicAdapter.notifyItemRemoved(index)
                // Rebinds the rows that moved up after the removal.
                baseDynamicAdapter.notifyItemRangeChanged(index, dynamicList.size)
                break
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onFeedReplyCommentEvent(event: FeedReplyCommentEvent)
    {
        val createBeanData = event.feedCommentCreateBean.data
        partialCommentRefresh(createBeanData.type, createBeanData.target.id, createBeanData.target.comment_direct_count, "comment-created")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onFreeVipEvent(event: FreeVipEvent)
    {
        // Reloads without the loading view.
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onLoginStateChangeEvent(event: LoginStateChangeEvent)
    {
        // A login change reloads with the loading view shown.
        query(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onUserFollowEvent(event: UserFollowEvent)
    {
        val followStatus = event.followStatus
        partialUserFollowRefresh(event.id, followStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onUserLikeEvent(event: UserLikeEvent)
    {
        val id = event.id
        val zanCount = event.zanCount
        val zanStatus = event.zanStatus
        partialUserZanRefresh(id, zanStatus, zanCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onWeixinPayEvent(event: WeixinPayEvent)
    {
        val errCode = event.errCode

        // Only errCode 0 triggers a silent reload; any other code leaves the list unchanged.
        if (errCode == 0)
        {
            query(false)
        }

    }

    override fun refresh()
    {
        // The !! throws if the fragment has no arguments, which happens when newInstance was not
        // used; a missing key falls back to "hot". The type is set before super.refresh() so that
        // anything it starts sees the new value.
        type = arguments!!.getString(ITEM_TYPE) ?: "hot"

        super.refresh()
    }

    override fun getHeaderView(): View
    {
        // A bare View, so the list gets no visible header.
        return View(requireContext())
    }

    override fun enableEventBus(): Boolean
    {
        return true
    }

    override fun requestMakeCall(params: HashMap<String, String>): Call<ResponseBody>?
    {
        // Any value other than "hot" selects the newest list, which also sends id. The pageIndex
        // and pageSize entries must be present, or the !! throws.
        return if (type == "hot")
        {
            BelteNorFactory.getInstance().generateService().getHottestList("" + params.get("pageIndex")!!, "" + params.get("pageSize")!!, SPUtils.getString("appid"), ownerType, feedType)
        } else
        {
            BelteNorFactory.getInstance().generateService().getNewestList("" + params.get("pageIndex")!!, "" + params.get("pageSize")!!, SPUtils.getString("appid"), ownerType, feedType, id)
        }
    }

    companion object
    {
        private val ITEM_TYPE = "type"


        // Stores type under ITEM_TYPE for refresh to read later.
        fun newInstance(type: String): HotNewFragment
        {
            val cf = HotNewFragment()
            val bundle = Bundle()
            bundle.putString(ITEM_TYPE, type)
            cf.arguments = bundle
            return cf
        }
    }
}
