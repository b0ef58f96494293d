/*
 * Wraps a CourseFilterView, inflated from a layout, and presents it to callers as one
 * course-filter widget. Callers run initData, which hands the activity, data source and tabs to
 * the inner view and bridges its callbacks to this view's own listener. The listener field is read
 * on each callback, so it can be set before or after initData. resetAll and clearQuery change the
 * inner view's filterData and id lists directly, then report the emptied filterData through the
 * same listener.
 */
package com.beltenor.filter.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.bean.FilterTabBean
import com.beltenor.bean.RankBean
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.data.AllCourseFilterData

import java.util.ArrayList

/**
 * 所有课程筛选
 */
class AllCourseListFilterView : ConstraintLayout {

    /**
     * Assigned in the constructor right after the layout is inflated; every other method works
     * through it.
     */
    private lateinit var courseFilterView: CourseFilterView
    private var queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener? = null
    private var activity: Activity? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_all_course_filter, this)
        courseFilterView = findViewById(R.id.courseFilterView)
        courseFilterView.retTypeValue()
    }

    /**
     * 清除所有筛选
     */
    fun clearQuery(filterTypeOneList: ArrayList<RankBean>) {
        // Replaces the first-type rank list and restyles the rank titles, then resetAll clears
        // every other filter and reports once.
        courseFilterView.defaultFilterDataSource.setFilterTypeOneList(filterTypeOneList)
        courseFilterView.setRankTitleBackGround(filterTypeOneList)
        resetAll()
    }


    /**
     * 数据初始化
     */
    fun initData(activity: Activity, filterDataSource: FilterDataSource, tabList: List<FilterTabBean> ) {
        this.activity = activity
        courseFilterView.initData(activity, filterDataSource, tabList)
        courseFilterView.setOnQueryVideoWithFilterDataListener(object :
            CourseFilterView.OnQueryVideoWithFilterDataListener {
            // Forwarding is null-safe: events that arrive before a listener is registered are
            // dropped.
            override fun onQueryVideoWithFilterData(filterData: AllCourseFilterData) {
                queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(filterData)
            }

            override fun onUpdateSortValue(filterDataSource: FilterDataSource) {
                queryVideoWithFilterDataListener?.onUpdateSortValue(filterDataSource)
            }
        })
    }

    fun getAllFilterCount(): Int {
        return courseFilterView.getAllFilterCount()
    }

    fun setOnQueryVideoWithFilterDataListener( queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener) {
        this.queryVideoWithFilterDataListener = queryVideoWithFilterDataListener
    }

    /**
     * 获取所有筛选list
     */
    private fun getAllFilterList(): List<String> {
        // Concatenates teacher, tag and more-filter entries in that order; for example, 2
        // teachers, 1 tag and 3 more entries give a 6-item list.
        val filterList: MutableList<String> = ArrayList()
        courseFilterView.teacherIds.forEach {
            filterList.add(it)
        }
        courseFilterView.tagIds.forEach {
            filterList.add(it)
        }
        courseFilterView.moreFilterList.forEach {
            filterList.add(it)
        }
        return filterList
    }

    /**
     * 获取更多筛选的总数
     */
    private fun getMoreFilterCount(): Int {
        // Sums four lists; tool ids are not part of this count.
        return courseFilterView.timeIds.size + courseFilterView.levelIds.size + courseFilterView.categoryIds.size + courseFilterView.trainPartIds.size
    }

    fun resetAll () {
        // Each filter is reset in two places: its string in filterData, which is what the listener
        // receives, and the id list the tabs use for selection counts. Clearing only one would
        // leave the two out of step.
        courseFilterView.filterData.teacher_ids = ""
        courseFilterView.teacherIds.clear()

        courseFilterView.filterData.tag = ""
        courseFilterView.tagIds.clear()

        courseFilterView.filterData.category_id = ""
        courseFilterView.categoryIds.clear()

        courseFilterView.filterData.tool_id = ""
        courseFilterView.toolIds.clear()

        courseFilterView.filterData.time_zh = ""
        courseFilterView.timeIds.clear()

        courseFilterView.filterData.level = ""
        courseFilterView.levelIds.clear()

        courseFilterView.filterData.train_parts = ""
        courseFilterView.trainPartIds.clear()


        // Tab visuals are reset before the emit, so the UI already shows no selection when the
        // listener runs its new query.
        courseFilterView.resetAllTabState()
        queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(courseFilterView.filterData)
    }

    interface OnQueryVideoWithFilterDataListener {
        fun onQueryVideoWithFilterData(filterData: AllCourseFilterData)
        fun onUpdateSortValue(filterDataSource: FilterDataSource)
    }
}
