/*
 * One page of fan messages with total count, page index and size.
 */
package com.beltenor.bean

data class FansMessageData(
    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val items: List<FansMessageItem>
)
