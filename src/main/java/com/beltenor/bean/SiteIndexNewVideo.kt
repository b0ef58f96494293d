/*
 * Immutable record of one video entry with only non-null fields; its equality also compares the
 * nested SiteIndexTeacherInfo through that class's generated equals.
 */
package com.beltenor.bean

data class SiteIndexNewVideo(val id: String,
                             val title: String,
                             val time_zh_text: String,
                             val category_id_text: String,
                             val level_text: String,
                             val teacher_names: String,
                             val teacher_info: SiteIndexTeacherInfo)
