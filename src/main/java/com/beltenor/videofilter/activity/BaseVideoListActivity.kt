/*
 * Base screen that lists videos under a main category, with an optional strip of sub-categories
 * and a filter bar whose choices become query parameters. refresh loads the shared filter data and
 * hands it to the subclass through initData, then resetSubCategoryData builds the strip and calls
 * initFilterData, which loads the filter bar for the current mainId and subId. Choices in the
 * filter bar or the strip end in queryVideos, which merges categoryId with the filter's own
 * category_id and starts a paged load in VideoItemScrollView. Query callbacks swap between the
 * list and the noData layout and pass the total to initVideoCount.
 */
package com.beltenor.videofilter.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.SubRecyclerViewAdapter
import com.beltenor.adapter.VideoItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.RankBean
import com.beltenor.bean.SubCategoryData
import com.beltenor.bean.VideoFilterBean
import com.beltenor.bean.VideoFilterCategories
import com.beltenor.bean.VideoItem
import com.beltenor.bean.VideoItemBean
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.data.AllCourseFilterData
import com.beltenor.filter.view.AllCourseListFilterView
import com.beltenor.utils.LayoutManager.CenterLayoutManager
import com.beltenor.utils.StringUtil
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.videofilter.VideoFilterDataManager
import com.beltenor.view.VideoItemScrollView
import com.beltenor.view.space.SpaceItemHorizontal2SpaceDecoration
import com.beltenor.view.space.SpaceItemVerticalTopNoFirstDecoration
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Subclasses supply initData, which runs after each successful filter-data load and before the
 * filter source is rebuilt, and initVideoCount, which receives the list total after every query
 * that returns or finds nothing.
 */
abstract class BaseVideoListActivity : StatusManagerBaseActivity() {

    private lateinit var filterView: AllCourseListFilterView
    private lateinit var recyclerView: VideoItemScrollView
    private lateinit var subRecyclerView: RecyclerView
    private lateinit var defaultFilterDataSource: FilterDataSource
    lateinit var videoFilterData: VideoFilterBean //主分类，筛选数据
    private lateinit var subAdapter: SubRecyclerViewAdapter
    private lateinit var noData: ConstraintLayout
    /**
     * Starts as a default AllCourseFilterData and is replaced by each filter-bar callback before
     * queryVideos reads it.
     */
    private var filterData = AllCourseFilterData()

    /**
     * Sent as the keywords parameter and also picks the default sort in refresh.
     */
    var keywords = ""

    /**
     * Matched against category ids in resetSubCategoryData and passed with subId to
     * VideoFilterDataManager to choose the filter lists.
     */
    var mainId = "-1" //第一层分类 参数id
    var subId = "-1" //第二层分类 参数id
    var mainIdString = "" //第一层分类 参数id
    private var subIdString = "" //第二层分类 参数id
    /**
     * A sub-category id picked from the strip when its field is category_id. queryVideos puts it
     * in front of the filter bar's category_id.
     */
    var categoryId = ""

    /**
     * The first tab takes the label of the checked sort entry. The other three tabs are fixed.
     */
    private fun getTabList(
        typeOneText: String
    ): MutableList<FilterTabBean> {
        val beans = mutableListOf<FilterTabBean>()
        beans.add(FilterTabBean(typeOneText))
        beans.add(FilterTabBean("老师"))
        beans.add(FilterTabBean("标签"))
        beans.add(FilterTabBean("更多"))
        return beans
    }

    /**
     * Only the first two entries depend on isNew. isNew true checks the entry with value "1" and
     * isNew false checks the entry with value "3". The remaining entries always start unchecked.
     */
    private fun getTypeOne(isNew: Boolean): ArrayList<RankBean> {
        val rankBeans: ArrayList<RankBean> = ArrayList()
        rankBeans.add(RankBean("综合", "3", !isNew))
        rankBeans.add(RankBean("最新", "1", isNew))
        rankBeans.add(RankBean("最热", "2", false))
        rankBeans.add(RankBean("最多收藏", "8", false))
        rankBeans.add(RankBean("最多点赞", "9", false))
        return rankBeans
    }

    abstract fun initData()
    abstract fun initVideoCount(total: Int)


