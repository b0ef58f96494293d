package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

/**
 * The paging getters read through to data on every access, so they always match the wrapped
 * TopicListData.
 */
class TopicListBean(override val data: TopicListData) : BaseBean(),
    BaseRecycleBean<SiteIndexTopic, TopicListData> {
    override val items: List<SiteIndexTopic>
        get() = data.items
    override val pageIndex: Int
        get() = data.pageIndex
    override val pageSize: Int
        get() = data.pageSize
    override val total: Int
        get() = data.total
}
