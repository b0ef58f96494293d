/*
 * Base screen for a searchable list of series videos, with an edit mode for selecting items and
 * running one bulk operation on them. initViews binds the views and wires the header, the paged
 * recycler view and its request factory, the search box and the bottom manager bar. Subclasses
 * supply the texts, the query and the bulk operation. Query outcomes switch between the list, the
 * no-data panel and the error view and set the title. The adapter's editStatus is the mode flag
 * that header, item and back clicks branch on; only managerCourseOperator and exitManagerOperator
 * change it here.
 */
package com.beltenor.activity.series

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.VideoItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoItem
import com.beltenor.bean.VideoItemBean
import com.beltenor.collect.view.CollectManagerView
import com.beltenor.offline.listener.SoftKeyboardStateHelper
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.BelteNorService
import com.beltenor.view.SearchView
import com.beltenor.view.VideoItemScrollView
import com.beltenor.view.space.SpaceItemVerticalDecoration
import com.norritor.TopBarView
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.HashMap

abstract class BaseSeriesBoughtActivity : StatusManagerBaseActivity() {

    /**
     * These lateinit views are bound in initViews, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var header: TopBarView
    lateinit var recyclerView: VideoItemScrollView
    private lateinit var searchView: SearchView
    private lateinit var noData: ConstraintLayout
    lateinit var collectManagerView: CollectManagerView
    private lateinit var root: ConstraintLayout
    private lateinit var manager: TextView

    private lateinit var softKeyboardStateHelper: SoftKeyboardStateHelper

    /**
     * Assigned in initRecyclerViewAndListener, which initViews runs, so every edit-mode check
     * depends on initViews having run first.
     */
    lateinit var videoItemAdapter: VideoItemAdapter
    /**
     * Holds the last submitted search text. It lets a repeated search be skipped, and any
     * non-empty value makes the header show the search-results title instead of the counted title.
     */
    var keywords: String = ""

    /**
     * This file only reads the call, to cancel it when the screen is left outside edit mode.
     */
    var call: Call<ResponseBody>? = null

    abstract fun titleText(): String

    abstract fun managerText(): String

    abstract fun operatorText(): String

    /**
     * Called with true from refresh, and with false from search, which has already shown its own
     * loading view.
     */
    abstract fun queryVideos(isShowLoading: Boolean)

    /**
     * Receives the checked item ids joined by AppUtils.listToString with a comma separator.
     */
    abstract fun operatorSeriesBoughtList(ids: String)

    /**
     * super.onBackPressed is called directly because this class's onBackPressed routes back here,
     * and calling it would recurse forever. In edit mode, back only leaves edit mode and keeps the
     * screen open.
     */
    private fun backOperator() {
        if (videoItemAdapter.editStatus) {
            exitManagerOperator()
        } else {
            call?.cancel()
            super.onBackPressed()
        }
    }

    private fun initRecyclerViewAndListener() {
        // 停止默认动画
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(
            SpaceItemVerticalDecoration(
                AppUtils.dip2px(10f)
            )
        )
        videoItemAdapter = VideoItemAdapter(this, true)
        val scrollService =
            object : BaseScrollRecycleService<VideoItemBean>(
                VideoItemBean::class.java
            ) {
                // The `+ ""` only turns each value into a String. pageIndex and pageSize use !!
                // without a null check, so a request missing either one throws a
                // NullPointerException.
                override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                    val service: BelteNorService = BelteNorFactory.getInstance().generateService()
                    // Missing optional parameters are sent as empty strings, "hidden" defaults to "false"
                    return service
                        .videoPageListQuery(
                            if (params["action"] == null) "" else params["action"]!! + "",
                            params["pageIndex"]!! + "",
                            params["pageSize"]!! + "",
                            if (params["sort"] == null) "" else params["sort"]!! + "",
                            "",
                            if (params["teacher_ids"] == null) "" else params["teacher_ids"]!! + "",
                            if (params["time_zh"] == null) "" else params["time_zh"]!! + "",
                            if (params["level"] == null) "" else params["level"]!! + "",
                            if (params["category_id"] == null) "" else params["category_id"]!! + "",
                            if (params["train_parts"] == null) "" else params["train_parts"]!! + "",
                            if (params["keywords"] == null) "" else params["keywords"]!! + "",
                            if (params["hidden"] == null) "false" else params["hidden"]!! + ""
                        )
                }
            }
        recyclerView.init(this, videoItemAdapter, scrollService)
        recyclerView.setRecycleViewListener(object :
            BaseScrollRecycleView.AbstractRecycleViewListener() {
            // With no results the title carries no count. The list is made INVISIBLE rather than
            // GONE, so it keeps its space in the layout.
            override fun onQueryNoResult() {
                showContentView()
                if (!StringUtil.isEmpty(keywords)) {
                    header.updateTitleText("搜索结果")
                } else {
                    header.updateTitleText(titleText())
                }
                recyclerView.visibility = View.INVISIBLE
                noData.visibility = View.VISIBLE
            }

            override fun onQuerySuccess() {
                showContentView()
                // The count comes from the service bean's total. For example, a total of 12 gives
                // the title text plus "(12)", unless a search is active.
                val total = recyclerView.serviceBean.total
                if (!StringUtil.isEmpty(keywords)) {
                    header.updateTitleText("搜索结果")
                } else {
                    header.updateTitleText("${titleText()}($total)")
                }
                recyclerView.visibility = View.VISIBLE
                noData.visibility = View.INVISIBLE
            }

            override fun onQueryFail() {
                showErrorView()
            }

            override fun onQueryFinish() {
                // Hides the loading view that a search shows before calling queryVideos.
                hideOperatorLoadingView()
            }
        })

        videoItemAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<VideoItem, VideoItemAdapter.ViewHolder> {
            override fun onItemRender(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
            }

            override fun onItemClick(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
                // In edit mode a click toggles the item's checkbox and refreshes the bar with the
                // checked count, the total count and the operation text, instead of opening the
                // video.
                if (videoItemAdapter.editStatus) {
                    videoItemAdapter.changeCheckBoxState(item)
                    collectManagerView.updateCancelCollectStatus(
                        videoItemAdapter.checkedCount,
                        videoItemAdapter.itemCount,
                        operatorText()
                    )
                } else {
                    // A sub-video opens with its series_id and its own id. A standalone video
                    // passes its id and an empty second id. A null suid becomes an empty string.
                    if (item.is_sub_video) {
                        ExoVideoDetailActivity.actionStart(
                            this@BaseSeriesBoughtActivity,
                            item.series_id,
                            item.id,
                            item.suid ?: ""
                        )
                    } else {
                        ExoVideoDetailActivity.actionStart(
                            this@BaseSeriesBoughtActivity,
                            item.id,
                            "",
                            item.suid ?: ""
                        )
                    }
                }
            }
        })
    }

    /**
     * Kept in a field so that onDestroy can remove this same listener instance.
     */
    private val softKeyboardStateListener = object : SoftKeyboardStateHelper.SoftKeyboardStateListener {
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
        }

        override fun onSoftKeyboardClosed() {
            searchView.softKeyboardClosedAfterReset()
        }
    }

    private fun initTopHeaderView() {
        // This label switches between managerText and the fixed cancel text as edit mode is
        // entered and left.
        manager = header.addRightView.findViewById(R.id.textView)
        manager.text = managerText()
        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneLeftViewClick() {
            }

            override fun onAloneRightViewClick() {
                if (videoItemAdapter.editStatus) {
                    exitManagerOperator()
                } else {
                    rightViewClick()
                }
            }
        })
    }

    /**
     * Undoes managerCourseOperator step by step. It also resets the bar's status text before
     * clearing the adapter's edit state, so the next edit session starts from zero checked items.
     */
    fun exitManagerOperator() {
        recyclerView.enable()
        manager.text = managerText()
        searchView.visibility = View.VISIBLE
        collectManagerView.visibility = View.GONE
        collectManagerView.resetCancelCollectStatus(operatorText())
        videoItemAdapter.setEditState(false)
    }

    /**
     * Disables the recycler view while items are being selected and hides the search box, so the
     * list can't be re-queried mid-selection.
     */
    fun managerCourseOperator() {
        recyclerView.disable()
        manager.text = "取消"
        searchView.visibility = View.GONE
        collectManagerView.visibility = View.VISIBLE
        videoItemAdapter.setEditState(true)
    }

    /**
     * The order matters here. Views are bound before initTopHeaderView and
     * initRecyclerViewAndListener read them, and the adapter is created before any listener that
     * checks editStatus can fire.
     */
    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        recyclerView = findViewById(R.id.recyclerView)
        searchView = findViewById(R.id.searchView)
        noData = findViewById(R.id.noData)
        collectManagerView = findViewById(R.id.collectManagerView)
        initTopHeaderView()
        initRecyclerViewAndListener()
        searchView.init()
        searchView.setOnSearchForResourceListener {
            // Submitting the same text again does nothing. Clearing a previous search to an empty
            // string counts as a change and re-queries without keywords.
            if (it != keywords) {
                keywords = it
                showOperatorLoadingView()
                queryVideos(false)
            }
        }

        softKeyboardStateHelper = SoftKeyboardStateHelper(root)
        softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener)
        collectManagerView.setOnCallBackListener(object : CollectManagerView.OnCallBackListener {
            override fun onCheck(isCheck: Boolean) {
                if (isCheck) {
                    videoItemAdapter.selectAll()
                } else {
                    videoItemAdapter.unSelectAll()
                }
                collectManagerView.updateCancelCollectStatus(
                    videoItemAdapter.checkedCount,
                    videoItemAdapter.itemCount,
                    operatorText()
                )
            }

            override fun onLeft() {
            }

            override fun onRight() {
                // With nothing checked, the right button does nothing, so operatorSeriesBoughtList
                // never receives an empty id string.
                if (videoItemAdapter.checkedCount == 0) {
                    return
                }
                val idList =
                    videoItemAdapter.checkedItemIdList
                operatorSeriesBoughtList(AppUtils.listToString(idList, ","))
            }
        })
        header.setOnBackClickListener(object :
            TopBarView.OnBackClickListener {
            override fun onBackClick() {
                backOperator()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener that was registered on the root view in initViews.
        softKeyboardStateHelper.removeSoftKeyboardStateListener(softKeyboardStateListener)
    }

    /**
     * Prepares the bar's buttons and reloads the list with loading shown.
     */
    override fun refresh() {
        collectManagerView.hideLeft()
        collectManagerView.setRightText(operatorText())
        queryVideos(true)
    }

    /**
     * Open for subclasses to override. The base version enters edit mode only when the adapter has
     * at least one item.
     */
    open fun rightViewClick() {
        if (videoItemAdapter.itemCount > 0) {
            managerCourseOperator()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_series_bought
    }

    /**
     * The system back key follows the same edit-mode-aware path as the header back button.
     */
    override fun onBackPressed() {
        backOperator()
    }
}
