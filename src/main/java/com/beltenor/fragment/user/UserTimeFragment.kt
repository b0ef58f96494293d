/*
 * Shows one owner's feed items for a given module as a paged list, and keeps the shown rows in
 * step with app-wide events. onCreate reads the owner key and module from the arguments. query
 * puts them into a parameter map, and the list view passes that map to makeCall to build the
 * network call. The list listener switches between the list, the empty panel and the error view as
 * results arrive. Event handlers patch like and comment counts in place, remove deleted items, or
 * rerun the query after a login change or a zero pay error code.
 */
package com.beltenor.fragment.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.ItemViewTypeAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.DynamicBean
import com.beltenor.bean.Item
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.OtherDynamicScrollView
import com.beltenor.view.space.SpaceItemVerticalTopNoFirstDecoration
import com.beltenor.viewholder.model.ItemBaseModel
import com.beltenor.viewholder.model.ItemCourseModel
import com.beltenor.viewholder.model.ItemTextCourseModel
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * 个人主页 -> 个人时间轴
 */
class UserTimeFragment : StatusManagerBaseFragment() {

    companion object {

        /**
         * Keys under which newInstance stores the owner id and module, read back by onCreate.
         */
        const val ARG_OWNER_KEY = "owner_key"
        const val ARG_MODULE = "module"

        /**
         * Passing the values through arguments rather than fields lets onCreate recover them when
         * the system recreates the fragment.
         */
        fun newInstance(id: String, module: String): UserTimeFragment {
            val fragment = UserTimeFragment()
            val args = Bundle()
            args.putString(ARG_MODULE, module)
            args.putString(ARG_OWNER_KEY, id)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var dynamicScrollView: OtherDynamicScrollView
    private lateinit var noData: ConstraintLayout
    private lateinit var dynamicAdapter: ItemViewTypeAdapter

    /**
     * Starts as "" but becomes null if the arguments lack the key. query then leaves owner_key
     * out, and makeCall sends "" in its place.
     */
    private var ownerKey: String? = ""
    private var module: String? = null
    /**
     * Binds the views and sets up the list before returning the root, so query can use
     * dynamicScrollView and noData afterwards.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = View.inflate(activity, R.layout.fragment_gym_dynamic, null)
        this.cylaLia = rootView.findViewById(R.id.cylaLia)
        dynamicScrollView = rootView.findViewById(R.id.dynamicScrollView)
        noData = rootView.findViewById(R.id.noData)
        initDynamicScrollView()
        return rootView
    }

    private fun initDynamicScrollView() {
        // Turning off change animations keeps the notifyItemChanged refreshes below from
        // cross-fading the affected rows.
        val itemAnimator = dynamicScrollView.itemAnimator
        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        dynamicScrollView.addItemDecoration(SpaceItemVerticalTopNoFirstDecoration(AppUtils.dip2px(5f)))
        // Requires the fragment to be attached to a StatusManagerBaseActivity, or the cast or the
        // !! throws.
        dynamicAdapter = activity?.let { ItemViewTypeAdapter(false, ArrayList(), it as StatusManagerBaseActivity) }!!
        dynamicAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<Item, ItemBaseModel> {
            override fun onItemRender(holder: ItemBaseModel, item: Item) {
            }

            // Both course holder kinds open the video detail for the item's course id; clicks on
            // any other holder type do nothing.
            override fun onItemClick(holder: ItemBaseModel, item: Item) {
                when (holder) {
                    is ItemCourseModel -> {
                        activity?.let { ExoVideoDetailActivity.actionStart(it,"${item.course.id}") }
                    }
                    is ItemTextCourseModel -> {
                        activity?.let { ExoVideoDetailActivity.actionStart(it,"${item.course.id}") }
                    }
                    else -> {
                    }
                }
            }
        })
        // makeCall expects pageIndex and pageSize in the map and throws if either is missing. A
        // missing module or owner_key is sent as "", so a query made with a null module still
        // sends module "".
        dynamicScrollView.init(activity, dynamicAdapter, object : BaseScrollRecycleService<DynamicBean>(DynamicBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return BelteNorFactory.instance.generateService().dynamicAll("" + params["pageIndex"]!!, "" + params["pageSize"]!!, if (params["module"] == null) "" else "" + params["module"]!!, if (params["owner_key"] == null) "" else "" + params["owner_key"]!!)
            }
        })
        // Empty and successful results toggle between the noData panel and the list; a failure
        // shows the error view and leaves both visibilities unchanged.
        dynamicScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryNoResult() {
                showContentView()
                dynamicScrollView.visibility = View.GONE
                noData.visibility = View.VISIBLE
            }

            override fun onQuerySuccess() {
                showContentView()
                dynamicScrollView.visibility = View.VISIBLE
                noData.visibility = View.GONE
            }

            override fun onQueryFail() {
                showErrorView()
            }
        })
    }

    /**
     * Without arguments, ownerKey keeps "" and module stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            ownerKey = arguments!!.getString(ARG_OWNER_KEY)
            module = arguments!!.getString(ARG_MODULE)
        }
    }

    /**
     * Reloads without the loading view, so the current list stays visible while the data
     * refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        query(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLikeEvent(event: UserLikeEvent) {
        partialUserZanRefresh(event.id, event.zanStatus, event.zanCount)
    }

    /**
     * partialCommentRefresh changes rows only when the event's type equals "comment-created".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReplyCommentEvent(event: FeedReplyCommentEvent) {
        partialCommentRefresh(event.feedCommentCreateBean.data.type,
                event.feedCommentCreateBean.data.target.id,
                event.feedCommentCreateBean.data.target.comment_direct_count,
                "comment-created")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedCommentDeleteEvent(event: FeedCommentDeleteEvent) {
        partialCommentRefresh(event.feedCommentDeleteBean.data.type,
                event.feedCommentDeleteBean.data.target.id,
                event.feedCommentDeleteBean.data.target.comment_direct_count,
                "comment-deleted")
    }

    /**
     * Removes only the first item whose id matches. The loop breaks right after removal because
     * the removal shifts later indices and size was read before the loop. notifyItemChanged then
     * rebinds the row that moved into position i, passing the new size as payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteEvent(event: FeedDeleteEvent) {
        val id = event.feedId
        val dataSource = dynamicAdapter.dataSource
        var i = 0
        val size = dataSource.size
        while (i < size) {
            if (id == dataSource[i].id.toString()) {
                dataSource.removeAt(i)
                dynamicAdapter.notifyItemRemoved(i)
                dynamicAdapter.notifyItemChanged(i, dataSource.size)
                break
            }
            i++
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        // Only a zero error code triggers the reload; any other code is ignored.
        if (event.errCode == 0) {
            query(false)
        }
    }

    /**
     * Updates every item with a matching id, not just the first. For example, type
     * "comment-deleted" with constantsType "comment-deleted", id "42" and count 3 sets
     * comment_direct_count to 3 on each item whose id prints as "42". The item is passed as
     * payload for a partial rebind.
     */
    private fun partialCommentRefresh(type_: String, id: String, comment_direct_count: Int, constantsType: String) {
        val dataSource = dynamicAdapter.dataSource
        if (type_ == constantsType) {
            var i = 0
            val size = dataSource.size
            while (i < size) {
                val item = dataSource[i]
                val id1 = item.id.toString()
                if (id1 == id) {
                    item.comment_direct_count = comment_direct_count
                    dynamicAdapter.notifyItemChanged(i, item)
                }
                i++
            }
        }
    }

    /**
     * Ids are compared as strings. Every matching item gets the new like state and count, and is
     * rebound with itself as payload.
     */
    private fun partialUserZanRefresh(id: String, zanStatus: Boolean, zanCount: Int) {
        val dataSource = dynamicAdapter.dataSource
        var i = 0
        val size = dataSource.size
        while (i < size) {
            val item = dataSource[i]
            val id1 = item.id.toString()
            if (id1 == id) {
                item.like_status = zanStatus
                item.like_count_format = zanCount
                dynamicAdapter.notifyItemChanged(i, item)
            }
            i++
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * The map is built in an anonymous subclass's init block. Null values are left out, so
     * makeCall's null checks supply "" for them.
     */
    override fun query(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoadingView()
        }
        dynamicScrollView.query(object : HashMap<String, String>() {
            init {
                if (module != null)put("module", module!!)
                if (ownerKey != null)put("owner_key", ownerKey!!)
            }
        })
    }
}
