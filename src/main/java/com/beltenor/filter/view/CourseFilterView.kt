/*
 * Course filter bar with a sort row and three popup tabs: type 2 for teachers, type 3 for tags and
 * type 4 for a "more" group that merges five id lists. Each selection is held twice, as
 * comma-joined strings in filterData and as the id lists inherited from TagBaseFilterView. The
 * UpdateTabState hooks parse filterData into the lists and refresh the tab. Item clicks in a popup
 * go to itemClickListener, and the SaveToQuery hooks join the lists back into filterData.
 * queryVideoWithFilterData then passes filterData to the registered listener.
 */
package com.beltenor.filter.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.TagBaseFilterView
import com.beltenor.filter.adapter.DefaultTitleAdapter
import com.beltenor.filter.adapter.MoreFilterAdapter
import com.beltenor.filter.data.AllCourseFilterData
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.SSpaceItemTopAndEndBottomDecoration

/**
 * 全部课程筛选栏
 */
class CourseFilterView(context: Context, attrs: AttributeSet) : TagBaseFilterView(context, attrs) {

    /**
     * Set only when the matching popup is first shown, so resetUpdateTabState for a type must not
     * run before its popup has opened.
     */
    private lateinit var typeTwoAdapter: DefaultTitleAdapter
    private lateinit var typeThreeAdapter: DefaultTitleAdapter
    private lateinit var typeFourAdapter: MoreFilterAdapter
    /**
     * 筛选的数据
     */
    var filterData = AllCourseFilterData()

    /**
     * 视频列表筛选数据结构
     */
    interface OnQueryVideoWithFilterDataListener {
        /**
         * 查询
         */
        fun onQueryVideoWithFilterData(filterData: AllCourseFilterData)

        /**
         * 更新排序数据
         */
        fun onUpdateSortValue(filterDataSource: FilterDataSource)
    }

    /**
     * 视频列表筛选监听器
     */
    private var queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener? = null

    /**
     * Does nothing until setOnQueryVideoWithFilterDataListener has been called.
     */
    override fun queryVideoWithFilterData() {
        queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(filterData)
    }

    override fun filterDataRank(rank: String) {
        filterData.rank = rank
        // Checks only the entries whose value equals rank, so an unknown rank leaves every sort
        // option unchecked.
        for (rankBean in defaultFilterDataSource.filterTypeOneList) {
            rankBean.isChecked = rankBean.value == rank
        }
        // Sends the refreshed sort source before the query, so the listener can update the sort
        // display before it reloads.
        queryVideoWithFilterDataListener?.onUpdateSortValue(defaultFilterDataSource)
        queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(filterData)
    }

    /**
     * 获取更多筛选的id个数
     */
    private val moreFilterCount: Int
        get() = timeIds.size + levelIds.size + categoryIds.size + trainPartIds.size + toolIds.size


    /**
     * 更多筛选过滤数据
     */
    private fun getMoreFilterIdCount() {
        // Clears all five lists first, so a field that is now empty leaves no ids from an earlier
        // parse.
        trainPartIds.clear()
        levelIds.clear()
        timeIds.clear()
        categoryIds.clear()
        toolIds.clear()
        val trainParts = filterData.train_parts
        val level = filterData.level
        val timeZh = filterData.time_zh
        val categoryId = filterData.category_id
        val toolId = filterData.tool_id
        if (!StringUtil.isEmpty(trainParts)) {
            // Splitting "a,b," gives ["a","b",""], and dropLastWhile drops only the trailing
            // empties to give ["a","b"]. An inner gap such as "a,,b" still keeps its empty entry.
            trainPartIds = ArrayList(trainParts.split(",".toRegex()).dropLastWhile { it.isEmpty() })
        }
        if (!StringUtil.isEmpty(level)) {
            levelIds = ArrayList(level.split(",".toRegex()).dropLastWhile { it.isEmpty() })
        }
        if (!StringUtil.isEmpty(timeZh)) {
            timeIds = ArrayList(timeZh.split(",".toRegex()).dropLastWhile { it.isEmpty() })
        }
        if (!StringUtil.isEmpty(categoryId)) {
            categoryIds = ArrayList(categoryId.split(",".toRegex()).dropLastWhile { it.isEmpty() })
        }
        if (!StringUtil.isEmpty(toolId)) {
            toolIds = ArrayList(toolId.split(",".toRegex()).dropLastWhile { it.isEmpty() })
        }
    }


