/*
 * Describes one popup filter entry; only isChecked is var, so selection can change in place.
 */
package com.beltenor.bean

data class VideoFilterPopupData (
    val id: String,
    val title: String,
    val image: String,
    val active_image: String,
    val image_local: Int,
    val active_image_local: Int,
    val total: String,
    var isChecked: Boolean
        )
