/*
 * Filter bar for a collection list, built on TagBaseFilterView, that keeps the chosen query in a
 * CollectFilterData and emits it through a single listener. Tab 2 holds teacher ids, tab 3
 * category ids, and tab 4 the combined time, level and train-part ids. Each tab pairs a popup
 * adapter, created in its showType…PopupWindow method, with a SaveToQuery step that writes the id
 * lists into filterData and an UpdateTabState step that rebuilds the lists from filterData. The
 * strings in filterData are therefore what carries the selection between popup sessions. Rank
 * changes skip the popups and query at once.
 */
package com.beltenor.filter.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.filter.TagBaseFilterView
import com.beltenor.filter.adapter.DefaultAdapter
import com.beltenor.filter.adapter.DefaultTitleAdapter
import com.beltenor.filter.adapter.MoreFilterAdapter
import com.beltenor.filter.data.CollectFilterData
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.SpaceItemVerticalTopDecoration

import java.util.ArrayList

class CollectFilterView : TagBaseFilterView {

    private var queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener? = null
    /**
     * Current query: the SaveToQuery methods write into it and the StringToList parsers read from
     * it.
     */
    private var filterData: CollectFilterData = CollectFilterData()

    /**
     * Created only when the matching popup is shown; resetUpdateTabState touches these lateinit
     * adapters, so calling it for a type whose popup was never shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var typeTwoAdapter: DefaultTitleAdapter
    private lateinit var typeThreeAdapter: DefaultAdapter
    private lateinit var typeFourAdapter: MoreFilterAdapter

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    override fun filterDataRank(rank: String) {
        // A rank change is applied and emitted immediately, without going through a popup save.
        filterData.rank = rank
        queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(filterData)
    }

    override fun resetTypeTwoDataAndState() {
        // Pushes the current teacher ids back to the data source for type 2, then draws the tab
        // for that count.
        defaultFilterDataSource.updateFilterTypeList(2, teacherIds)
        setDefaultTabState(2, teacherIds.size)
    }

    override fun resetTypeTwoData() {
        teacherIds.clear()
    }

    override fun resetTypeThreeDataAndState() {
        defaultFilterDataSource.updateFilterTypeList(3, categoryIds)
        setDefaultTabState(3, categoryIds.size)
    }

    override fun resetTypeThreeData() {
        categoryIds.clear()
    }

    override fun resetTypeFourDataAndState() {
        // Type 4 passes its three lists as one flattened list, and its tab count is their summed
        // size.
        defaultFilterDataSource.updateFilterTypeList(4, getMoreFilterList())
        setDefaultTabState(4, getMoreFilterCount())
    }

    override fun resetTypeFourData() {
        timeIds.clear()
        levelIds.clear()
        trainPartIds.clear()
    }

    override fun resetUpdateTabState(type: Int) {
        // Any other type value is ignored.
        when (type) {
            2 -> typeTwoAdapter.reset()
            3 -> typeThreeAdapter.reset()
            4 -> typeFourAdapter.reset()
        }
    }


    override fun typeTwoSaveToQuery() {
        // Serializes the teacher list into filterData so it outlasts the popup; the tab is updated
        // with the same count.
        filterData.teacher_ids = listToString(teacherIds)
        setTabState(type, teacherIds.size)
    }

    override fun typeTwoUpdateTabState() {
        // Rebuilds teacherIds from the saved string, so the count reflects the last saved query
        // rather than the list's prior contents.
        getTeacherIdCount()
        setTabState(type, teacherIds.size)
    }

    override fun typeThreeSaveToQuery() {
        filterData.category_id = listToString(categoryIds)
        setTabState(type, categoryIds.size)

    }

    override fun typeThreeUpdateTabState() {
        getCategoryIdCount()
        setTabState(type, categoryIds.size)
    }


    override fun typeFourSaveToQuery() {
        // Each of the three lists is stored in its own field, while the tab shows one summed
        // count.
        filterData.time_zh = listToString(timeIds)
        filterData.level = listToString(levelIds)
        filterData.train_parts = listToString(trainPartIds)
        setTabState(type, getMoreFilterCount())
    }

    override fun typeFourUpdateTabState() {
        getMoreFilterIdCount()
        setTabState(type, getMoreFilterCount())
    }

    /**
     * 获取教师的个数---用于标记选中状态
     */
    private fun getTeacherIdCount() {
        // Clearing first matters because teacherStringToList leaves the list untouched when the
        // saved string is empty; without this, entries not in the saved string would remain.
        teacherIds.clear()
        teacherStringToList()
    }

    /**
     * 获取分类的个数---用于标记选中状态
     */
    private fun getCategoryIdCount() {
        categoryIds.clear()
        categoryStringToList()
    }

    /**
     * 获取更多筛选的筛选
     */
    private fun getMoreFilterIdCount() {
        trainPartIds.clear()
        levelIds.clear()
        timeIds.clear()
        moreFilterStringToList()
    }

    /**
     * 获取更多筛选的总数
     */
    private fun getMoreFilterCount(): Int {
        // For example, 1 time, 2 levels and 0 train parts give a tab count of 3.
        return timeIds.size + levelIds.size + trainPartIds.size
    }