    /**
     * 获取tag
     */
    private fun getTagIdCount() {
        // Same parse as the more-filter fields, applied to the tag string.
        tagIds.clear()
        val tags = filterData.tag
        if (!StringUtil.isEmpty(tags)) {
            tagIds = ArrayList(tags.split(",".toRegex()).dropLastWhile { it.isEmpty() })
        }
    }

    /**
     * 获取teacher
     */
    private fun getTeacherIdCount() {
        // Same parse, applied to the teacher id string.
        teacherIds.clear()
        val teachers = filterData.teacher_ids
        if (!StringUtil.isEmpty(teachers)) {
            teacherIds = ArrayList(teachers.split(",".toRegex()).dropLastWhile { it.isEmpty() })
        }
    }

    /**
     * 获取更多筛选的id
     */
    val moreFilterList: List<String>
        get() {
            // Appends in the order time, level, category, tool, train part. Its size always equals
            // moreFilterCount because both read the same five lists.
            val moreFilterList = ArrayList<String>()
            for (timeId in timeIds) {
                moreFilterList.add(timeId)
            }
            for (levelId in levelIds) {
                moreFilterList.add(levelId)
            }
            for (categoryId in categoryIds) {
                moreFilterList.add(categoryId)
            }
            for (toolId in toolIds) {
                moreFilterList.add(toolId)
            }
            for (trainPartId in trainPartIds) {
                moreFilterList.add(trainPartId)
            }
            return moreFilterList
        }

    override fun resetTypeFourDataAndState() {
        // Pushes the current selections into data source slot 4 and shows the tab in its default
        // state with their count.
        defaultFilterDataSource.updateFilterTypeList(4, moreFilterList)
        setDefaultTabState(4, moreFilterCount)
    }

    override fun resetTypeThreeDataAndState() {
        // Tags fill slot 3, and the tab badge uses the tag count.
        defaultFilterDataSource.updateFilterTypeList(3, tagIds)
        setDefaultTabState(3, tagIds.size)
    }

    override fun resetTypeTwoDataAndState() {
        // Teachers fill slot 2, and the tab badge uses the teacher count.
        defaultFilterDataSource.updateFilterTypeList(2, teacherIds)
        setDefaultTabState(2, teacherIds.size)
    }

