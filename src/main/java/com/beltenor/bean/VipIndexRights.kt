/*
 * Immutable value record of three strings: title, icon and detail_image.
 */
package com.beltenor.bean

data class VipIndexRights(
    val title: String,
    val icon: String,
    val detail_image: String
)
