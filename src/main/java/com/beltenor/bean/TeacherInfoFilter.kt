/*
 * Holds three lists of FilterItemBean entries, one per filter category.
 */
package com.beltenor.bean

data class TeacherInfoFilter(val time_zh:List<FilterItemBean>,val train_parts:List<FilterItemBean>,val level:List<FilterItemBean>)
