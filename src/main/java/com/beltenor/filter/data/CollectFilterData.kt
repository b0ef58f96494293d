/*
 * Same shape as AllCourseFilterData without tag and tool_id: six string fields, rank defaulting to
 * SORT_TYPE_NEW, the rest empty.
 */
package com.beltenor.filter.data

data class CollectFilterData(var rank: String = SORT_TYPE_NEW,//排序
                             var teacher_ids: String = "",
                             var time_zh: String = "",
                             var level: String = "",
                             var category_id: String = "",
                             var train_parts: String = ""
)
