/*
 * Shared base for the scrolling feed pages. It inflates the subclass layout, wires pull-to-refresh
 * and a paging RecyclerView whose requests come from requestMakeCall, and adds the subclass
 * header. query records whether the full loading view is wanted, and the scroll view's callbacks
 * use that flag to choose content, empty or error views and to stop the refresh spinner. After
 * each successful load, the id of the last row is stored for the next request. The scroll position
 * decides which of two states is pushed to MainActivity's tab label.
 */
package com.beltenor.fragment.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltenor.R
import com.beltenor.activity.MainActivity
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.ItemViewTypeAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.DynamicBean
import com.beltenor.fragment.StatusManagerBaseFragment
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.VRecyclerView
import com.beltenor.view.space.SpaceItemVerticalTopNoFirstDecoration1
import com.lnyp.recyclerview.RecyclerViewUtils

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Subclasses supply the layout, which must contain cylaLia, swipeRefresh and
 * dynamicScrollView, plus the header and the page request.
 */
abstract class FragmentTimeBase : StatusManagerBaseFragment() {


    /**
     * Set by every query and read by the load callbacks: true means a full loading and error
     * cycle, false a silent refresh.
     */
    private var showLoading = false

    /**
     * Threshold in pages for the tab label; scrolling past one page of rows switches it.
     */
    private val quickRefreshPageIndex = 1

    // id of the last loaded item, sent with the next page request
    var id = ""


    lateinit var dynamicScrollView: VRecyclerView

    lateinit var baseDynamicAdapter: ItemViewTypeAdapter

    lateinit var swipeRefresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout

    lateinit var rootView: View


    abstract fun getLayoutResId(): Int

    abstract fun getHeaderView(): View

    /**
     * Pull-to-refresh clears id before a silent query, so the next request is not tied to the last
     * loaded row.
     */
    internal var onRefreshListener: androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        id = ""
        query(false)
    }


    private fun initDynamicScrollView() {
        val animator = dynamicScrollView.itemAnimator as DefaultItemAnimator

        animator.supportsChangeAnimations = false //关闭闪动

        dynamicScrollView.addItemDecoration(SpaceItemVerticalTopNoFirstDecoration1(AppUtils.dip2px(5f)))

        // Needs an attached activity that is a StatusManagerBaseActivity; otherwise the cast or
        // the !! throws.
        baseDynamicAdapter = activity?.let { ItemViewTypeAdapter(false, arrayListOf(), it as StatusManagerBaseActivity) }!!

        // Each page request goes through requestMakeCall, whose base version returns null.
        dynamicScrollView.init(activity, baseDynamicAdapter, object : BaseScrollRecycleService<DynamicBean>(DynamicBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody>? {
                return requestMakeCall(params)
            }
        })

        dynamicScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {

            override fun onQuerySuccess() {
                // A silent refresh switches to content only when rows exist, so an empty result
                // keeps the current view.
                if (showLoading) {
                    showContentView()
                } else {
                    if (!baseDynamicAdapter.dataSource.isEmpty()) {
                        showContentView()
                    }
                }
                // Stores the last row's id as the cursor for the following page request.
                id = baseDynamicAdapter.dataSource[baseDynamicAdapter.dataSource.size - 1].id.toString()
            }

            override fun onQueryNoResult() {
                // Shows the empty view only when nothing is loaded, so an empty later page keeps
                // the rows already shown.
                if (baseDynamicAdapter.dataSource.isEmpty()) {
                    showEmptyView()
                }
            }

            override fun onQueryFail() {
                // Shows the error view only for loads that showed the loading view; silent ones
                // just stop the spinner.
                if (showLoading) {
                    showErrorView()
                }
                if (swipeRefresh.isRefreshing) {
                    swipeRefresh.isRefreshing = false
                }
            }

            override fun onFailure(t: Throwable?) {
                if (showLoading) {
                    showErrorView()
                }
                if (swipeRefresh.isRefreshing) {
                    swipeRefresh.isRefreshing = false
                }
            }

            override fun onQueryFinish() {
                // Silent loads hide the operator loading view here, while loads that showed the
                // loading view rely on the view switches above.
                if (!showLoading) {
                    hideOperatorLoadingView()
                }
                if (swipeRefresh.isRefreshing) {
                    swipeRefresh.isRefreshing = false
                }
            }
        })

        dynamicScrollView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = dynamicScrollView.getLayoutManager() as LinearLayoutManager
                    val pageSize = dynamicScrollView.getPageSize()
                    // For example, with a page size of 20, a last visible position of 21 or more
                    // gives the update state, and 20 or less gives the select state.
                    if (layoutManager.findLastVisibleItemPosition() > quickRefreshPageIndex * pageSize) {
                        tabIconAndTextUpdate()
                    } else {
                        tabIconAndTextSelect()
                    }
                }
            }

        })

        // The header is added last, after the adapter and listeners are set.
        RecyclerViewUtils.setHeaderView(dynamicScrollView, getHeaderView())

    }

    //request Data
    open fun requestMakeCall(params: HashMap<String, String>): Call<ResponseBody>? {
        return null
    }


    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = View.inflate(container?.context, getLayoutResId(), null)
        cylaLia = rootView.findViewById(R.id.cylaLia)
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh)
        swipeRefresh.setColorSchemeColors(BaseApplication.getColorPrimary())
        swipeRefresh.setOnRefreshListener(onRefreshListener)
        dynamicScrollView = rootView.findViewById(R.id.dynamicScrollView)
        initDynamicScrollView()
        return rootView
    }

    override fun query(isShowLoading: Boolean) {
        // A detached fragment does nothing.
        if (activity == null) {
            return
        }
        // Stored before the request starts, because the callbacks read it.
        this.showLoading = isShowLoading
        if (isShowLoading) {
            showLoadingView()
        }
        dynamicScrollView.query()
    }

    fun quickMoveToTop() {
        // Resets the tab label first, then jumps to row 0 with no offset.
        tabIconAndTextSelect()
        val layoutManager = dynamicScrollView.getLayoutManager() as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(0, 0)
    }


    /**
     * Casts the activity to MainActivity; this call differs from tabIconAndTextUpdate only in its
     * last flag.
     */
    fun tabIconAndTextSelect() {
        (activity as MainActivity).updateTabIconAndText(3,"回到顶部",false)
    }

    fun tabIconAndTextUpdate() {
        (activity as MainActivity).updateTabIconAndText(3,"回到顶部",true)
    }

}
