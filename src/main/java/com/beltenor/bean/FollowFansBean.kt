/*
 * Wraps a FollowFansData so it can be used as a BaseRecycleBean, with each getter returning the
 * wrapped object or one of its fields.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

class FollowFansBean(private val data: FollowFansData): BaseBean(),
    BaseRecycleBean<FollowFansItem, FollowFansData> {
    override fun getData(): FollowFansData {
        return data
    }

    /**
     * Hands out the data's own mutable list, so any change made through it also changes the
     * wrapped FollowFansData.
     */
    override fun getItems(): MutableList<FollowFansItem> {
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
