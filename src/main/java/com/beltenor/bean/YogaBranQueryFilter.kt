/*
 * Carries three FilterItemBean lists, exposed by YogaBranQueryData as video_filters.
 */
package com.beltenor.bean

data class YogaBranQueryFilter(
    val category: List<FilterItemBean>,
    val time_zh: List<FilterItemBean>,
    val level: List<FilterItemBean>,
)
