/*
 * Carries one page of brand items along with the total count and the page's index and size.
 */
package com.beltenor.bean

data class BrandPageListData(
    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val items: MutableList<BrandPageListItem>
)
