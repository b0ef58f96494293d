/*
 * Holds one page of like messages with page index, size and total.
 */
package com.beltenor.bean

data class LikeMessageData(
    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val items: MutableList<LikeMessageItem>
)
