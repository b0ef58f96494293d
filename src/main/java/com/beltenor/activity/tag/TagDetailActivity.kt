/*
 * Shows one tag's detail screen: a blurred 16:9 header image with the tag title and course count,
 * a four-tab filter menu, and a paged list of the tag's videos. refresh reads the tag id from the
 * intent and starts two requests together: the tag detail query and the first video query. A
 * successful detail response fills the header and builds the filter menu from the server's
 * teacher, duration and level options. Each filter change replaces the shared filterData, cancels
 * a video request still in flight, and queries again. The callbacks read the lateinit views and
 * headerAreaHeight, so they rely on initViews having run first.
 */
package com.beltenor.activity.tag

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.VideoItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.bean.RankBean
import com.beltenor.bean.TagQueryBean
import com.beltenor.bean.TagQueryData
import com.beltenor.bean.TagQueryFilter
import com.beltenor.bean.VideoItem
import com.beltenor.bean.VideoItemBean
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.data.SimpleFilterData
import com.beltenor.filter.view.SimpleFilterView
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.glide.BlurTransformation
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.VideoItemScrollView
import com.beltenor.view.space.SpaceItemVerticalDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Listens to the app bar's collapse offset so the top bar background can follow the scroll
 * position.
 */
class TagDetailActivity : StatusManagerBaseActivity(), AppBarLayout.OnOffsetChangedListener {
    /**
     * verticalOffset is zero when the bar is fully expanded and grows more negative as it
     * collapses. The code takes its absolute value, caps it at headerAreaHeight and turns it into
     * a ratio from 0 to 1. Example: with headerAreaHeight 400, an offset of -200 gives alpha 0.5,
     * and -600 is capped to 400, giving 1.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset: Int = Math.abs(verticalOffset)

        val alphaOffset: Int

        if (offset > headerAreaHeight) {
            alphaOffset = headerAreaHeight
        } else {
            alphaOffset = offset
        }

        val alpha: Float = alphaOffset * 1f / headerAreaHeight

        // Passes the ratio, two gray colors and the current titleText to the top bar. titleText
        // stays empty until the detail query succeeds.
        header.offsetChangedToUpdateHeaderBackGround(
            alpha,
            resources.getColor(R.color.colorGray1),
            resources.getColor(R.color.colorGray10),
            titleText
        )
    }

    //背景图高度减去标题栏高度
    private var headerAreaHeight: Int = 0;

    private lateinit var root: ConstraintLayout
    private lateinit var header: TopBarView;
    private lateinit var appbar: AppBarLayout
    private lateinit var backgroundThumb: ImageView;
    private lateinit var tagTitle: TextView //标签标题
    private lateinit var courseCount: TextView //课程数量
    /**
     * Given a background with rounded top corners by setShape in initViews.
     */
    private lateinit var view: View

    private lateinit var quickFilterFilterView: SimpleFilterView //筛选菜单
    private lateinit var videoList: VideoItemScrollView //视频列表
    private lateinit var noData: NestedScrollView
    /**
     * Set from the tag name on a successful detail response and passed to the header on every
     * offset change.
     */
    private var titleText: String = "";

