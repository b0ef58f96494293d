/*
 * Shows a paged, scrolling list of topics that the user can filter with a sort option and a search
 * keyword. refresh fills the search bar's sort options and starts the first query. queryVideos
 * then sends the current sort and keywords to the list view, which builds the request through the
 * service's makeCall. The listener callbacks switch the screen between content, empty, error and
 * loading states. Clicking an item opens either a native detail screen or a web page, depending on
 * the item's target.
 */
package com.beltenor.activity.topic

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.TopicItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BoolBean
import com.beltenor.bean.RankBean
import com.beltenor.bean.SiteIndexTopic
import com.beltenor.bean.TopicListBean
import com.beltenor.offline.listener.SoftKeyboardStateHelper
import com.beltenor.offline.view.SearchForView
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.TopicScrollView
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.beltenor.webview.NativeWebViewActivity
import okhttp3.ResponseBody
import retrofit2.Call

class TopicListActivity : StatusManagerBaseActivity() {

    private lateinit var root: ConstraintLayout
    private lateinit var recyclerView: TopicScrollView
    private lateinit var searchForView: SearchForView
    private lateinit var noData: ConstraintLayout
    private lateinit var softKeyboardStateHelper: SoftKeyboardStateHelper

    /**
     * The default "1" matches the only option that refresh preselects. Both fields are read only
     * inside queryVideos, so a change reaches the server only after another query.
     */
    private var sort = "1"
    private var keywords = ""

    companion object {
        fun actionStart(ctx: Context) {
            ctx.startActivity(
                Intent(ctx, TopicListActivity::class.java)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_list
    }

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        recyclerView = findViewById(R.id.recyclerView)
        searchForView = findViewById(R.id.searchForView)
        noData = findViewById(R.id.noData)

        initRecyclerViewAndListener()

        // The listener is registered here and removed in onDestroy, so onDestroy depends on
        // initViews having run; reading an uninitialised lateinit property throws.
        softKeyboardStateHelper = SoftKeyboardStateHelper(root)
        softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        softKeyboardStateHelper.removeSoftKeyboardStateListener(softKeyboardStateListener)
    }

    private val softKeyboardStateListener =
        object : SoftKeyboardStateHelper.SoftKeyboardStateListener {

            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            }

            override fun onSoftKeyboardClosed() {
                // Only closing the keyboard has an effect; opening it is ignored.
                searchForView.softKeyboardClosedAfterReset()
            }
        }

    override fun refresh() {
        // Adds three sort options with codes "1", "8" and "10", and flags only the first as
        // selected.
        searchForView.init(object : ArrayList<RankBean>() {
            init {
                add(RankBean("最新上线", "1", true))
                add(RankBean("收藏量", "8", false))
                add(RankBean("练习次数", "10", false))
            }
        })
        queryVideos(true)
    }

    fun queryVideos(isShowLoading: Boolean) {

        // The first load covers the whole screen, while filter changes use the lighter operator
        // loader, which onQueryFinish hides.
        if (isShowLoading) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }

        // The map holds only sort and keywords, but makeCall also reads pageIndex and pageSize
        // with !!, so the list view must add both before it calls the service.
        recyclerView.query(object : HashMap<String, String>() {
            init {
                put("sort", sort)
                put("keywords", keywords)
            }
        })
    }

    private fun initRecyclerViewAndListener() {

        // Spacing is given in dp and converted to pixels here.
        recyclerView.addItemDecoration(
            SpaceItemFirstTopAndBottomDecoration(
                AppUtils.dip2px(10f), 2f
            )
        )

        val topicItemAdapter = TopicItemAdapter(this)
        recyclerView.init(this, topicItemAdapter,
            object : BaseScrollRecycleService<TopicListBean>(TopicListBean::class.java) {
                override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                    return BelteNorFactory.getInstance().generateService().topicPageList(
                        "" + params["pageIndex"]!!,
                        "" + params["pageSize"]!!,
                        "" + if (params["keywords"] == null) "" else params["keywords"]!!,
                        "" + if (params["sort"] == null) "" else params["sort"]!!
                    )
                }
            })
        recyclerView.setRecycleViewListener(object :
            BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                // INVISIBLE rather than GONE keeps the hidden view's layout space.
                showContentView()
                recyclerView.visibility = View.VISIBLE
                noData.visibility = View.INVISIBLE
            }

            override fun onQueryNoResult() {
                showContentView()
                recyclerView.visibility = View.INVISIBLE
                noData.visibility = View.VISIBLE
            }

            override fun onQueryFail() {
                // On failure only the error view is shown, and the list and empty views keep their
                // last visibility.
                showErrorView()
            }

            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }
        })
        topicItemAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<SiteIndexTopic, TopicItemAdapter.ViewHolder> {

            override fun onItemClick(adapter: TopicItemAdapter.ViewHolder, t: SiteIndexTopic) {
                val id = t.id
                val target = t.target
                // Only the targets "native" and "web" are handled, so a click on an item with any
                // other target does nothing.
                if (target == "native") {
                    TopicDetailActivity.actionStart(this@TopicListActivity, id)
                } else if (target == "web") {
                    // The click is reported in a fire-and-forget call before the page opens, and
                    // its result is not used.
                    topicClick(id)
                    //web
                    NativeWebViewActivity.actionStart(
                        this@TopicListActivity, t.url, true
                    )
                }
            }

            override fun onItemRender(adapter: TopicItemAdapter.ViewHolder, t: SiteIndexTopic) {

            }
        })
        searchForView.setOnSearchForResourceListener(object :
            SearchForView.SearchForResourceListener {
            override fun onTypeChange(type: String) {
                // The new sort is combined with the current keyword, and the query runs with the
                // operator loader.
                sort = type
                queryVideos(false)
            }

            override fun onSearchChange(keyword: String) {
                // The keyword replaces the old one and keeps the current sort.
                keywords = keyword
                queryVideos(false)
            }
        })
    }

    private fun topicClick(id: String) {
        val call = BelteNorFactory.getInstance().generateService().topicClick(id)
        // The callback overrides nothing, so the response is handled only by
        // CommonResponseCallback's own behaviour.
        call.enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java) {})
    }
}
