/*
 * Carries one page of topic items with its paging position and overall total.
 */
package com.beltenor.bean

data class TopicListData(
    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val items: List<SiteIndexTopic>
)
