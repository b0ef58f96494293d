/*
 * Groups a share's title, image, description and link with a popup title.
 */
package com.beltenor.bean

data class ShareInfo(
        val share_title: String,
        val share_img: String,
        val share_desc: String,
        val share_link: String,
        val popup_title: String
)
