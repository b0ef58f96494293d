/*
 * Search-range option data; only isSelect is mutable, so selection changes in place.
 */
package com.beltenor.bean

data class SearchRangeData(
        val id: String,
        val title: String,
        val image: String,
        val active_image: String,
        val defaultFontColor: String,
        val selectFontColor:String,
        var isSelect :Boolean
)
