/*
 * Mutable string filter state for course queries; rank starts at SORT_TYPE_NEW ("1") and every
 * other field starts empty.
 */
package com.beltenor.filter.data

/**
 * Data class equality and copy cover all eight fields.
 */
data class AllCourseFilterData(var rank: String = SORT_TYPE_NEW,//排序
                               var teacher_ids: String = "",
                               var time_zh: String = "",
                               var level: String = "",
                               var category_id: String = "",
                               var train_parts: String = "",
                               var tag: String = "",
                               var tool_id: String = ""
)
