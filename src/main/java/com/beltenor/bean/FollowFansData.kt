/*
 * Holds one page of follow or fan items, with its page index, page size and total.
 */
package com.beltenor.bean

data class FollowFansData(
    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val items: MutableList<FollowFansItem>
)