    fun initFilterData() {
        val instance = VideoFilterDataManager.getInstance()
        // Lists two to four come from the shared manager for the current mainId and subId, so this
        // method runs again after any change to subId.
        defaultFilterDataSource.setFilterTypeTwoList(instance.getTypeTwo(mainId, subId))
        defaultFilterDataSource.setFilterTypeThreeList(instance.getTypeThree(mainId, subId))
        defaultFilterDataSource.setFilterTypeFourList(instance.getTypeFour(mainId, subId))

        // The sort list is kept in the data source. After onUpdateSortValue swaps the source, a
        // rerun shows the newly checked sort as the first tab label.
        val filterTypeOneList = defaultFilterDataSource.filterTypeOneList
        val rankBeans = mutableListOf<RankBean>()
        for (item in filterTypeOneList) {
            if (item.isChecked) {
                rankBeans.add(item)
            }
        }

        // Needs at least one checked sort entry, and the first checked entry names the first tab.
        filterView.initData(this, defaultFilterDataSource, getTabList(rankBeans[0].key))
        filterView.setOnQueryVideoWithFilterDataListener(object :
            AllCourseListFilterView.OnQueryVideoWithFilterDataListener {
            override fun onQueryVideoWithFilterData(data: AllCourseFilterData) {
                this@BaseVideoListActivity.filterData = data
                // While a loading view covers the screen, the pending request is cancelled before
                // the new query starts.
                if (isShowOperatorLoadingView) {
                    recyclerView.cancelCall()
                }
                queryVideos(true)
            }

            // 更新sort 排序方式
            override fun onUpdateSortValue(filterDataSource: FilterDataSource) {
                this@BaseVideoListActivity.defaultFilterDataSource = filterDataSource
            }
        })
        filterView.resetAll()
    }

    /**
     * Sets up the horizontal sub-category strip, the vertical paged video list and their click and
     * result callbacks.
     */
    private fun initRecyclerView() {
        (subRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        subRecyclerView.addItemDecoration(SpaceItemHorizontal2SpaceDecoration(AppUtils.dip2px(10f)))
        val centerLayoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        subRecyclerView.layoutManager = centerLayoutManager
        subAdapter = SubRecyclerViewAdapter(this)
        subRecyclerView.adapter = subAdapter
        subAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<SubCategoryData, SubRecyclerViewAdapter.ItemViewHolder> {
            override fun onItemRender(
                holder: SubRecyclerViewAdapter.ItemViewHolder,
                item: SubCategoryData
            ) {

            }

            override fun onItemClick(
                holder: SubRecyclerViewAdapter.ItemViewHolder,
                item: SubCategoryData
            ) {

                // A fresh RecyclerView.State is enough for CenterLayoutManager to scroll the
                // tapped chip toward the centre.
                val position = subAdapter.getCurrentPosition(item)
                centerLayoutManager.smoothScrollToPosition(
                    subRecyclerView,
                    RecyclerView.State(), position
                )

                subAdapter.resetCheckState(item)

                // Example: field category_id with id "-1" gives categoryId "" and subIdString "".
                // Any other field with id "42" gives subIdString "42" and categoryId "".
                subId = item.id
                if (item.field == "category_id") {
                    subIdString = ""
                    categoryId = if (item.id == "-1") "" else item.id
                } else {
                    subIdString = item.id
                    categoryId = ""
                }

                // Reloads the filter bar for the new subId. The filter bar's callback then runs
                // the query.
                initFilterData()
            }

        })

        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(SpaceItemVerticalTopNoFirstDecoration(AppUtils.dip2px(10f)))
        val videoItemAdapter = VideoItemAdapter(this)
        recyclerView.init(this, videoItemAdapter, object : BaseScrollRecycleService<VideoItemBean>(
            VideoItemBean::class.java
        ) {
            // Each filter key maps to one positional argument and a missing key becomes an empty
            // string. queryVideos never adds pageIndex and pageSize, so the params map passed in
            // must already hold them.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return BelteNorFactory.getInstance().generateService()
                    .videoPageList(
                        "" + params["pageIndex"]!!,
                        "" + params["pageSize"]!!,
                        "" + if (params["sort"] == null) "" else params["sort"]!!,
                        "" + "",
                        "" + if (params["teacher_ids"] == null) "" else params["teacher_ids"]!!,
                        "" + if (params["time_zh"] == null) "" else params["time_zh"]!!,
                        "" + if (params["level"] == null) "" else params["level"]!!,
                        "" + if (params["tool_id"] == null) "" else params["tool_id"]!!,
                        "" + if (params["category_id"] == null) "" else params["category_id"]!!,
                        "" + if (params["train_parts"] == null) "" else params["train_parts"]!!,
                        "" + if (params["tag"] == null) "" else params["tag"]!!,
                        "" + if (params["keywords"] == null) "" else params["keywords"]!!,
                        "" + if (params["main_category_id"] == null) "" else params["main_category_id"]!!,
                        "" + if (params["sub_category_id"] == null) "" else params["sub_category_id"]!!
                    )
            }
        })
        recyclerView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            // Both finish and fail clear only the operator loading view, not the list state.
            override fun onQueryFinish() {
                hideOperatorLoadingView()
            }

            override fun onQueryFail() {
                hideOperatorLoadingView()
            }

            override fun onQuerySuccess() {
                // INVISIBLE keeps the list's layout space while noData shows, and the same total
                // goes to the subclass either way.
                recyclerView.visibility = View.VISIBLE
                noData.visibility = View.INVISIBLE
                initVideoCount(this@BaseVideoListActivity.recyclerView.total)
            }

