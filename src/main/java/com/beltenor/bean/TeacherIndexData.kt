/*
 * Totals stay Strings, and recommend may be null, so callers must check.
 */
package com.beltenor.bean

data class TeacherIndexData(
    val core_total: String,
    val other_total: String,
    val verify_image: TeacherIndexVerify,
    val recommend: List<TeacherIndexRecommend>?,
)
