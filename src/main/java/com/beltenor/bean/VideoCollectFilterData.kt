/*
 * Holds five mutable FilterItemBean lists: category, time_zh, level, train_parts and teachers.
 */
package com.beltenor.bean

data class VideoCollectFilterData(
    val category: MutableList<FilterItemBean>,
    val time_zh: MutableList<FilterItemBean>,
    val level: MutableList<FilterItemBean>,
    val train_parts: MutableList<FilterItemBean>,
    val teachers: MutableList<FilterItemBean>
)
