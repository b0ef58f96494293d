/*
 * Groups three filter lists, teachers, time_zh and level, each made of FilterItemBean entries.
 */
package com.beltenor.bean

data class TagQueryFilter(
    val teachers:List<FilterItemBean>,
    val time_zh:List<FilterItemBean>,
    val level:List<FilterItemBean>


)
