/*
 * Shows the videos collected in one group, or in all groups, with search, four filter tabs, a
 * group switcher, batch management and a random pick. The screen's state is groupId, groupText,
 * videoCount and type. refresh seeds them from the JSON extra or the shared total, and
 * resetTitleData works them out again when groups change. Every query passes groupId, keywords and
 * filterData through queryVideos into videoScrollView, whose makeCall turns the map into
 * videoPageListGet arguments. managerCourseOperator and cancelOperator move the adapter into and
 * out of edit mode, showing and hiding the same set of views in opposite ways. EventBus events and
 * the group data source listener keep the list and the title in step with changes made elsewhere.
 */
package com.beltenor.collect.activity

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.CollectItemAdapter
import com.beltenor.adapter.bottomsheet.GroupIdSheetItemAdapter
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BatchCancelVideoCollectBean
import com.beltenor.bean.BoolBean
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.bean.RankBean
import com.beltenor.bean.SingleChoiceDialogData
import com.beltenor.bean.VideoCollectFilterBean
import com.beltenor.bean.VideoCollectFilterData
import com.beltenor.bean.VideoCollectGroupBean
import com.beltenor.bean.VideoCollectGroupItem
import com.beltenor.bean.VideoCollectItemBean
import com.beltenor.bean.VideoPageListBean
import com.beltenor.collect.CollectDialogUtil
import com.beltenor.collect.VideoCollectGroupDataSource
import com.beltenor.collect.view.CollectManagerView
import com.beltenor.collect.view.CollectSearchView
import com.beltenor.collect.view.hideInput
import com.beltenor.collect.view.showInput
import com.beltenor.event.VideoCollectEvent
import com.beltenor.event.VideoCollectGroupChangeEvent
import com.beltenor.event.VideoCollectGroupDeleteEvent
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.TagBaseFilterView
import com.beltenor.filter.data.CollectFilterData
import com.beltenor.filter.view.CollectFilterView
import com.beltenor.singleton.VideoCollectFilterSingleTon
import com.beltenor.utils.StringUtil
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.prompt.PromptBottomSheetBuilder
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.VideoScrollView
import com.beltenor.view.player.TriangleView
import com.beltenor.view.space.LineVerticalItemDecoration
import com.google.android.material.appbar.AppBarLayout
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

import java.util.ArrayList
import java.util.Random

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * These values match the strings that type holds and that setMoreDataAndShowDialog switches on,
 * though the code below compares against the literals directly.
 */
const val COLLECT_TYPE_ALL = "all"
const val COLLECT_TYPE_DEFAULT = "default"
const val COLLECT_TYPE_CUSTOMIZE = "customize"

class MyCollectListActivity : StatusManagerBaseActivity(), View.OnClickListener {

    lateinit var adapter: CollectItemAdapter

    private lateinit var header: TopBarWithAddView
    private lateinit var more: ImageView
    private lateinit var cancel: TextView
    private lateinit var groupRoot: ConstraintLayout
    private lateinit var groupTextAndCount: TextView
    private lateinit var triangleView: TriangleView
    private lateinit var appbar: AppBarLayout
    private lateinit var collectSearchViewRoot: ConstraintLayout
    private lateinit var collectSearchView: CollectSearchView
    private lateinit var collectFilterView: CollectFilterView
    lateinit var videoScrollView: VideoScrollView
    private lateinit var noData: ConstraintLayout
    private lateinit var randomPractiseRoot: LinearLayout
    lateinit var collectManagerView: CollectManagerView
    lateinit var videoCollectGroupDataSource: VideoCollectGroupDataSource

    /**
     * Empty means all collections; otherwise it is the id of the group shown. It is sent as
     * group_id on every query and marks the selected row in the group sheet.
     */
    var groupId: String = ""
    /**
     * Shown in the title. When it is zero, entering management mode and keyword searches both do
     * nothing.
     */
    private var videoCount: Int = 0


    private var keywords = ""
    private var groupText = "全部收藏"
    /**
     * One of all, default or customize. It decides which actions setMoreDataAndShowDialog offers
     * and how onVideoCollectGroupChangeEvent treats moved videos.
     */
    private var type = "all"
    /**
     * Replaced on each callback from collectFilterView; the default instance is used for queries
     * made before any filter is chosen.
     */
    private var filterData = CollectFilterData()
    /**
     * Kept so that backOperator can cancel a pending group deletion when the screen is left.
     */
    private var deleteCall: Call<ResponseBody>? = null

    /**
     * Registered in refresh and removed in onDestroy. Each data change rebuilds the title from the
     * new group list.
     */
    private val videoCollectListener =
        object : VideoCollectGroupDataSource.OnDataChangedNotifyListener {
            override fun dataChangedNotify(videoCollectGroupBean: VideoCollectGroupBean) {
                resetTitleData(videoCollectGroupBean.data)
            }
        }

