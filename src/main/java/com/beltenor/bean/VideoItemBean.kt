/*
 * Wraps a VideoItemData so paged list code can read its items, page index, page size and total
 * through BaseRecycleBean.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

class VideoItemBean(private val data: VideoItemData) : BaseBean(), BaseRecycleBean<VideoItem, VideoItemData> {
    override fun getData(): VideoItemData = data

    /**
     * Returns the wrapped list reference directly, without copying it.
     */
    override fun getItems(): List<VideoItem> {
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
