/*
 * The activity runs a keyword search over users and feed posts. Pressing enter or tapping a
 * history entry stores the keyword, and querySearch sends one request whose reply fills a
 * horizontal user strip and the first page of a feed list. Three panels (history, loading,
 * results) are switched by defaultStatus, loadingStatus and querySuccessStatus so that only one
 * shows at a time. Later feed pages are fetched by dynamicScrollView through makeCall, using the
 * keyword that querySearch merges into its params. Methods marked @Subscribe run on the main
 * thread and either patch items in dynamicAdapter's data source in place or run the whole search
 * again.
 */
package com.beltenor.activity.time

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.userCenter.HomepageActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.ItemViewTypeAdapter
import com.beltenor.adapter.SearchUserItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.DynamicBean
import com.beltenor.bean.FeedSearchBean
import com.beltenor.bean.FeedSearchUser
import com.beltenor.bean.Item
import com.beltenor.collect.view.hideInput
import com.beltenor.event.FeedCommentDeleteEvent
import com.beltenor.event.FeedDeleteEvent
import com.beltenor.event.FeedReplyCommentEvent
import com.beltenor.event.FreeVipEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.UserFollowEvent
import com.beltenor.event.UserLikeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.LocalSearchRecordView
import com.beltenor.view.OtherDynamicScrollView
import com.beltenor.view.SearchInputView
import com.beltenor.view.space.SpaceItemHorizontalNoFirstLeftSpaceDecoration
import com.beltenor.view.space.SpaceItemVerticalTopNoFirstDecoration
import com.beltenor.viewholder.model.ItemBaseModel
import com.beltenor.viewholder.model.ItemCourseModel
import com.beltenor.viewholder.model.ItemTextCourseModel

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class TimeSearchActivity : StatusManagerBaseActivity() {
    private lateinit var searchView: SearchInputView
    private lateinit var localSearchRecordView: LocalSearchRecordView
    private lateinit var loadingRoot: FrameLayout
    private lateinit var querySuccessRoot: CoordinatorLayout
    private lateinit var searchNoData: ConstraintLayout
    private lateinit var dynamicScrollView: OtherDynamicScrollView

    private lateinit var userList: RecyclerView
    private lateinit var noUserText: TextView

    /**
     * Holds the last submitted search term and stays empty until the first search. querySearch,
     * the merged paging params and the tap on the last user tile all read it.
     */
    private var keywords: String = ""
    /**
     * Holds the first-page search request so that a newer search or a back press can cancel it. It
     * is null before the first search.
     */
    private var call: Call<ResponseBody>? = null
    private lateinit var searchUserItemAdapter: SearchUserItemAdapter
    private lateinit var dynamicAdapter: ItemViewTypeAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_time_search
    }

    /**
     * Reloads the saved history, passing 2L to initSearchHistory, then focuses the input and opens
     * the keyboard.
     */
    override fun refresh() {
        localSearchRecordView.initSearchHistory(2L)
        searchView.focusAndShowSoftInput()
    }

    override fun initViews() {
        super.initViews()
        searchView = findViewById(R.id.searchView)
        localSearchRecordView = findViewById(R.id.localSearchRecordView)
        loadingRoot = findViewById(R.id.loadingRoot)
        querySuccessRoot = findViewById(R.id.querySuccessRoot)

        userList = findViewById(R.id.userList)
        noUserText = findViewById(R.id.noUserText)

        dynamicScrollView = findViewById(R.id.dynamicScrollView)
        searchNoData = findViewById(R.id.searchNoData)

        searchView.setHintText("搜索青禾用户、时刻")

        // Both helpers use the lateinit views assigned above, so they must run after those
        // findViewById calls. They also create the adapters that querySearch's callback later
        // fills.
        initUserRecyclerView()
        initDynamicScrollView()

        // Only enter, a history tap or some events start a search. Typing and tapping the edit box
        // do nothing, because those callbacks are empty.
        searchView.setSearchInputListener(object : SearchInputView.SearchInputListener {
            override fun onSearchEnter(keywordText: String) {
                keywords = keywordText
                // The keyword is saved to history before the request is sent, then the keyboard is
                // hidden.
                localSearchRecordView.add(keywords)
                querySearch()
               hideInput(this@TimeSearchActivity)
            }

            override fun onSearchChange(keywords: String) {
            }

            override fun onSearchEditClick() {
            }

            // Clearing brings the history panel back, but the previous results stay in both
            // adapters until the next search replaces them.
            override fun onSearchClear() {
                defaultStatus()
                searchView.focusAndShowSoftInput()
            }

            override fun onSearchCancel() {
                finish()
            }
        })

        localSearchRecordView.setOnHistoryItemClickListener(object : LocalSearchRecordView.OnHistoryItemClickListener {
            // Works like enter, except the keyword is not added to history again and the keyboard
            // stays open. Writing the text into the input keeps the box in line with the query.
            override fun onHistoryItem(text: String) {
                keywords = text
                searchView.requestFocus()
                searchView.setSearchText(keywords)
                querySearch()
            }

        })
    }

    /**
     * Each of the three status methods makes exactly one panel visible. The user strip, the
     * no-user text and the no-data panel inside the results panel are switched separately.
     */
    private fun defaultStatus() {
        localSearchRecordView.visibility = View.VISIBLE
        loadingRoot.visibility = View.GONE
        querySuccessRoot.visibility = View.GONE
    }

    private fun loadingStatus() {
        localSearchRecordView.visibility = View.GONE
        loadingRoot.visibility = View.VISIBLE
        querySuccessRoot.visibility = View.GONE
    }

    private fun querySuccessStatus() {
        localSearchRecordView.visibility = View.GONE
        loadingRoot.visibility = View.GONE
        querySuccessRoot.visibility = View.VISIBLE
    }

    private fun initDynamicScrollView() {
        // The cast throws if the scroll view's animator is not a DefaultItemAnimator.
        val dynamicAnim = dynamicScrollView.itemAnimator as DefaultItemAnimator
        // 防止adapter.notifyItemChanged(index) 更新列表时,item会闪烁
        dynamicAnim.supportsChangeAnimations = false

        // The 5dp gap is converted to pixels before it is handed to the decoration.
        dynamicScrollView.addItemDecoration(SpaceItemVerticalTopNoFirstDecoration((AppUtils.dip2px(5f))))
        // The adapter starts with an empty list. querySearch fills the first page through reset.
        dynamicAdapter = ItemViewTypeAdapter(false, ArrayList(), this)
        dynamicAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<Item, ItemBaseModel> {
            override fun onItemRender(holder: ItemBaseModel, item: Item) {
            }

            override fun onItemClick(holder: ItemBaseModel, item: Item) {
                // Both course holder types open the video detail screen for item.course.id. Clicks
                // on any other holder type are ignored.
                if(holder is ItemCourseModel) {
                    ExoVideoDetailActivity.actionStart(this@TimeSearchActivity, "${item.course.id}")
                } else if(holder is ItemTextCourseModel) {
                    ExoVideoDetailActivity.actionStart(this@TimeSearchActivity, "${item.course.id}")
                }
            }
        })
        dynamicScrollView.init(this, dynamicAdapter, object : BaseScrollRecycleService<DynamicBean>(DynamicBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // Builds the paging request from the scroll view's params. pageIndex and pageSize
                // must be present, because the !! throws if either is missing. A missing keywords
                // entry becomes an empty string, so pageIndex=2, pageSize=10, keywords=cat calls
                // searchFeed("2", "10", "cat").
                return BelteNorFactory.getInstance().generateService().searchFeed("${params["pageIndex"]!!}", "${params["pageSize"]!!}", "" + if (params["keywords"] == null) "" else params["keywords"]!!)
            }
        })

        // These callbacks cover pages loaded by the scroll view. A page with results shows the
        // list, and an empty result swaps in the no-data panel.
        dynamicScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryFinish() {

            }

            override fun onQuerySuccess() {
                dynamicScrollView.visibility = View.VISIBLE
                searchNoData.visibility = View.GONE
            }

            override fun onQueryNoResult() {
                dynamicScrollView.visibility = View.GONE
                searchNoData.visibility = View.VISIBLE
            }
        })
    }

    private fun initUserRecyclerView() {
        searchUserItemAdapter = SearchUserItemAdapter(this)
        // Items in the horizontal strip are spaced 20dp apart, converted to pixels.
        userList.addItemDecoration(SpaceItemHorizontalNoFirstLeftSpaceDecoration(AppUtils.dip2px(20f)))
        userList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        userList.adapter = searchUserItemAdapter

        searchUserItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<FeedSearchUser, SearchUserItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: SearchUserItemAdapter.ItemViewHolder?, item: FeedSearchUser) {
            }

            override fun onItemClick(holder: SearchUserItemAdapter.ItemViewHolder, item: FeedSearchUser) {
                // The tile flagged isLast opens the full user list for the current keyword. Any
                // other tile opens that user's homepage by uid.
                if(item.isLast) {
                    SearchUserListActivity.actionStart(this@TimeSearchActivity, keywords)
                } else {
                    HomepageActivity.actionStart(this@TimeSearchActivity, item.uid)
                }
            }

        })
    }

    private fun querySearch() {
        // A previous request is cancelled only if it has already been executed, and the field is
        // then cleared before the new call replaces it.
        if (call != null && call!!.isExecuted) {
            call?.cancel()
            call = null
        }

        loadingStatus()
        // The operator loading overlay is hidden in onAlways, so it goes away whatever the
        // outcome.
        showOperatorLoadingView()

        // This one-argument searchFeed returns users and feeds together. It is separate from the
        // three-argument paging call used by makeCall.
        call = BelteNorFactory.getInstance().generateService().searchFeed(keywords)
        call?.enqueue(object : CommonResponseCallback<FeedSearchBean>(FeedSearchBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                val feedSearchBean = baseBean as FeedSearchBean
                // Users and feeds are handled independently, so the reply can show users with an
                // empty feed panel, or the other way round.
                if (feedSearchBean.code == 200) {
                    querySuccessStatus()
                    val users = feedSearchBean.data.users
                    if (users.isEmpty()) {
                        userList.visibility = View.GONE
                        noUserText.visibility = View.VISIBLE
                    } else {
                        userList.visibility = View.VISIBLE
                        noUserText.visibility = View.GONE
                        searchUserItemAdapter.reset(users)
                    }

                    val feeds = feedSearchBean.data.feeds
                    if (feeds.isEmpty()) {
                        dynamicScrollView.visibility = View.GONE
                        searchNoData.visibility = View.VISIBLE
                    } else {
                        dynamicScrollView.visibility = View.VISIBLE
                        searchNoData.visibility = View.GONE

                        dynamicAdapter.reset(feeds)
                        // Exactly 10 feeds is taken as a full first page. Only then is the scroll
                        // view given a total, a page index and the keyword, so it can fetch
                        // further pages through makeCall. A shorter first page sets the total
                        // to its own size and the page index back to 1.
                        if (feeds.size == 10) {
                            dynamicScrollView.setTotal(100)
                            dynamicScrollView.setPageIndex(1)
                            dynamicScrollView.mergeParams(object :HashMap<String, String>() {
                                init {
                                    put("keywords", keywords)
                                }
                            },false)
                        } else {
                            dynamicScrollView.setTotal(feeds.size)
                            dynamicScrollView.setPageIndex(1)
                        }
                    }
                } else {
                    // On any code other than 200, the history view is shown again along with the
                    // message.
                    defaultStatus()
                    showMsg(feedSearchBean)
                }
            }

            override fun onAlways(baseBean: BaseBean?) {
                hideOperatorLoadingView()
            }
        })
    }

    /**
     * Cancels any pending search after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        call?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteEvent(event: FeedDeleteEvent) {
        // The feed id is compared against item.id converted to a string.
        val modifyFeed = event.feedId

        val list = dynamicAdapter.dataSource

        // Only the first matching feed is removed. notifyItemRangeChanged rebinds the items after
        // it so their positions stay current.
        for (i in 0 until list.size) {
            val item = list[i]
            if (item.id.toString() == modifyFeed) {
                list.removeAt(i)
                dynamicAdapter.notifyItemRemoved(i)
                dynamicAdapter.notifyItemRangeChanged(i, list.size)
                // the list has shrunk, so stop before indexing past its end
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLikeEvent(event: UserLikeEvent) {
        val id = event.id
        val zanCount: Int = event.zanCount
        val zanStatus: Boolean = event.zanStatus
        // The counts are copied onto every matching feed in the list by partialUserZanRefresh.
        partialUserZanRefresh(id, zanStatus, zanCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(event: UserFollowEvent) {
        val followStatus = event.followStatus
        val id: String = event.id
        partialUserFollowRefresh(id, followStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeVipEvent(event: FreeVipEvent) {
        // Runs the search again with whatever keywords holds, which is empty if nothing has been
        // searched yet.
        querySearch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedCommentDeleteEvent(event: FeedCommentDeleteEvent) {
        val deleteBean = event.feedCommentDeleteBean
        val data = deleteBean.data
        // Both comment events pass a marker string. The refresh only happens when data.type equals
        // that marker.
        partialCommentRefresh(data.type, data.target.id, data.target.comment_direct_count, "comment-deleted")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReplyCommentEvent(event: FeedReplyCommentEvent) {
        val deleteBean = event.feedCommentCreateBean
        val data = deleteBean.data
        partialCommentRefresh(data.type, data.target.id, data.target.comment_direct_count, "comment-created")
    }

    /**
     * Every feed whose id matches targetId gets the new direct comment count and is redrawn, with
     * the item passed as the change payload. When type differs from constansType, nothing changes.
     */
    private fun partialCommentRefresh(type: String, targetId: String, commentDirectCount: Int, constansType: String) {
        val list = dynamicAdapter.dataSource
        if (type == constansType) {
            for (i in 0 until  list.size) {
                val item = list[i]
                if (item.id.toString() == targetId) {
                    item.comment_direct_count = commentDirectCount
                    dynamicAdapter.notifyItemChanged(i, item)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        // Only errCode 0 runs the search again. Any other code leaves the results as they are.
        if (event.errCode == 0) {
            querySearch()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        // Any change in login state runs the search again with the current keyword.
        querySearch()
    }

    /**
     * Every feed whose id matches is updated. The count is written into like_count_format and the
     * status into like_status.
     */
    private fun partialUserZanRefresh(targetId: String, zanStatus: Boolean, zanCount: Int) {
        val list = dynamicAdapter.dataSource
        for (i in 0 until  list.size) {
            val item = list[i]
            if (item.id.toString() == targetId) {
                item.like_status = zanStatus
                item.like_count_format = zanCount
                dynamicAdapter.notifyItemChanged(i, item)
            }
        }
    }

    /**
     * Feeds are matched by owner.owner_key, not by feed id, so every post by that owner is
     * updated. followStatus must be a numeric string, because parseInt throws
     * NumberFormatException otherwise.
     */
    private fun partialUserFollowRefresh(targetId: String?, followStatus: String) {
        val list = dynamicAdapter.dataSource
        for (i in list.indices) {
            val item = list[i]
            if (item.owner.owner_key == targetId) {
                item.owner.follow_status = Integer.parseInt(followStatus)
                dynamicAdapter.notifyItemChanged(i, item)
            }
        }
    }

    companion object {
        /**
         * Starts the activity with no extras, so it always opens on an empty search.
         */
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, TimeSearchActivity::class.java)
            ctx.startActivity(intent)
        }
    }
}