            override fun onQueryNoResult() {
                recyclerView.visibility = View.INVISIBLE
                noData.visibility = View.VISIBLE
                initVideoCount(this@BaseVideoListActivity.recyclerView.total)
            }
        })
        videoItemAdapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<VideoItem, VideoItemAdapter.ViewHolder> {
            override fun onItemRender(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {

            }

            // Tapping a video opens the detail screen with that item's id.
            override fun onItemClick(holder: VideoItemAdapter.ViewHolder, item: VideoItem) {
                ExoVideoDetailActivity.actionStart(this@BaseVideoListActivity, item.id)
            }
        })
    }

    /**
     * The views must be found before initRecyclerView, which uses every one of them.
     */
    override fun initViews() {
        super.initViews()
        subRecyclerView = findViewById(R.id.subRecyclerView)
        filterView = findViewById(R.id.filterView)
        recyclerView = findViewById(R.id.recyclerView)
        noData = findViewById(R.id.noData)
        setShape(
            filterView,
            R.color.colorGray2,
            R.color.colorGray2,
            15f,
            15f,
            0f,
            0f
        )
        initRecyclerView()
    }

    /**
     * isShowLoading controls only the overlay, and the query always runs.
     */
    fun queryVideos(isShowLoading: Boolean) {
        if (isShowLoading) showOperatorLoadingView()
        // Example: categoryId "12" with filter category_id "5,7" sends "12,5,7". An empty
        // categoryId sends "5,7". An empty filter value sends "12".
        val category_id = if (categoryId.isNotEmpty()) {
            if (filterData.category_id.isNotEmpty()) {
                categoryId + "," + filterData.category_id
            } else {
                categoryId
            }
        } else {
            filterData.category_id
        }

        val param = HashMap<String, String>()
        param["sort"] = filterData.rank
        param["teacher_ids"] = filterData.teacher_ids
        param["time_zh"] = filterData.time_zh
        param["level"] = filterData.level
        param["category_id"] = category_id
        param["train_parts"] = filterData.train_parts
        param["tag"] = filterData.tag
        param["tool_id"] = filterData.tool_id
        param["keywords"] = keywords
        param["main_category_id"] = mainIdString
        param["sub_category_id"] = subIdString
        // Every key is always put, even when its value is empty, so makeCall sees empty strings
        // rather than missing keys.
        recyclerView.query(param)
    }

    /**
     * Shows the full-page loading view, then either builds the screen from the fetched data or
     * shows the error view on either failure callback.
     */
    override fun refresh() {
        VideoFilterDataManager.getInstance()
            .getDataSource(object : VideoFilterDataManager.OnQuerySuccessListener {
                override fun onQueryBefore() {
                    showLoadingView()
                }

                override fun onQuerySuccess(videoFilterBean: VideoFilterBean) {
                    showContentView()
                    videoFilterData = videoFilterBean
                    initData()
                    // A new FilterDataSource drops any sort chosen earlier, and its sort list is
                    // decided by whether keywords is empty.
                    defaultFilterDataSource = FilterDataSource()
                    if (StringUtil.isEmpty(keywords)) { //搜索关键字没有使用综合排序
                        defaultFilterDataSource.setFilterTypeOneList(getTypeOne(true))
                    } else {
                        defaultFilterDataSource.setFilterTypeOneList(getTypeOne(false))
                    }
                    resetSubCategoryData()
                }

                override fun onQueryFail() {
                    showErrorView()
                }

                override fun onQueryFailure() {
                    showErrorView()
                }
            })
    }

    /**
     * Rebuilds the strip for mainId and resets the sub-category state to its defaults, then
     * reloads the filter bar.
     */
    fun resetSubCategoryData() {
        val categories = videoFilterData.data.categories
        var mainCategoryData: MutableList<VideoFilterCategories> = mutableListOf()
        for (item in categories) {
            if (item.id == mainId) {
                mainCategoryData.add(item)
            }
        }
        // Relies on mainId matching at least one category and uses the first match.
        val categories1 = mainCategoryData[0]

        val sub_categories = categories1.sub_categories
        val showSub = categories1.show_sub
        // The strip shows only when show_sub is set and there are at least two sub-categories.
        // Otherwise it is GONE, but the ids below are still reset.
        if (showSub && sub_categories.size > 1) {
            val list = mutableListOf<SubCategoryData>()
            for (i in 0 until sub_categories.size) {
                val categoriesSub = sub_categories[i]
                list.add(
                    if (categoriesSub.id == "-1") {
                        SubCategoryData(
                            categoriesSub.id,
                            categoriesSub.title,
                            categoriesSub.field, true
                        )
                    } else {
                        SubCategoryData(
                            categoriesSub.id,
                            categoriesSub.title,
                            categoriesSub.field, false
                        )
                    }
                )
            }

            subRecyclerView.visibility = View.VISIBLE
            subAdapter.reset(list)
        } else {
            subRecyclerView.visibility = View.GONE
        }

        // Resets the strip selection and the query parameters together, so the next query uses
        // only the main category and the filter bar.
        subId = "-1"
        subIdString = ""
        categoryId = ""
        subRecyclerView.scrollToPosition(0)
        // The list is not queried directly here. The first query comes from the filter bar's
        // callback that initFilterData registers.
        initFilterData()
    }

}
