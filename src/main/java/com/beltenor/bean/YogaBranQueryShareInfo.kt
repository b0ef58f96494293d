/*
 * Holds the image, title, description and link strings behind share_info.
 */
package com.beltenor.bean

data class YogaBranQueryShareInfo(
    val share_img: String,
    val share_title: String,
    val share_desc: String,
    val share_link: String,
)
