/*
 * Adapts a page of fan messages to the BaseRecycleBean interface so recycle-view code can read
 * items and paging fields. Each getter reads straight from the private FansMessageData.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

class FansMessageBean(
    private val data: FansMessageData
) : BaseBean(),
    BaseRecycleBean<FansMessageItem, FansMessageData> {
    override fun getData(): FansMessageData = data

    /**
     * Returns the page's list as held, without copying it.
     */
    override fun getItems(): List<FansMessageItem> = data.items
    override fun getPageIndex(): Int = data.pageIndex
    override fun getPageSize(): Int = data.pageSize
    override fun getTotal(): Int = data.total
}
