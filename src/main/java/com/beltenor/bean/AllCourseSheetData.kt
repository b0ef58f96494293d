/*
 * Immutable data for one selectable sheet option: its text and value, normal and selected text
 * styling, two selection flags, and optional type, image and total strings that default to empty.
 */
package com.beltenor.bean

data class AllCourseSheetData(
    val text: String,
    val value: String,
    val textSize: Int,
    val textColor: Int,
    val textSelectSize: Int,
    val textSelectColor: Int,
    val isSelect: Boolean,
    val isShowSelect: Boolean,
    val type: String = "",
    val targetType: String = "",
    val image: String = "",
    val active_image: String = "",
    val total: String = ""
)
