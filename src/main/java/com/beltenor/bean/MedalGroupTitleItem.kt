/*
 * A title entry with id, name, checked flag and two colour Ints.
 */
package com.beltenor.bean

data class MedalGroupTitleItem(
    val id: String,
    val name: String,
    var isChecked: Boolean,
    val checkTextColor: Int,
    val defaultTextColor: Int
)
