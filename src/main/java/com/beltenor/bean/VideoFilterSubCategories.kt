/*
 * Holds one sub-category's id, title and field, all as strings.
 */
package com.beltenor.bean

data class VideoFilterSubCategories(

    val id: String,
    val title: String,
    val field: String,

    )