    /**
     * Builds a new adapter each time the popup opens, then replaces the one used by
     * resetUpdateTabState.
     */
    override fun showTypeFourPopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>) {
        typeFourAdapter = MoreFilterAdapter(activity, dataSource)
        showCustomPopupWindow(
            activity, 4, typeFourAdapter,
            SSpaceItemTopAndEndBottomDecoration(AppUtils.dip2px(10f), AppUtils.dip2px(15f)),
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        )
        // Passes the item's field, id and checked state on unchanged. The base listener decides
        // which id list to change.
        typeFourAdapter.setOnItemClickListener(object : MoreFilterAdapter.OnItemClickListener {
            override fun onItemClick(item: FilterItemBean) {
                val field = item.field
                val id = item.id
                val isChecked = item.isChecked
                itemClickListener?.OnItemClick(field, id, isChecked)
            }
        })
    }

    override fun showTypeThreePopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>) {
        typeThreeAdapter = DefaultTitleAdapter(activity, dataSource)
        showCustomPopupWindow(
            activity, 3, typeThreeAdapter,
            SSpaceItemTopAndEndBottomDecoration(AppUtils.dip2px(10f), AppUtils.dip2px(15f)),
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        )
        // Tag clicks are passed on in the same way as type 4 clicks.
        typeThreeAdapter.setOnItemClickListener(object : DefaultTitleAdapter.OnItemClickListener {
            override fun onItemClick(item: FilterItemBean) {
                val field = item.field
                val id = item.id
                val isChecked = item.isChecked
                itemClickListener?.OnItemClick(field, id, isChecked)
            }
        })
    }

    override fun showTypeTwoPopupWindow(activity: Activity, dataSource: ArrayList<NameAndDataSourceBean>) {
        typeTwoAdapter = DefaultTitleAdapter(activity, dataSource)
        // Type 2 uses a 15 dp top spacing, where types 3 and 4 use 10 dp.
        showCustomPopupWindow(
            activity, 2, typeTwoAdapter,
            SSpaceItemTopAndEndBottomDecoration(AppUtils.dip2px(15f), AppUtils.dip2px(15f)),
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        )
        typeTwoAdapter.setOnItemClickListener(object : DefaultTitleAdapter.OnItemClickListener {
            override fun onItemClick(item: FilterItemBean) {
                val field = item.field
                val id = item.id
                val isChecked = item.isChecked
                itemClickListener?.OnItemClick(field, id, isChecked)
            }
        })
    }

    /**
     * 重置对应类型弹窗的选中状态
     */
    override fun resetUpdateTabState(type: Int) {
        // Any type other than 2, 3 or 4 is ignored.
        when (type) {
            2 -> typeTwoAdapter.reset()
            3 -> typeThreeAdapter.reset()
            4 -> typeFourAdapter.reset()
        }
    }

    /**
     * Clears only the in-memory lists and leaves filterData alone until typeFourSaveToQuery runs.
     */
    override fun resetTypeFourData() {
        timeIds.clear()
        levelIds.clear()
        trainPartIds.clear()
        categoryIds.clear()
        toolIds.clear()
    }

    override fun typeFourSaveToQuery() {
        // Each list is written back to its own filterData field, so a cleared list overwrites that
        // field with whatever listToString returns for an empty list.
        val time_zh = listToString(timeIds)
        filterData.time_zh = time_zh

        val category_id = listToString(categoryIds)
        filterData.category_id = category_id

        val level = listToString(levelIds)
        filterData.level = level

        val train_parts = listToString(trainPartIds)
        filterData.train_parts = train_parts

        val tool_id = listToString(toolIds)
        filterData.tool_id = tool_id
        // The tab count is the sum of all five lists, for example 2 times plus 1 level gives 3.
        setTabState(type, moreFilterCount)
    }

    override fun typeFourUpdateTabState() {
        // Rebuilds the lists from filterData before counting, which drops unsaved popup changes.
        getMoreFilterIdCount()
        setTabState(type, moreFilterCount)
    }

    override fun resetTypeThreeData() {
        tagIds.clear()
    }

    override fun typeThreeSaveToQuery() {
        // Writes the joined tags back into filterData, so the next query includes them.
        val tags = listToString(tagIds)
        filterData.tag = tags
        setTabState(type, tagIds.size)
    }

    override fun typeThreeUpdateTabState() {
        // Re-reads tags from filterData, so the badge shows the saved state.
        getTagIdCount()
        setTabState(type, tagIds.size)
    }

    override fun resetTypeTwoData() {
        teacherIds.clear()
    }

    override fun typeTwoSaveToQuery() {
        val teachers = listToString(teacherIds)
        // Writes the joined teacher ids back into filterData.
        filterData.teacher_ids = teachers
        setTabState(type, teacherIds.size)
    }

    override fun typeTwoUpdateTabState() {
        // Re-reads teacher ids from filterData before setting the badge.
        getTeacherIdCount()
        setTabState(type, teacherIds.size)
    }

    fun setOnQueryVideoWithFilterDataListener(queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener) {
        this.queryVideoWithFilterDataListener = queryVideoWithFilterDataListener
    }
}
