package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

/**
 * Paging fields read through to data on each access, so they never drift from the wrapped
 * FansMessageData.
 */
class FansMessageBean(
    override val data: FansMessageData
) : BaseBean(),
    BaseRecycleBean<FansMessageItem, FansMessageData> {
    override val items: List<FansMessageItem>
        get() = data.items
    override val pageIndex: Int
        get() = data.pageIndex
    override val pageSize: Int
        get() = data.pageSize
    override val total: Int
        get() = data.total
}
