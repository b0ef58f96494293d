/*
 * Shows a paged list of series courses that the user narrows with a four-tab filter bar and a
 * bottom-sheet quick filter on series type. refresh fetches the filter options and the first page
 * of the list at the same time. When the filter response succeeds, initFilterData builds the tab
 * data from it, and each later tab selection replaces filterData and starts a new query.
 * queryVideos puts filterData and quickFilterString into a parameter map, which reaches makeCall,
 * where null filter values become empty strings. Event-bus handlers run the query again after
 * group-buy, login-state and successful payment events.
 */
package com.beltenor.activity.series

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.SeriesListItemAdapter
import com.beltenor.adapter.bottomsheet.AllCourseSheetItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.AllCourseSheetData
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.bean.RankBean
import com.beltenor.bean.SeriesFilterBean
import com.beltenor.bean.SeriesItemBean
import com.beltenor.bean.SeriesPageListBean
import com.beltenor.event.GroupBuyEvent
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.data.SimpleFilterData
import com.beltenor.filter.view.SeriesListFilterView
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.SeriesListView
import com.beltenor.view.space.LineVerticalItemDecoration
import com.beltenor.view.space.SpaceItemVerticalTopNoFirstDecoration
import com.norritor.TopBarView

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class SeriesListActivity : StatusManagerBaseActivity() {
    private lateinit var listNoData: NestedScrollView
    /**
     * Current tab selections; it starts empty and is replaced as a whole by the filter view
     * callback, never edited field by field.
     */
    private var filterData = SimpleFilterData()
    /**
     * Assigned only in queryFilterData's onDone; being lateinit, any read before the first
     * response arrives throws.
     */
    private lateinit var filter: SeriesFilterBean
    private lateinit var quickFilterFilterView: SeriesListFilterView
    internal lateinit var seriesListView: SeriesListView
    private lateinit var sortRoot: ConstraintLayout
    internal lateinit var sortText: TextView
    /**
     * Series-type id picked in the bottom sheet; an empty value stands for the "all" row and is
     * sent as series_type.
     */
    internal var quickFilterString = ""
    private lateinit var header: TopBarView

    /**
     * Four tab titles, passed with the data source to the filter view in initFilterData.
     */
    private fun getTabList(): List<FilterTabBean> {
        return ArrayList<FilterTabBean>().apply {
            add(FilterTabBean("最新"))
            add(FilterTabBean("老师"))
            add(FilterTabBean("难度"))
            add(FilterTabBean("类型"))
        }
    }

    // Groups the items by position; position "1" and "2" get their own section titles
    private fun getTypeData(
        field: String,
        dataSource: List<FilterItemBean>
    ): ArrayList<NameAndDataSourceBean> {
        val listData = ArrayList<NameAndDataSourceBean>()
        // Sorting first fixes the section order, because groupBy keeps keys in first-seen order;
        // positions "2","1","2" become groups "1" then "2". Positions are compared as strings
        // here, so "10" sorts before "2".
        val list = dataSource.sortedBy { it.position }
        list.groupBy {
            it.position
        }.forEach { (position, list) ->
            val newList = ArrayList<FilterItemBean>().apply {
                list.forEach {
                    // Each item is copied with the given field stamped on it, keeping id, name,
                    // position, checked state and title.
                    this.add(FilterItemBean(it.id, it.name, field, it.position, it.isChecked,it.title))
                }
            }
            // Every group adds one section, so positions other than "1" and "2" still get a
            // section, only with an empty title.
            listData.add(
                NameAndDataSourceBean(
                    when (position) {
                        "1" -> "核心老师"
                        "2" -> "客座老师"
                        else -> ""
                    }, newList
                )
            )
        }
        return listData
    }

    /**
     * Sort choices for the first tab are fixed here, unlike tabs two to four, which come from the
     * server response.
     */
    private fun getTypeOne(): ArrayList<RankBean> {
        return ArrayList<RankBean>().apply {
            add(RankBean("最新", "1", true))
            add(RankBean("价格从低到高", "6", false))
            add(RankBean("热度从\u2fbc到低", "2", false))
            add(RankBean("时\u2ed3从高到低", "7", false))
        }
    }

    /**
     * Builds the quick-filter rows: an "all" row with an empty value, then one row per series
     * type. A row is marked selected when its value equals id, so id "" marks only the "all" row
     * and id "5" marks the type whose id is "5".
     */
    private fun getVideoFilterData(
        id: String,
        seriesType: List<FilterItemBean>
    ): List<AllCourseSheetData> {
        val list = ArrayList<AllCourseSheetData>()
        val all =
            AllCourseSheetData(
                "全部系列课",
                "",
                AppUtils.dip2px(14f),
                resources.getColor(R.color.colorGray9),
                AppUtils.dip2px(14f),
                resources.getColor(R.color.colorGray10),
                id == "",
                true,
            )
        list.add(all)
        seriesType.forEach {
            list.add(
                AllCourseSheetData(
                    it.name,
                    it.id,
                    AppUtils.dip2px(14f),
                    resources.getColor(R.color.colorGray9),
                    AppUtils.dip2px(14f),
                    resources.getColor(R.color.colorGray10),
                    it.id == id,
                    true
                )
            )
        }
        return list
    }

    private fun initVideoScrollView() {
        val adapter = SeriesListItemAdapter(ArrayList())
        seriesListView.addItemDecoration(
            SpaceItemVerticalTopNoFirstDecoration(AppUtils.dip2px(15f))
        )
        // pageIndex and pageSize are asserted non-null in makeCall, so a map without them throws
        // there; the five filter keys fall back to empty strings instead.
        seriesListView.init(this, adapter,
            object : BaseScrollRecycleService<SeriesPageListBean>(SeriesPageListBean::class.java) {
                override fun makeCall(params: HashMap<String, String?>): Call<ResponseBody> {
                    return BelteNorFactory.getInstance().generateService().seriesPageList(
                        "" + params["pageIndex"]!!,
                        "" + params["pageSize"]!!,
                        "" + (if (params["sort"] == null) "" else params["sort"]),
                        "" + (if (params["teacher_ids"] == null) "" else params["teacher_ids"]),
                        "" + (if (params["level"] == null) "" else params["level"]),
                        "" + (if (params["category_id"] == null) "" else params["category_id"]),
                        "" + (if (params["series_type"] == null) "" else params["series_type"]),
                    )
                }
            }
        )

        // Switches between the list and the empty view on each result; onQueryFinish also hides
        // the overlay that queryVideos(true) shows.
        seriesListView.setRecycleViewListener(
            object : BaseScrollRecycleView.AbstractRecycleViewListener() {
                override fun onQueryNoResult() {
                    seriesListView.visibility = View.GONE
                    listNoData.visibility = View.VISIBLE
                }

                override fun onQuerySuccess() {
                    seriesListView.visibility = View.VISIBLE
                    listNoData.visibility = View.GONE
                }

                override fun onQueryFinish() {
                    hideOperatorLoadingView()
                }
            })

        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SeriesItemBean, SeriesListItemAdapter.ViewHolder> {
            override fun onItemClick(
                holder: SeriesListItemAdapter.ViewHolder,
                item: SeriesItemBean
            ) {
                // Tapping a row opens the detail screen with that series id; onItemRender adds
                // nothing per row.
                val id = item.id
                ExoVideoDetailActivity.actionStart(this@SeriesListActivity, id)
            }

            override fun onItemRender(
                holder: SeriesListItemAdapter.ViewHolder,
                item: SeriesItemBean
            ) {
            }
        })
    }

    private fun queryFilterData() {
        // The page-level loading view covers the screen until onDone or onFailure replaces it with
        // content or the error view.
        showLoadingView()
        BelteNorFactory.getInstance().generateService().seriesFilter().enqueue(object : CommonResponseCallback<SeriesFilterBean>(SeriesFilterBean::class.java) {
            override fun onDone(baseBean: BaseBean) {
                // The cast relies on the callback having parsed the body as SeriesFilterBean, the
                // class passed to its constructor.
                filter = baseBean as SeriesFilterBean
                // On any other code the filter tabs are not built and the error view is shown.
                if (filter.code == 200) {
                    showContentView()
                    initFilterData()
                } else {
                    showErrorView()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                super.onFailure(call, t)
                showErrorView()
            }
        })
    }

    private fun showSingleDialog() {
        // Reads filter, so the sort row must not be tapped before the filter response has been
        // assigned.
        val list =
            getVideoFilterData(quickFilterString, filter.data.series_type)
        val adapter = AllCourseSheetItemAdapter(list)
        val builder = SingleChoiceBottomSheetBuilder(this)
        // The sheet is shown before the click listener is attached, and the result is used through
        // a safe call because it may be null.
        val sheetDialog = builder.setRecyclerView(
            R.id.recyclerView,
            adapter,
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            ),
            LineVerticalItemDecoration(
                resources.getColor(R.color.colorGray3), false
            )
        ).build().show()

        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<AllCourseSheetData, AllCourseSheetItemAdapter.ItemViewHolder> {
            override fun onItemClick(
                holder: AllCourseSheetItemAdapter.ItemViewHolder,
                item: AllCourseSheetData
            ) {
                sheetDialog?.dismiss()
                // Picking the row that is already active just closes the sheet and starts no
                // query.
                if (item.value == quickFilterString) {
                    return
                }
                quickFilterString = item.value
                // The sort label shows the text of the chosen row.
                sortText.text = item.text
                // An in-flight query is cancelled before the new one so the list reflects only the
                // latest choice.
                if (isShowOperatorLoadingView()) {
                    seriesListView.cancelCall()
                }
                queryVideos(true)
            }

            override fun onItemRender(
                holder: AllCourseSheetItemAdapter.ItemViewHolder,
                item: AllCourseSheetData
            ) {

            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_series_list
    }

    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.header)
        sortRoot = findViewById(R.id.sortRoot)
        sortText = findViewById(R.id.sortText)
       // Tapping the sort row opens the series-type sheet.
       sortRoot.setOnClickListener {
            showSingleDialog()
        }
        quickFilterFilterView = findViewById(R.id.quickFilterFilterView)
        seriesListView = findViewById(R.id.seriesListView)
        listNoData = findViewById(R.id.listNoData)
        // Must run after seriesListView and listNoData are bound, because its listeners use both
        // views.
        initVideoScrollView()
    }

    /**
     * Handlers run on the main thread, so they can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupBuyEvent(event: GroupBuyEvent) {
        queryVideos(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        queryVideos(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        // Only errCode 0 reloads the list; any other code is ignored.
        if (event.errCode == 0) {
            queryVideos(true)
        }
    }

    /**
     * Builds the parameters from the current state on each call; pass false when another loading
     * view already covers the screen.
     */
    fun queryVideos(isShowLoading: Boolean) {
        if (isShowLoading) {
            showOperatorLoadingView()
        }
        val params =
            HashMap<String, String?>()
        // Tab one maps to sort, two to teacher_ids, three to level and four to category_id.
        params["sort"] = filterData.typeOne
        params["teacher_ids"] = filterData.typeTwo
        params["level"] = filterData.typeThree
        params["category_id"] = filterData.typeFour
        params["series_type"] = quickFilterString
        seriesListView.query(params)
    }

    /**
     * The list query does not wait for the filter request, so the list can load even if the filter
     * request fails and shows the error view.
     */
    override fun refresh() {
        queryFilterData()
        queryVideos(false)
    }

    /**
     * Runs on every successful filter fetch, so each refresh rebuilds the data source and sets the
     * filter listener again.
     */
    fun initFilterData() {
        val dataSource = FilterDataSource().apply {
            this.setFilterTypeOneList(getTypeOne())
            this.setFilterTypeTwoList(getTypeData("two", filter.data.teachers))
            this.setFilterTypeThreeList(getTypeData("three", filter.data.level))
            this.setFilterTypeFourList(getTypeData("four", filter.data.category))
        }
        quickFilterFilterView.initData(this, dataSource, getTabList())
        // The received data replaces filterData, and a running query is cancelled before the new
        // one starts.
        quickFilterFilterView.setOnQueryVideoWithFilterDataListener { data ->
            filterData = data
            if (isShowOperatorLoadingView()) {
                seriesListView.cancelCall()
            }
            queryVideos(true)
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, so every filter begins empty.
         */
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, SeriesListActivity::class.java)
            ctx.startActivity(intent)
        }
    }
}
