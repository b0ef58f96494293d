/*
 * Wraps one page of like messages so generic recycler code can read it, with each accessor reading
 * straight from the wrapped LikeMessageData.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

class LikeMessageBean(private val data: LikeMessageData) :
    BaseBean(), BaseRecycleBean<LikeMessageItem, LikeMessageData> {
    override fun getData(): LikeMessageData = data


    /**
     * Returns the wrapped mutable list itself, so edits show up in the data.
     */
    override fun getItems(): MutableList<LikeMessageItem> {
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
