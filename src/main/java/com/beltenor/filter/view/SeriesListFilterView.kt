/*
 * Series-list filter bar that wraps a SimpleFilterView inflated from view_series_filter. initData
 * passes setup through to the inner view and hooks its query callback so that each query is
 * relayed to this view's own listener.
 */
package com.beltenor.filter.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.beltenor.R
import com.beltenor.bean.FilterTabBean
import com.beltenor.filter.BaseFilterView
import com.beltenor.filter.FilterDataSource
import com.beltenor.filter.data.SimpleFilterData

/**
 * 系列课程筛选栏
 */
class SeriesListFilterView(context: Context, attrs: AttributeSet) :
    BaseFilterView(context, attrs) {

    /**
     * Assigned in init from the inflated layout, so it is set before any other call.
     */
    private var filterView: SimpleFilterView

    /**
     * 视频列表筛选监听器
     */
    private var queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_series_filter, this)
        filterView = findViewById(R.id.filterView)
    }

    /**
     * 视频列表筛选数据结构
     */
    fun interface OnQueryVideoWithFilterDataListener {
        /**
         * 查询
         */
        fun onQueryVideoWithFilterData(filterData: SimpleFilterData)
    }

    fun initData(activity: Activity, filterDataSource: FilterDataSource, tabList: List<FilterTabBean>) {
        filterView.initData(activity, filterDataSource, tabList)
        // The outer listener is read when the callback fires, so it can be registered before or
        // after initData.
        filterView.setOnQueryVideoWithFilterDataListener(object : SimpleFilterView.OnQueryVideoWithFilterDataListener {
            override fun onQueryVideoWithFilterData(filterData: SimpleFilterData) {
                queryVideoWithFilterDataListener?.onQueryVideoWithFilterData(filterData)
            }
        })
    }

    /**
     * Replaces any listener set earlier. Queries that fire before one is set are dropped.
     */
    fun setOnQueryVideoWithFilterDataListener(queryVideoWithFilterDataListener: OnQueryVideoWithFilterDataListener) {
        this.queryVideoWithFilterDataListener = queryVideoWithFilterDataListener
    }

}
