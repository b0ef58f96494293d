/*
 * Shows the user's collected topics in a paged list that can be filtered by keyword and re-sorted.
 * initView inflates the layout, binds the views and wires the list, search bar and keyboard
 * listener. query hands the current sort and keywords to the list, whose service turns them into a
 * topicCollectList call. The list listener then switches between the list, the no-data layout and
 * the error view. Search or sort changes store the new value and re-query with the lighter loading
 * overlay.
 */
package com.beltenor.fragment.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.beltenor.R
import com.beltenor.activity.topic.TopicDetailActivity
import com.beltenor.adapter.TopicItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.RankBean
import com.beltenor.bean.SiteIndexTopic
import com.beltenor.bean.TopicListBean
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.offline.listener.SoftKeyboardStateHelper
import com.beltenor.offline.view.SearchForView
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.TopicScrollView
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.cylalia.CylaLia

import okhttp3.ResponseBody

import retrofit2.Call

class TopicCollectFragment : StatusManagerBaseFragment() {
    private lateinit var root: CoordinatorLayout
    private lateinit var recyclerView: TopicScrollView
    private lateinit var searchForView: SearchForView
    /**
     * Starts at "11", the code of the option marked selected in the list passed to
     * searchForView.init, so the first query matches the highlighted option.
     */
    private var sort: String = "11"
    private var keywords: String = ""
    private lateinit var noData: ConstraintLayout
    private lateinit var softKeyboardStateHelper: SoftKeyboardStateHelper
    /**
     * Held in a field so that onDestroy removes the same instance that initView registered.
     */
    private val softKeyboardStateListener = object :
        SoftKeyboardStateHelper.SoftKeyboardStateListener {
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {}
        override fun onSoftKeyboardClosed() {
            searchForView.softKeyboardClosedAfterReset()
        }
    }

    private fun initRecyclerViewAndListener() {
        recyclerView.addItemDecoration(
            SpaceItemFirstTopAndBottomDecoration(
                AppUtils.dip2px(10f), 2f
            )
        )
        val activity = activity
        // Null when the fragment has no activity; the safe call on setAdapterListener then skips
        // item-click wiring.
        val recycleViewAdapter: RecycleViewAdapter<SiteIndexTopic, TopicItemAdapter.ViewHolder>? =
            activity?.run { TopicItemAdapter(this) }

        recyclerView.init(
            activity,
            recycleViewAdapter,
            object : BaseScrollRecycleService<TopicListBean>(TopicListBean::class.java) {
                // pageIndex and pageSize are read with !!, so a params map without either one
                // throws here; a missing keywords or sort is sent as an empty string instead.
                override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                    return BelteNorFactory.instance.generateService()
                        .topicCollectList(
                            "" + params["pageIndex"]!!,
                            "" + params["pageSize"]!!,
                            if (params["keywords"] == null) "" else "" + params["keywords"]!!,
                            if (params["sort"] == null) "" else "" + params["sort"]!!
                        )
                }
            }
        )
        recyclerView.setRecycleViewListener(object :
            BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                showContentView()
                recyclerView.visibility = View.VISIBLE
                // INVISIBLE keeps the hidden view's layout space, so swapping the list and noData
                // does not shift the layout.
                noData.visibility = View.INVISIBLE
            }

            override fun onQueryNoResult() {
                showContentView()
                recyclerView.visibility = View.INVISIBLE
                noData.visibility = View.VISIBLE
            }

            // Clears the overlay that query(false) shows.
            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }

            override fun onQueryFail() {
                showErrorView()
            }

        })
        recycleViewAdapter?.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<SiteIndexTopic, TopicItemAdapter.ViewHolder> {
            override fun onItemRender(holder: TopicItemAdapter.ViewHolder, item: SiteIndexTopic) {}
            override fun onItemClick(holder: TopicItemAdapter.ViewHolder, item: SiteIndexTopic) {
                // Reads the fragment's activity at click time, so a click after the fragment is
                // detached opens nothing.
                val currentactivity = this@TopicCollectFragment.activity
                currentactivity?.let {
                    TopicDetailActivity.actionStart(it, item.id)
                }
            }
        })

        searchForView.setOnSearchForResourceListener(object :
            SearchForView.SearchForResourceListener {
            override fun onSearchChange(keyword: String) {
                keywords = keyword
                query(false)
            }

            override fun onTypeChange(type: String) {
                sort = type
                query(false)
            }
        })
        // Two sort options with codes "11" and "12"; onTypeChange hands the chosen code to sort.
        searchForView.init(object : ArrayList<RankBean>() {
            init {
                add(RankBean("最新收藏", "11", true))
                add(RankBean("我经常练", "12", false))
            }
        })
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view1 = View.inflate(
            container?.context,
            R.layout.fragment_collect_topic,
            null
        )
        this.cylaLia = view1.findViewById<CylaLia>(R.id.cylaLia)
        root = view1.findViewById(R.id.root)
        recyclerView = view1.findViewById(R.id.recyclerView)
        searchForView = view1.findViewById(R.id.searchForView)
        noData = view1.findViewById(R.id.noData)
        // Must run after the findViewById calls above, because it uses recyclerView, searchForView
        // and noData.
        initRecyclerViewAndListener()
        softKeyboardStateHelper = SoftKeyboardStateHelper(root)
        softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener)
        return view1
    }

    override fun onDestroy() {
        super.onDestroy()
        softKeyboardStateHelper.removeSoftKeyboardStateListener(softKeyboardStateListener)
    }

    /**
     * With true, the full loading view is shown; with false, the operator overlay is shown, as
     * search and sort changes do. For example, typing "abc" with the default sort queries with
     * sort "11" and keywords "abc".
     */
    override fun query(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }
        // Only sort and keywords are put here; the pageIndex and pageSize keys that makeCall reads
        // are not added by this map.
        recyclerView.query(object : HashMap<String, String>() {
            init {
                put(
                    "sort",
                    sort
                )
                put(
                    "keywords",
                    keywords
                )
            }
        })
    }
}
