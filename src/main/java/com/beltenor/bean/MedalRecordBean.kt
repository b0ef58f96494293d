/*
 * Adapts one MedalRecordData page to BaseRecycleBean by passing its items and paging fields
 * straight through.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

/**
 * Every getter reads the same private data object, so the items and paging numbers always describe
 * one page.
 */
class MedalRecordBean(private val data: MedalRecordData) : BaseBean(),
    BaseRecycleBean<MedalRecordItem, MedalRecordData> {
    override fun getData(): MedalRecordData = data


    override fun getItems(): List<MedalRecordItem> {
        return data.items
    }

    override fun getPageIndex(): Int {
        return data.pageIndex
    }

    override fun getPageSize(): Int {
        return data.pageSize
    }

    override fun getTotal(): Int {
        return data.total
    }
}