    /**
     * Shared by the header back button and the system back key. A press while editing only leaves
     * edit mode; only a press outside edit mode closes the screen.
     */
    private fun backOperator() {
        if (adapter.editStatus) {
            cancelOperator()
        } else {
            deleteCall?.cancel()
            super.onBackPressed()
        }

    }

    /**
     * Cancels the collection of the given videos in one request, joining the ids with commas. On
     * success the shared group data is updated from the response. Other codes show the server
     * message and leave the rows as they are.
     */
    private fun batchCancelVideoCollect(idList: List<String>) {
        this.showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                val belteNorService = BelteNorFactory.getInstance().generateService()
                val ids = AppUtils.listToString(idList, ",")
                belteNorService.batchCancelVideoCollect(ids)
                    .enqueue(object :
                        CommonResponseCallback<BatchCancelVideoCollectBean>(BatchCancelVideoCollectBean::class.java) {
                        override fun onDone(baseBean: BaseBean) {
                            val bean = baseBean as BatchCancelVideoCollectBean
                            if (bean.code == 200) {
                                videoCollectGroupDataSource.cancelCollectUpdateCollectGroup(bean)
                                // When fewer than ten rows would remain, the list is reloaded and
                                // edit mode ends; for example, 12 rows with 5 cancelled leaves 7,
                                // so the page is queried again. Otherwise the checked rows are
                                // removed locally and the manage bar counts are refreshed, and
                                // edit mode stays on.
                                if (adapter.dataSource.size - idList.size < 10) {
                                    queryVideos()
                                    cancelOperator()
                                } else {
                                    adapter.removeItems()
                                    val checkedCount = adapter.checkedCount
                                    collectManagerView.updateCancelCollectStatus(
                                        checkedCount, adapter.itemCount,
                                        "取消收藏"
                                    )
                                }
                            } else {
                                showMsg(bean)
                            }
                        }

                        override fun onAlways(baseBean: BaseBean?) {
                            this@MyCollectListActivity.hideOperatorLoadingView()
                        }
                    })
            }

