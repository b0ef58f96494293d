/*
 * Holds an item with an Int icon and string fields; the constants below are Strings, like type.
 */
package com.beltenor.bean

data class CoreParlorTeacherItemBean(
    val icon: Int,
    val type: String,
    val title: String,
    val count: String,
    val desc: String,
    val backGroundImage: String
)

const val TYPE_CORE_TEACHER = "1"
const val TYPE_PARLOR_TEACHER = "2"