    companion object {
        private const val INTENT_TAG_ID = "tagId"

        /**
         * Stores tagId under INTENT_TAG_ID. refresh reads it back and falls back to "" if the
         * extra is missing.
         */
        fun actionStart(ctx: Context, tagId: String) {
            val itnent: Intent = Intent(ctx, TagDetailActivity::class.java)
            itnent.putExtra(INTENT_TAG_ID, tagId)
            ctx.startActivity(itnent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tag_detail
    }

    /**
     * All views are looked up before the helpers run. initVideoThumbWidthAndHeight measures
     * header, and initVideoScrollView configures videoList.
     */
    override fun initViews() {
        super.initViews()
        root = findViewById<ConstraintLayout>(R.id.root)

        header = findViewById<TopBarView>(R.id.header)
        appbar = findViewById<AppBarLayout>(R.id.appbar)
        // Without this registration onOffsetChanged never fires and the top bar never fades.
        appbar.addOnOffsetChangedListener(this)

        val appbarConstraintLayout = findViewById<ConstraintLayout>(R.id.appbarConstraintLayout)

        backgroundThumb = findViewById<ImageView>(R.id.backgroundThumb)
        tagTitle = findViewById<TextView>(R.id.tagTitle)
        courseCount = findViewById<TextView>(R.id.courseCount)
        view = findViewById<View>(R.id.view)
        quickFilterFilterView = findViewById(R.id.quickFilterFilterView)
        videoList = findViewById<VideoItemScrollView>(R.id.videoList)
        noData = findViewById(R.id.noData)

        setShape(view)

        initVideoThumbWidthAndHeight()
        initVideoScrollView()

        // Gives the collapsible app bar content a minimum height equal to the top bar view's
        // height.
        appbarConstraintLayout.minimumHeight = AppUtils.getViewHeight(header.getTopBarView())
    }

    /**
     * Sizes the thumbnail to a 16:9 box using integer math. For example, a width of 1080 gives a
     * height of 1080*9/16 = 607. headerAreaHeight is that height minus the header's height, so
     * with a 168 px header it is 439. That value is the scroll distance over which the top bar
     * goes from clear to opaque.
     */
    private fun initVideoThumbWidthAndHeight() {
        val layoutParams: ConstraintLayout.LayoutParams =
            backgroundThumb.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = AppUtils.getNeedWidth(0)
        layoutParams.height = layoutParams.width * 9 / 16

        val height: Int = layoutParams.height

        backgroundThumb.layoutParams = layoutParams

        headerAreaHeight = height - AppUtils.getViewHeight(header)
    }

    /**
     * Starts both queries without waiting for either. The video query runs with the default
     * filterData and without the operator loading view.
     */
    override fun refresh() {
        tagId = intent.getStringExtra(INTENT_TAG_ID) ?: ""

        queryTagDetail()
        queryVideos(false)
    }

    private var tagId = ""

    /**
     * 查询标签详情
     */
    private fun queryTagDetail() {
        // The full-screen loading state stays until the callback switches to content or error.
        showLoadingView();

        BelteNorFactory.getInstance().generateService()
            .tagDetailQuery(tagId)
            .enqueue(object : CommonResponseCallback<TagQueryBean>(TagQueryBean::class.java) {
                override fun onDone(baseBean: BaseBean) {
                    val tagQueryBean = baseBean as TagQueryBean

                    // Only code 200 fills the screen. Any other code only shows the message
                    // carried in the bean.
                    if (tagQueryBean.code == 200) {
                        showContentView()
                        root.visibility = View.VISIBLE

                        val tagQueryData: TagQueryData = tagQueryBean.data

                        titleText = tagQueryData.name
                        tagTitle.text = tagQueryData.name
                        // Builds the course-count label by concatenating course_total between
                        // fixed Chinese text.
                        courseCount.text = "共" + tagQueryData.course_total + "节相关课程"

                        // Loads with the application context, keeps the source image on disk, and
                        // blurs it with BlurTransformation before it is shown as the header
                        // background.
                        Glide.with(BaseApplication.getContext())
                            .load(tagQueryData.image)
                            .asBitmap()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(
                                BlurTransformation(
                                    this@TagDetailActivity,
                                    15,
                                    2
                                )
                            )
                            .into(backgroundThumb)

                        // The filter menu is built only here, so until a detail request succeeds
                        // filterData keeps its default values.
                        initFilterData(tagQueryData.video_filters)
                    } else {
                        showMsg(tagQueryBean)
                    }
                }

                // Network failures go through the base handling first, then the error view
                // replaces the loading view.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    super.onFailure(call, t)

                    showErrorView()
                }
            })
    }

    /**
     * 查询视频列表
     */
    private fun queryVideos(isShow: Boolean) {
        // isShow is false for the first load from refresh and true for filter changes. Only the
        // true case shows the operator loading view that onQueryFinish hides.
        if (isShow) {
            showOperatorLoadingView()
        }

       // These keys must match the names makeCall reads. makeCall reads pageIndex and pageSize
       // with !!, so those two are expected to be added by videoList's own paging.
       videoList.query(HashMap<String, String>().apply {
            put("sort",filterData.typeOne)
            put("teacher_ids", filterData.typeTwo)
            put("time_zh", filterData.typeThree)
            put("level", filterData.typeFour)
            put("tag_ids", tagId)
        })
    }

    /**
     * 菜单配置
     */
    private fun getTabList(): List<FilterTabBean> {
        // Four tabs, in the same order as the four option lists set on the FilterDataSource in
        // initFilterData.
        return ArrayList<FilterTabBean>().apply {
            add(FilterTabBean("最新"))
            add(FilterTabBean("老师"))
            add(FilterTabBean("时长"))
            add(FilterTabBean("难度"))
        }
    }

    /**
     * Sort options are fixed on the client. The first one is checked by default, and each value
     * string is what reaches the request as "sort".
     */
    private fun getTypeOne(): ArrayList<RankBean> {
        val typOne: ArrayList<RankBean> = ArrayList<RankBean>()

        val rankBeanOne: RankBean = RankBean("最新", "1", true)
        val rankBeanTwo: RankBean = RankBean("热度从⾼到低", "2", false)
        val rankBeanThree: RankBean = RankBean("最多收藏", "8", false)
        val rankBeanFour: RankBean = RankBean("最多点赞", "9", false)

        typOne.add(rankBeanOne)
        typOne.add(rankBeanTwo)
        typOne.add(rankBeanThree)
        typOne.add(rankBeanFour)

        return typOne
    }

    /**
     * Shared between queryVideos, which reads it, and the filter listener, which replaces it on
     * each change.
     */
    var filterData: SimpleFilterData = SimpleFilterData()

    /**
     * Builds the option lists from the detail response's video_filters. Only the teacher list
     * keeps server ids; the duration and level lists use titles as ids.
     */
    private fun initFilterData(tagQueryFilter: TagQueryFilter) {
        val typOne: ArrayList<RankBean> = getTypeOne()
        val typeTwo: ArrayList<NameAndDataSourceBean> =
            getTypeData("two", tagQueryFilter.teachers, true)
        val typeThree: ArrayList<NameAndDataSourceBean> =
            getTypeData("three", tagQueryFilter.time_zh, false)
        val typeFour: ArrayList<NameAndDataSourceBean> =
            getTypeData("four", tagQueryFilter.level, false)

        val data: FilterDataSource = FilterDataSource()

        data.setFilterTypeOneList(typOne)
        data.setFilterTypeTwoList(typeTwo)
        data.setFilterTypeThreeList(typeThree)
        data.setFilterTypeFourList(typeFour)

        quickFilterFilterView.initData(this, data, getTabList())
        quickFilterFilterView.setOnQueryVideoWithFilterDataListener(object :
            SimpleFilterView.OnQueryVideoWithFilterDataListener {
            override fun onQueryVideoWithFilterData(data: SimpleFilterData) {
                // Replaced before re-querying so queryVideos builds its parameters from the new
                // selection.
                filterData = data;

                //还在queryVideos中，则停止网络请求
                if (isShowOperatorLoadingView) {
                    // Cancels the earlier request so its result cannot overwrite the list for the
                    // new filter.
                    videoList.cancelCall()
                }

                queryVideos(true)
            }
        })

        quickFilterFilterView.setAppBarExpandedListener(object : SimpleFilterView.AppBarExpandedListener {
                override fun onAppBarExpanded() {
                    // Collapses the app bar at once, with no animation, whenever the filter view
                    // asks for it.
                    appbar.setExpanded(false, false)
                }
            })
    }

    /**
     * Groups items into sections keyed by position. Example: positions 2, 1, 2 become, for
     * teachers, section "1" with one item followed by section "2" with two items. For the other
     * types the sections keep first-seen order, so "2" comes before "1".
     */
    private fun getTypeData(
        typeKey: String, teacherFilters: List<FilterItemBean>,
        isTeachers: Boolean
    ): ArrayList<NameAndDataSourceBean> {
        val lists = ArrayList<NameAndDataSourceBean>()
        val allMap = mutableMapOf<String, MutableList<FilterItemBean>>()

        // mutableMapOf keeps insertion order, so sorting first makes the sections follow position
        // order. position is a String, so sorting is lexicographic: "10" sorts before "2".
        if (isTeachers) {
            //它返回的 Map 遍历的顺序与原始序列相同。
            teacherFilters
                .sortedBy { filterItemBean -> filterItemBean.position }
                .groupByTo(allMap, FilterItemBean::position)
        } else {
            // Builds the same grouping by hand without sorting, so sections follow the server's
            // order.
            teacherFilters.forEach { filterItemBean ->
                val key: String = filterItemBean.position

                val list: MutableList<FilterItemBean>? = allMap[key]

                if (null == list) {
                    allMap[key] = arrayListOf<FilterItemBean>(filterItemBean)
                } else {
                    list.add(filterItemBean)
                }
            }
        }

        allMap.entries.forEach { entry ->
            val positionList = entry.value

            val filterItemBeans = ArrayList<FilterItemBean>()

            positionList.forEach { filterItemBean ->
                val id = if ("two" == typeKey) {
                    filterItemBean.id
                } else {
                    filterItemBean.title
                }

                val itemName = if ("two" == typeKey) {
                    filterItemBean.name
                } else {
                    filterItemBean.title
                }

                // Makes a new bean rather than editing the server's bean, stamping typeKey into
                // the copy.
                filterItemBeans.add(
                    FilterItemBean(
                        id,
                        itemName,
                        typeKey,
                        filterItemBean.position,
                        filterItemBean.isChecked,
                        filterItemBean.title
                    )
                )
            }

            var name: String = "";

            // The section label depends only on the position key, not on typeKey. Key "1" is
            // labelled core teachers, "2" guest teachers, and any other key gets an empty label.
            when (entry.key) {
                "1" -> {
                    name = "核心老师"
                }
                "2" -> {
                    name = "客座老师"
                }
                else -> {
                    name = ""
                }
            }

            lists.add(NameAndDataSourceBean(name, filterItemBeans))
        }

        return lists
    }

    /**
     * Turning off change animations keeps items from flashing when they are updated in place.
     */
    private fun initVideoScrollView() {
        val itemAnimator: RecyclerView.ItemAnimator? = videoList.itemAnimator

        (itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)

        // Adds 10 dp of vertical spacing between video items.
        videoList.addItemDecoration(SpaceItemVerticalDecoration(AppUtils.dip2px(10f)))

        val recycleViewAdapter: RecycleViewAdapter<VideoItem, VideoItemAdapter.ViewHolder> =
            VideoItemAdapter(this@TagDetailActivity)

        videoList.init(this, recycleViewAdapter, object : BaseScrollRecycleService<VideoItemBean>(VideoItemBean::class.java) {
            // Turns the query map into the tag video list request. Missing filter keys are sent as
            // empty strings.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return BelteNorFactory.getInstance()
                    .generateService()
                    .videoTagList(
                        params.get("pageIndex")!!,
                        params.get("pageSize")!!,
                        params.get("sort") ?: "",
                        params.get("tag_ids") ?: "",
                        params.get("time_zh") ?: "",
                        params.get("level") ?: "",
                        params.get("teacher_ids") ?: ""
                    )
            }
        });

        videoList.setRecycleViewListener(
            object : BaseScrollRecycleView.AbstractRecycleViewListener() {
                // An empty result swaps the list for the no-data view. A successful query swaps
                // them back.
                override fun onQueryNoResult() {
                    videoList.visibility = View.GONE
                    noData.visibility = View.VISIBLE
                }

                override fun onQuerySuccess() {
                    videoList.visibility = View.VISIBLE
                    noData.visibility = View.GONE
                }

                // Pairs with showOperatorLoadingView in queryVideos(true), so the spinner clears
                // whether the query found results or not.
                override fun onQueryFinish() {
                    //查询视频结束
                    hideOperatorLoadingView()
                }
            }
        )

        recycleViewAdapter.setAdapterListener(
            object :
                RecycleViewAdapter.AdapterListener<VideoItem, VideoItemAdapter.ViewHolder> {
                // Left empty on purpose: nothing extra is drawn beyond what the adapter binds.
                override fun onItemRender(
                    holder: VideoItemAdapter.ViewHolder,
                    item: VideoItem
                ) {
                }

                override fun onItemClick(
                    holder: VideoItemAdapter.ViewHolder,
                    item: VideoItem
                ) {
                    // Sub-videos open with their series id as well as their own id. Standalone
                    // videos open with the id alone.
                    if (item.is_sub_video) {
                        ExoVideoDetailActivity.actionStart(
                            this@TagDetailActivity,
                            item.series_id,
                            item.id
                        )
                    } else {
                        ExoVideoDetailActivity.actionStart(
                            this@TagDetailActivity,
                            item.id
                        )
                    }
                }
            })
    }

    /**
     * cornerRadii takes eight values, one x,y radius pair per corner, in the order top-left,
     * top-right, bottom-right, bottom-left. Only the two top corners are rounded, by 10 dp.
     */
    private fun setShape(view: View) {
        val drawable: GradientDrawable = GradientDrawable();
        val color: Int = resources.getColor(R.color.colorGray1)
        drawable.setColor(color);

        val rounded: Int = AppUtils.dip2px(10f)

        drawable.cornerRadii =
            floatArrayOf(
                //topLeft
                rounded.toFloat(), rounded.toFloat(),
                //topRight
                rounded.toFloat(), rounded.toFloat(),
                //bottomRight
                0f, 0f,
                //bottomLeft
                0f, 0f
            )

        view.background = drawable
    }
}
