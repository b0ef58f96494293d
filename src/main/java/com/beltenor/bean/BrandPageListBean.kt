/*
 * Wraps one page of brand results and exposes its items and paging counters through the recycler
 * list contract.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

data class BrandPageListBean(
    private val data: BrandPageListData
) : BaseBean(), BaseRecycleBean<BrandPageListItem, BrandPageListData> {
    override fun getData(): BrandPageListData {
        return data
    }

    /**
     * Hands back the same mutable list held in data, so changes made through it change this page.
     */
    override fun getItems(): List<BrandPageListItem> {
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