            override fun onFailure(t: Throwable?) {
                this@MyCollectListActivity.hideOperatorLoadingView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                // Without a login, run never executes, so the loading view shown above is hidden
                // here.
                if (!isLogin) {
                    this@MyCollectListActivity.hideOperatorLoadingView()
                }
            }
        })
    }

    /**
     * Undoes managerCourseOperator view by view. It also resets the manage bar's checked state
     * before taking the adapter out of edit mode.
     */
    fun cancelOperator() {
        videoScrollView.enable()
        triangleView.visibility = View.VISIBLE
        more.visibility = View.VISIBLE
        collectSearchViewRoot.visibility = View.VISIBLE
        collectFilterView.visibility = View.VISIBLE
        randomPractiseRoot.visibility = View.VISIBLE
        collectManagerView.visibility = View.GONE
        collectManagerView.resetCancelCollectStatus("取消收藏")
        cancel.visibility = View.GONE
        adapter.setEditState(false)
    }

    /**
     * Builds the group sheet rows: first an all-collections row with an empty id, then one row per
     * group in input order. The selected flag marks the current group. With groupId empty, only
     * the first row is selected; with groupId equal to the second group's id, only that group's
     * row is. Two groups give three rows.
     */
    private fun covertToVideoCollectItemBean(
        allCount: Int,
        data: List<VideoCollectGroupItem>
    ): List<VideoCollectItemBean> {
        val list = ArrayList<VideoCollectItemBean>()
        list.add(
            VideoCollectItemBean(
                VideoCollectGroupItem("", "", "全部收藏", allCount, "", ""),
                groupId.isEmpty()
            )
        )
        for (videoCollectGroupItem in data) {
            if (groupId.isEmpty()) {
                list.add(VideoCollectItemBean(videoCollectGroupItem, false))
            } else {
                if (videoCollectGroupItem.id == groupId) {
                    list.add(VideoCollectItemBean(videoCollectGroupItem, true))
                } else {
                    list.add(VideoCollectItemBean(videoCollectGroupItem, false))
                }
            }
        }
        return list
    }

    /**
     * Deletes the current group on the server. On success the shared data source drops it, a
     * VideoCollectGroupDeleteEvent carries the id to other subscribers, and the screen closes.
     * Other codes show the server message.
     */
    private fun deleteGroup() {

        this.showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                // Stored in deleteCall before enqueue so that backOperator can cancel it.
                deleteCall = BelteNorFactory.getInstance().generateService()
                    .deleteVideoCollectGroup(groupId)
                deleteCall
                    ?.enqueue(object : CommonResponseCallback<BoolBean>(BoolBean::class.java) {
                        override fun onDone(baseBean: BaseBean) {
                            val bean = baseBean as BoolBean
                            if (bean.code == 200) {
                                videoCollectGroupDataSource.deleteCollectGroup(groupId)
                                EventBus.getDefault().post(VideoCollectGroupDeleteEvent(groupId))
                                finish()

                            } else {
                                showMsg(bean)
                            }
                        }

                        override fun onAlways(baseBean: BaseBean?) {
                            this@MyCollectListActivity.hideOperatorLoadingView()
                        }
                    })

            }

            override fun onFailure(t: Throwable?) {
                this@MyCollectListActivity.hideOperatorLoadingView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    this@MyCollectListActivity.hideOperatorLoadingView()
                }
            }
        })
    }

    /**
     * Tab titles, in the same order as the four filter lists set in initFilterData.
     */
    private fun getTabList(): List<FilterTabBean> {
        val list = ArrayList<FilterTabBean>()
        list.add(FilterTabBean("最近添加"))
        list.add(FilterTabBean("老师"))
        list.add(FilterTabBean("类型"))
        list.add(FilterTabBean("筛选"))
        return list
    }

    /**
     * The fourth tab holds three separate lists, level, duration and trained body parts, each
     * taken straight from the filter response.
     */
    private fun getTypeFour(filter: VideoCollectFilterData): ArrayList<NameAndDataSourceBean> {
        val level = filter.level
        val time_zh = filter.time_zh
        val trainParts = filter.train_parts
        val levelBean = NameAndDataSourceBean("难度", level, false, "")
        val timeBean = NameAndDataSourceBean("时长", time_zh, false, "")
        val trainPartsBean = NameAndDataSourceBean("练习部位", trainParts, false, "")
        val list = ArrayList<NameAndDataSourceBean>()
        list.add(levelBean)
        list.add(timeBean)
        list.add(trainPartsBean)
        return list
    }

    /**
     * Sort choices for the first tab. The second field is the rank code, and only the first entry
     * starts selected.
     */
    private fun getTypeOne(): ArrayList<RankBean> {
        val list = ArrayList<RankBean>()
        val latestAdd = RankBean("最近添加", "1", true)
        val earliestAdded = RankBean("最早添加", "2", false)
        val mostPractise = RankBean("练习最多", "3", false)
        val leastPractice = RankBean("练习最少", "4", false)
        list.add(latestAdd)
        list.add(earliestAdded)
        list.add(mostPractise)
        list.add(leastPractice)
        return list
    }

    /**
     * The category tab has one untitled section holding every category.
     */
    private fun getTypeThree(category: List<FilterItemBean>): ArrayList<NameAndDataSourceBean> {
        val itemBeanList = category
        val list = ArrayList<NameAndDataSourceBean>()
        val nameAndDataSourceBean = NameAndDataSourceBean("", itemBeanList)
        list.add(nameAndDataSourceBean)
        return list
    }

    /**
     * Splits teachers into two sections by position. A position equal to 1 goes to the first
     * section; any other value, including empty, goes to the second. Input order is kept.
     */
    private fun getTypeTwo(teachers: List<FilterItemBean>): ArrayList<NameAndDataSourceBean> {
        val itemBeanList = teachers
        val hotBeanList = ArrayList<FilterItemBean>()
        val locationBeanList = ArrayList<FilterItemBean>()
        for (teacherBean in itemBeanList) {
            if (teacherBean.position == "1") {
                hotBeanList.add(teacherBean)
            } else {
                locationBeanList.add(teacherBean)
            }
        }
        val hotBean = NameAndDataSourceBean("核心老师", hotBeanList)
        val locationBean = NameAndDataSourceBean("客座老师", locationBeanList)
        val list = ArrayList<NameAndDataSourceBean>()
        list.add(hotBean)
        list.add(locationBean)
        return list
    }

    /**
     * Builds the four filter tabs from the server's filter data and wires the view's callbacks.
     * Each filter change replaces filterData and runs a new query, first cancelling the running
     * one if the loading view is still shown.
     */
    private fun initFilterData(filter: VideoCollectFilterData) {
        val filterDataSource = FilterDataSource()
        filterDataSource.setFilterTypeOneList(getTypeOne())
        filterDataSource.setFilterTypeTwoList(getTypeTwo(filter.teachers))
        filterDataSource.setFilterTypeThreeList(getTypeThree(filter.category))
        filterDataSource.setFilterTypeFourList(getTypeFour(filter))
        collectFilterView.initData(this, filterDataSource, getTabList())
        collectFilterView.setOnQueryVideoWithFilterDataListener(object :
            CollectFilterView.OnQueryVideoWithFilterDataListener {
            override fun onQueryVideoWithFilterData(data: CollectFilterData) {
                filterData = data
                if (this@MyCollectListActivity.isShowOperatorLoadingView) {
                    videoScrollView.cancelCall()
                }
                queryVideos()
            }
        })
        collectFilterView.setAppBarExpandedListener(object : TagBaseFilterView.AppBarExpandedListener {
            override fun onAppBarExpanded() {
                // Collapses the app bar, without animation, when the filter view asks for it.
                appbar.setExpanded(false, false)
            }
        })
    }

    private fun initTopHeaderView() {
        val layoutInflater = LayoutInflater.from(this)
        val rightMoreCancel = layoutInflater.inflate(R.layout.view_right_more_cancel, null)
        more = rightMoreCancel.findViewById<ImageView>(R.id.more)
        cancel = rightMoreCancel.findViewById<TextView>(R.id.cancel)

        // These ids pick which children of rightMoreCancel get the listener stored under the same
        // id.
        val listId = ArrayList<Int>()
        listId.add(R.id.more)
        listId.add(R.id.cancel)

        val listener = SparseArray<TopBarView.OnViewClickListener>()
        listener.put(R.id.more, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                this@MyCollectListActivity.setMoreDataAndShowDialog()
            }
        })
        listener.put(R.id.cancel, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                this@MyCollectListActivity.cancelOperator()
            }
        })
        header.setRightAddViewAndClickListener(rightMoreCancel, listId, listener, false)

    }

    /**
     * Sets up the paged video list. makeCall maps the query map onto the videoPageListGet
     * arguments. pageIndex and pageSize must be present, because !! throws on null; every other
     * missing key becomes an empty string. The fixed collect-v2 value sits between keywords and
     * group_id.
     */
    private fun initVideoScrollView() {
        adapter = CollectItemAdapter()
        //去掉删除和更改时， item出现动画
        val itemAnimator = videoScrollView.itemAnimator as DefaultItemAnimator
        itemAnimator.supportsChangeAnimations = false

        videoScrollView.init(
            this,
            adapter,
            object :
                BaseScrollRecycleService<VideoPageListBean>(VideoPageListBean::class.java) {
                override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                    return BelteNorFactory.getInstance().generateService()
                        .videoPageListGet(
                            "" + params["pageIndex"]!!,
                            "" + params["pageSize"]!!,
                            if (params["sort"] == null) "" else "" + params["sort"],
                            "",
                            if (params["teacher_ids"] == null) "" else "" + params["teacher_ids"],
                            if (params["time_zh"] == null) "" else "" + params["time_zh"],
                            if (params["level"] == null) "" else "" + params["level"],
                            if (params["category_id"] == null) "" else "" + params["category_id"],
                            if (params["train_parts"] == null) "" else "" + params["train_parts"],
                            "",
                            if (params["keywords"] == null) "" else "" + params["keywords"],
                            "collect-v2",
                            if (params["group_id"] == null) "" else "" + params["group_id"]
                        )
                }
            })

        // onQueryFinish hides the loading view that queryVideos shows. An empty result swaps the
        // list for the empty view and hides the random pick button.
        videoScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                this@MyCollectListActivity.showContentView()
                videoScrollView.visibility = View.VISIBLE
                noData.visibility = View.GONE
                randomPractiseRoot.visibility = View.VISIBLE
            }

            override fun onQueryFail() {
                this@MyCollectListActivity.showErrorView()
            }

            override fun onQueryNoResult() {
                this@MyCollectListActivity.showContentView()
                videoScrollView.visibility = View.GONE
                noData.visibility = View.VISIBLE
                randomPractiseRoot.visibility = View.GONE
            }

            override fun onQueryFinish() {
                this@MyCollectListActivity.hideOperatorLoadingView()
            }
        })

        adapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<VideoPageListBean.Data.Item, CollectItemAdapter.CommentViewHolder> {
            override fun onItemRender(
                holder: CollectItemAdapter.CommentViewHolder,
                item: VideoPageListBean.Data.Item
            ) {
            }

            // In edit mode a tap toggles the row's checkbox and refreshes the manage bar counts;
            // otherwise it opens the video.
            override fun onItemClick(
                holder: CollectItemAdapter.CommentViewHolder,
                item: VideoPageListBean.Data.Item
            ) {
                if (adapter.editStatus) {
                    adapter.changeCheckBoxState(item)
                    val checkedCount = adapter.checkedCount
                    collectManagerView.updateCancelCollectStatus(
                        checkedCount,
                        adapter.itemCount,
                        "取消收藏"
                    )
                } else {
                    ExoVideoDetailActivity.actionStart(
                        this@MyCollectListActivity,
                        item.id
                    )
                }

            }
        })
    }

    /**
     * Enters edit mode. Scrolling is turned off, the search, filter, random pick and header more
     * views are hidden, and the manage bar and cancel button appear.
     */
    private fun managerCourseOperator() {
        videoScrollView.disable()
        triangleView.visibility = View.GONE
        more.visibility = View.GONE
        collectSearchViewRoot.visibility = View.GONE
        collectFilterView.visibility = View.GONE
        randomPractiseRoot.visibility = View.GONE
        collectManagerView.visibility = View.VISIBLE
        cancel.visibility = View.VISIBLE
        adapter.setEditState(true)
    }

    /**
     * Shows the loading view before querying; onQueryFinish in the list listener hides it. The map
     * carries only filters, group and keywords. makeCall also reads pageIndex and pageSize, which
     * are not put here.
     */
    fun queryVideos() {
        showOperatorLoadingView()
        val params = HashMap<String, String>()
        params["sort"] = filterData.rank
        params["teacher_ids"] = filterData.teacher_ids
        params["time_zh"] = filterData.time_zh
        params["level"] = filterData.level
        params["category_id"] = filterData.category_id
        params["train_parts"] = filterData.train_parts
        params["group_id"] = groupId
        params["keywords"] = keywords
        videoScrollView.query(params)
    }

    /**
     * 如果用户删除所在的分组，下次点的时候
     */
    fun resetTitleData(data: List<VideoCollectGroupItem>) {
        // Looks up the current group in the new list. If it is not there, the screen falls back to
        // all collections with the shared total. If it is found, the name, count and type are
        // refreshed, and is_default equal to 1 means default.
        var index = -1
        for (i in data.indices) {
            val item = data[i]
            if (item.id == groupId) {
                index = i
                break
            }
        }

        if (index == -1) {
            groupId = ""
            groupText = "全部收藏"
            videoCount = videoCollectGroupDataSource.getVideoCollectTotalCount()
            type = "all"
        } else {
            val item = data[index]
            groupId = item.id
            groupText = item.name
            videoCount =item.total
            type = if (item.is_default == "1")  "default" else "customize"
        }

        updateTitleText()
    }

    /**
     * type== all 选择出现管理课程
     * type==default=收藏  出现管理课程
     * type==customize 收藏出现管理课程，重命名，删除
     */
    private fun setMoreDataAndShowDialog() {
        // Entries are added in the order they are shown. all and default both get only the manage
        // entry; customize adds rename and delete after it. Any other type leaves the list empty.
        val list = ArrayList<SingleChoiceDialogData>()
        when (type) {
            "all" -> {
                list.add(
                    SingleChoiceDialogData(
                        "管理课程", "managerCourse", AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), false,
                        false
                    )
                )
            }
            "default" -> {
                list.add(
                    SingleChoiceDialogData(
                        "管理课程", "managerCourse", AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), false,
                        false
                    )
                )
            }
            "customize" -> {
                list.add(
                    SingleChoiceDialogData(
                        "管理课程", "managerCourse", AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), false,
                        false
                    )
                )
                list.add(
                    SingleChoiceDialogData(
                        "重命名分组", "rename", AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), false,
                        false
                    )
                )
                list.add(
                    SingleChoiceDialogData(
                        "删除分组", "delete", AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), AppUtils.dip2px(14f),
                        this.resources.getColor(R.color.color609), false,
                        false
                    )
                )
            }
        }
        // Declared before the build so the cancel lambda can refer to it. The lambda reads it on
        // click, after show has assigned it.
        var dialog: AppCompatDialog? = null

        val singleChoiceBottomSheetBuilder = BaseBottomSheetBuilder()
            .setContext(this)
            .setLayoutResource(R.layout.dialog_bottom_single)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setTheme(R.style.BottomSheetStyle)

        val singleChoiceDialogItemAdapter = SingleChoiceDialogItemAdapter(list)
        dialog = SingleChoiceBottomSheetBuilder(builder = singleChoiceBottomSheetBuilder)
            .setCancel(R.id.cancel, AppUtils.dip2px(14f), this.resources.getColor(R.color.color609)
            ) { v -> dialog?.dismiss() }.setRecyclerView(
                R.id.recyclerView, singleChoiceDialogItemAdapter, LinearLayoutManager(
                    this,
                    LinearLayout.VERTICAL, false
                )
                , LineVerticalItemDecoration(this.resources.getColor(R.color.colorGray3), false)
            )
            .build()
            .show()

        singleChoiceDialogItemAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SingleChoiceDialogData, SingleChoiceDialogItemAdapter.ViewHolder> {
            override fun onItemRender(
                holder: SingleChoiceDialogItemAdapter.ViewHolder,
                item: SingleChoiceDialogData
            ) {
            }

            override fun onItemClick(
                holder: SingleChoiceDialogItemAdapter.ViewHolder,
                item: SingleChoiceDialogData
            ) {
                // manage does nothing while videoCount is zero. rename opens the edit screen with
                // the current name and id. delete asks for confirmation in a second sheet, whose
                // button runs deleteGroup.
                when (item.value) {
                    "managerCourse" -> {
                        if (videoCount > 0) {
                            managerCourseOperator()
                        }
                    }
                    "rename" -> {
                        CollectCreateAndUpdateActivity.actionStart(
                            this@MyCollectListActivity, "renameCollectGroup"
                            , groupText, groupId
                        )
                    }
                    "delete" -> {
                        val list = ArrayList<String>()
                        list.add("分组删除后不可恢复，其中的课程 将⾃动取消收藏，确定删除?")
                        // This dialog shadows the outer one inside the delete branch. The confirm
                        // button therefore closes the prompt, while the line after the when closes
                        // the choice sheet.
                        var dialog: AppCompatDialog? = null
                        val promptBottomSheetBuilder = PromptBottomSheetBuilder(
                            this@MyCollectListActivity
                        )
                            .setTitle("温馨提示")
                            .setBottom(
                                goText = "删除",
                                listener = object : View.OnClickListener {
                                    override fun onClick(view:View) {
                                        dialog?.dismiss()
                                        deleteGroup()
                                    }
                                }
                            )
                            .setRecyclerView(list)
                            .build()
                        dialog = promptBottomSheetBuilder.show()
                    }
                }
                // Every choice closes the choice sheet, delete included, whose prompt has just
                // been opened.
                dialog?.dismiss()
            }
        })

    }

    /**
     * Lets the user switch groups. Picking the current group only closes the sheet. Picking
     * another sets groupId, works out the title data again from the same group list, cancels any
     * running query and queries again.
     */
    private fun showSingleDialog(
        allCount: Int,
        groupBean: VideoCollectGroupBean
    ) {
        val adapter = GroupIdSheetItemAdapter(
            covertToVideoCollectItemBean(
                allCount,
                groupBean.data
            )
        )

        val dialog = SingleChoiceBottomSheetBuilder(this)
            .setRecyclerView(
                R.id.recyclerView, adapter, LinearLayoutManager(
                    this,
                    LinearLayout.VERTICAL, false
                )
                , LineVerticalItemDecoration(this.resources.getColor(R.color.colorGray3), false)
            )
            .build()
            .show()

        adapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<VideoCollectItemBean, GroupIdSheetItemAdapter.ItemViewHolder> {
            override fun onItemRender(
                holder: GroupIdSheetItemAdapter.ItemViewHolder,
                item: VideoCollectItemBean
            ) {
            }

            override fun onItemClick(
                holder: GroupIdSheetItemAdapter.ItemViewHolder,
                item: VideoCollectItemBean
            ) {
                dialog?.dismiss()
                if (item.groupItem.id == groupId)
                    return

                groupId = item.groupItem.id

                // Must come after groupId is set, because it searches the list for that id. The
                // all-collections row has an empty id, so unless a group also has an empty id,
                // this falls back to all collections.
                resetTitleData(groupBean.data)
                if (this@MyCollectListActivity.isShowOperatorLoadingView) {
                    videoScrollView.cancelCall()
                }
                queryVideos()
            }
        })

    }

    override fun initViews() {
        super.initViews()

        header = findViewById<TopBarWithAddView>(R.id.header)

        groupRoot = findViewById<ConstraintLayout>(R.id.groupRoot)
        groupRoot.setOnClickListener(this)


        groupTextAndCount =
            findViewById<TextView>(R.id.groupTextAndCount)

        triangleView = findViewById<TriangleView>(R.id.triangleView)
        appbar = findViewById<AppBarLayout>(R.id.appbar)
        collectSearchViewRoot = findViewById<ConstraintLayout>(R.id.collectSearchViewRoot)

        collectSearchView =
            findViewById<CollectSearchView>(R.id.collectSearchView)
        collectFilterView = findViewById<CollectFilterView>(R.id.collectFilterView)
        videoScrollView = findViewById<VideoScrollView>(R.id.videoScrollView)
        noData = findViewById<ConstraintLayout>(R.id.noData)
        randomPractiseRoot = findViewById<LinearLayout>(R.id.randomPractiseRoot)
        randomPractiseRoot.setOnClickListener(this)

        collectManagerView =
            findViewById<CollectManagerView>(R.id.collectManagerView)

        randomPractiseRoot.setOvalShape(R.color.colorGray10, 70f)

        initTopHeaderView()

        initVideoScrollView()

        // A keyword search is ignored while videoCount is zero. Otherwise it runs on the UI thread
        // and cancels a running query before starting a new one.
        collectSearchView.setOnEditSearchListener(object : CollectSearchView.OnEditSearchListener {
            override fun onCancelHideInput(ed: EditText) {
                this@MyCollectListActivity.hideInput()
            }

            override fun onClearShowInput(ed: EditText) {
                ed.showInput(this@MyCollectListActivity)
            }

            override fun onEditSearch(keywordText: String) {
                this@MyCollectListActivity.keywords = keywordText
                if (videoCount > 0) {
                    runOnUiThread {
                        if (this@MyCollectListActivity.isShowOperatorLoadingView) {
                            videoScrollView.cancelCall()
                        }
                        queryVideos()
                    }
                }
            }

            override fun onTextViewClick(keywordText: String) {
            }
        })

        /**
         * 批量管理
         */
        collectManagerView.setOnCallBackListener(object : CollectManagerView.OnCallBackListener {
            // Selects all rows or none, then refreshes the manage bar counts.
            override fun onCheck(isChecked: Boolean) {
                if (isChecked) {
                    adapter.selectAll()
                } else {
                    adapter.unSelectAll()
                }
                val checkedCount = adapter.checkedCount
                collectManagerView.updateCancelCollectStatus(
                    checkedCount, adapter.itemCount,
                    "取消收藏"
                )
            }

            // Opens CollectDialogUtil with the checked video ids and the default group id to move
            // them; nothing happens when no rows are checked.
            override fun onLeft() {
                val checkedCount = adapter.checkedCount
                if (checkedCount == 0) {
                    return
                }
                val checkedItemIdList = adapter.checkedItemIdList
                val collectDialogUtil = CollectDialogUtil()
                val videoItems = AppUtils.listToString(checkedItemIdList, ",")
                collectDialogUtil.openDialog(
                    this@MyCollectListActivity,
                    videoItems,
                    videoCollectGroupDataSource.getDefaultGroupId(),
                    false,
                    "change"
                )
            }

            // Cancels collection of the checked videos; nothing happens when no rows are checked.
            override fun onRight() {
                val checkedCount = adapter.checkedCount
                if (checkedCount == 0) {
                    return
                }
                val checkedItemIdList = adapter.checkedItemIdList
                batchCancelVideoCollect(checkedItemIdList)
            }
        })

        header.setOnBackClickListener(object : TopBarView.OnBackClickListener {
            override fun onBackClick() {
                this@MyCollectListActivity.backOperator()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Ignored in edit mode. Otherwise the groups are fetched and the sheet opens with the
            // shared total as the all-collections count.
            R.id.groupRoot -> {
                if (adapter.editStatus) {
                    return
                }

                videoCollectGroupDataSource.setBaseActivity(this)
                val groupDataSource = videoCollectGroupDataSource
                videoCollectGroupDataSource.getDataSource(object : VideoCollectGroupDataSource.OnQuerySuccessListener {
                    override fun onQuerySuccess(groupBean: VideoCollectGroupBean) {
                        showSingleDialog(groupDataSource.getVideoCollectTotalCount(), groupBean)
                    }
                })
            }
            R.id.randomPractiseRoot -> {
                //处于取消收藏模式下，icon被隐藏了，还能点击过来
                if (adapter.editStatus) {
                    return
                }

                // Ignored while a query is loading, so the pick comes from settled rows.
                if (this@MyCollectListActivity.isShowOperatorLoadingView) {
                    return
                }
                val dataList = adapter.dataSource
                val size = dataList.size
                if (size > 0) {
                    val end = 0 + size
                    // nextInt(size) gives 0 to size-1, and taking that modulo size+1 leaves it
                    // unchanged; with 5 rows the index is 0 to 4.
                    val videoId = dataList[(Random().nextInt(size) + 0) % (end - 0 + 1)].id
                    ExoVideoDetailActivity.actionStart(this@MyCollectListActivity, videoId)
                }
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        videoCollectGroupDataSource.removeDataChangedNotifyListener(videoCollectListener)
    }


    /**
     * Keeps the list in step with collect changes. A new collection reloads the list, while an
     * uncollected video already in the list is removed in place and the rows after it are rebound.
     * An id not in the list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCollectEvent(event: VideoCollectEvent) {
        val videoId = event.videoId
        if (event.collectStatus) {
            queryVideos()
            return
        }

        val videoItems = adapter.dataSource
        var index = -1
        for (i in videoItems.indices) {
            val item = videoItems[i]
            if (item.id == videoId) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        // removeAt changes the adapter's own list, so the notify calls must follow it with the
        // same index.
        videoItems.removeAt(index)
        adapter.notifyItemRemoved(index)
        adapter.notifyItemRangeChanged(index, videoItems.size)

    }

    /**
     * 收藏分组变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCollectGroupChangeEvent(event: VideoCollectGroupChangeEvent) {

        //if all
        if (type == "all") {
            // With all collections shown, moved videos stay in the list, so only the selection is
            // cleared and the manage bar updated.
            adapter.unSelectAll()
            val checkedCount = adapter.checkedCount
            collectManagerView.updateCancelCollectStatus(
                checkedCount, adapter.itemCount,
                "取消收藏"
            )
            return
        }

        // Videos moved to another group leave this one. If fewer than ten rows would remain, the
        // list is reloaded and edit mode ends; for example, 15 rows minus 6 moved gives 9.
        // Otherwise each moved id is removed in place, and videoCount drops by one per id.
        if (event.groupId != groupId) {

            val videoIds = event.videoIds.split(",")
            val videoItems = adapter.dataSource
            if (videoItems.size - videoIds.size < 10) {
                queryVideos()
                cancelOperator()
                return
            }

            var index: Int
            var item: VideoPageListBean.Data.Item
            for (videoId in videoIds) {
                run {
                    index = -1
                    for (i in videoItems.indices) {
                        item = videoItems[i]
                        if (item.id == videoId) {
                            index = i
                            break
                        }
                    }
                    if (index != -1) {
                        videoItems.removeAt(index)
                        adapter.notifyItemRemoved(index)

                        adapter.notifyItemRangeChanged(index, videoItems.size)
                    }

                    videoCount = videoCount - 1
                }
            }
            val checkedCount = adapter.checkedCount
            collectManagerView.updateCancelCollectStatus(
                checkedCount, adapter.itemCount,
                "取消收藏"
            )
        } else {
            // Videos moved into the group being shown stay visible, so only the selection is
            // cleared.
            adapter.unSelectAll()
            val checkedCount = adapter.checkedCount
            collectManagerView.updateCancelCollectStatus(
                checkedCount, adapter.itemCount,
                "取消收藏"
            )
        }
    }

    /**
     * An empty extra means all collections with the shared total, and type stays all. A JSON extra
     * is parsed as the row bean that MyCollectActivity sent, giving the group id, name, count and
     * type. The first video query runs once the filter data arrives and the filter tabs are built,
     * and the title is written at the same time.
     */
    override fun refresh() {
        val json = intent.getStringExtra(JSON) ?: ""


        videoCollectGroupDataSource = VideoCollectGroupDataSource.getInstance()
        // Registered before any data arrives, so group changes update the title right away;
        // onDestroy removes it.
        videoCollectGroupDataSource.registerDataChangedNotifyListener(videoCollectListener)

        if (!StringUtil.isEmpty(json)) {
            val videoCollectItemBean = AppUtils.fromJson(
                json,
                VideoCollectItemBean::class.java
            )
            groupId = videoCollectItemBean.groupItem.id
            groupText = videoCollectItemBean.groupItem.name
            videoCount =videoCollectItemBean.groupItem.total
            type = if (videoCollectItemBean.groupItem.is_default == "1") "default" else "customize"
        } else {
            videoCount =videoCollectGroupDataSource.getVideoCollectTotalCount()
        }

        val videoCollectFilterSingleTon = VideoCollectFilterSingleTon.getInstance()
        videoCollectFilterSingleTon.setBaseActivity(this)
        videoCollectFilterSingleTon.getVideoCollectFilterDataSource(object : VideoCollectFilterSingleTon.OnVideoCollectFilterQuerySuccessListener {
            override fun onQuerySuccess(videoCollectFilterDataSource: VideoCollectFilterBean) {
                initFilterData(videoCollectFilterDataSource.data)
                queryVideos()
                updateTitleText()
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_collect_list
    }

    /**
     * Formats the title as name(count); for example, a group with 5 videos gives name(5).
     */
    private fun updateTitleText() {
        groupTextAndCount.text = (groupText + "(" + videoCount + ")")
    }

    override fun onBackPressed() {
        backOperator()
    }

    companion object {

        private const val JSON = "json"

        /**
         * JvmOverloads also gives Java callers a one-argument form, which passes an empty string
         * and opens all collections.
         */
        @JvmOverloads
        fun actionStart(ctx: Context, json: String = "") {
            val intent = Intent(ctx, MyCollectListActivity::class.java)
            intent.putExtra(JSON, json)
            ctx.startActivity(intent)
        }
    }
}
