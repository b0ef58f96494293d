/*
 * Wraps one page of topics so paging code can read its items, page index, page size and total
 * through BaseRecycleBean.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

class TopicListBean(private val data: TopicListData) : BaseBean(),
    BaseRecycleBean<SiteIndexTopic, TopicListData> {
    override fun getData(): TopicListData = data

    /**
     * Each getter reads the wrapped TopicListData directly on every call.
     */
    override fun getItems(): List<SiteIndexTopic> = data.items
    override fun getPageIndex(): Int = data.pageIndex
    override fun getPageSize(): Int = data.pageSize
    override fun getTotal(): Int = data.total
}