    /**
     * 获取所有更多筛选---用于标记选中状态
     */
    private fun getMoreFilterList(): List<String> {
        // Order is time, then level, then train part.
        val filterList: MutableList<String> = ArrayList()
        timeIds.forEach {
            filterList.add(it)
        }
        levelIds.forEach {
            filterList.add(it)
        }
        trainPartIds.forEach {
            filterList.add(it)
        }
        return filterList
    }

    /**
     * 把请求到的逗号分隔的教师id转成数组形式--传入列表
     */
    private fun teacherStringToList() {
        val teacherStr = filterData.teacher_ids.orEmpty()
        if (!StringUtil.isEmpty(teacherStr)) {
            // split keeps empty pieces and dropLastWhile removes only trailing ones: "3,7," gives
            // [3, 7], while "3,,7" keeps the empty middle entry.
            val split = (teacherStr.split(",")).dropLastWhile {it.isEmpty()}
            // Assigns a new list instead of filling the old one, so an earlier reference to
            // teacherIds does not see the new contents.
            teacherIds = ArrayList(listOf(*split.toTypedArray()))
        }
    }

    /**
     * 把更多筛选-逗号分隔的id转成数组形式--传入列表
     */
    private fun moreFilterStringToList() {
        // Each of the three strings is parsed on its own; an empty string leaves its list as it
        // was, and getMoreFilterIdCount has already cleared it.
        val trainPartIdsStr = filterData.train_parts.orEmpty()
        val levelIdsStr = filterData.level.orEmpty()
        val sTimeStr = filterData.time_zh.orEmpty()
        if (!StringUtil.isEmpty(trainPartIdsStr)) {
            val split = (trainPartIdsStr.split(",")).dropLastWhile {it.isEmpty()}
            trainPartIds = ArrayList(listOf(*split.toTypedArray()))
        }
        if (!StringUtil.isEmpty(levelIdsStr)) {
            val split = (levelIdsStr.split(",")).dropLastWhile {it.isEmpty()}
            levelIds = ArrayList(listOf(*split.toTypedArray()))
        }
        if (!StringUtil.isEmpty(sTimeStr)) {
            val split = (sTimeStr.split(",")).dropLastWhile {it.isEmpty()}
            timeIds = ArrayList(listOf(*split.toTypedArray()))
        }
    }

    /**
     * 把请求到的逗号分隔的分类id转成数组形式--传入列表
     */
    private fun categoryStringToList() {
        val categoryIdStr = filterData.category_id.orEmpty()
        if (!StringUtil.isEmpty(categoryIdStr)) {
            val split = (categoryIdStr.split(",")).dropLastWhile {it.isEmpty()}
            categoryIds = ArrayList(listOf(*split.toTypedArray()))
        }
    }

    /**
     * Emits the same filterData object each time, so a receiver that keeps it sees later changes.
     */
    override fun queryVideoWithFilterData() {
        queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(filterData)
    }

    fun setOnQueryVideoWithFilterDataListener(queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener) {
        this.queryVideoWithFilterDataListener = queryVideoWithFilterDataListener
    }

    interface OnQueryVideoWithFilterDataListener {
        fun onQueryVideoWithFilterData(filterData: CollectFilterData)
    }


    /**
     * 筛选类型为2,3,4显示的弹窗
     */
    override fun showTypeTwoPopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>) {
        // 初始化气泡
        typeTwoAdapter = DefaultTitleAdapter(activity, dataSource)
        // Type-2 rows get a 15dp top-spacing decoration, converted with dip2px, in a vertical
        // list.
        showCustomPopupWindow(activity, 2, typeTwoAdapter, SpaceItemVerticalTopDecoration(AppUtils.dip2px(15.0f)), LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        typeTwoAdapter.setOnItemClickListener(object: DefaultTitleAdapter.OnItemClickListener {
            override fun onItemClick(item: FilterItemBean) {
                // The click is passed on as field, id and checked state; itemClickListener comes
                // from the base class and is null-checked, so the click is dropped when none is
                // set.
                val filed = item.field
                val id = item.id
                val isSelect = item.isChecked
                itemClickListener?.OnItemClick(filed, id, isSelect)
            }
        })
    }

    override fun showTypeThreePopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>) {
        // 初始化气泡
        typeThreeAdapter = DefaultAdapter(activity, dataSource)
        // Unlike types 2 and 4, type 3 is shown with no item decoration.
        showCustomPopupWindow(activity, 3, typeThreeAdapter, null, LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        typeThreeAdapter.setOnItemClickListener(object: DefaultAdapter.OnItemClickListener {
            override fun onItemClick(item: FilterItemBean) {
                val filed = item.field
                val id = item.id
                val isSelect = item.isChecked
                itemClickListener?.OnItemClick(filed, id, isSelect)
            }
        })
    }

    override fun showTypeFourPopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>) {
        // 初始化气泡
        typeFourAdapter = MoreFilterAdapter(activity, dataSource)
        // The type-4 popup uses the same spacing and layout as type 2.
        showCustomPopupWindow(activity, 4, typeFourAdapter, SpaceItemVerticalTopDecoration(AppUtils.dip2px(15.0f)), LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        typeFourAdapter.setOnItemClickListener(object: MoreFilterAdapter.OnItemClickListener {
            override fun onItemClick(item: FilterItemBean) {
                val filed = item.field
                val id = item.id
                val isSelect = item.isChecked
                itemClickListener?.OnItemClick(filed, id, isSelect)
            }
        })
    }
}
