/*
 * Holds subscription index content: banner, titles, font color, login flag and teachers.
 */
package com.beltenor.bean

/**
 * Only teachers is nullable, so readers must handle both null and an empty list.
 */
data class SubscriptionIndexBeanData(
    val banner: String,
    val title: String,
    val sub_title: String,
    val font_color: String,
    val login: Boolean,
    val teachers: List<SubscriptionIndexTeacher>?
)
