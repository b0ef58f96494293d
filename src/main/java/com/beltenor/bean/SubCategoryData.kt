/*
 * Holds one sub category with id, title and field, plus a mutable isChecked flag.
 */
package com.beltenor.bean

public data class SubCategoryData(
    val id: String,
    val title: String,
    val field: String,
    var isChecked: Boolean
)
