/*
 * Wraps one SystemMessageData and serves it through BaseRecycleBean, so paging code reads total,
 * page index, page size and items directly from the wrapped data.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

data class SystemMessageBean(private val data: SystemMessageData):BaseBean(), BaseRecycleBean<SystemMessageItem,SystemMessageData> {
    override fun getData(): SystemMessageData {
        return data
    }

    override fun getTotal(): Int {
       return data.total
    }

    override fun getPageIndex(): Int {
        return data.pageIndex
    }

    override fun getPageSize(): Int {
        return data.pageSize
    }

    /**
     * Returns the wrapped list reference itself, so edits made through it show up in data.
     */
    override fun getItems(): MutableList<SystemMessageItem> {
        return data.items
    }
}
