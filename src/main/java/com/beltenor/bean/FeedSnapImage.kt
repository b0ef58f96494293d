/*
 * Holds three source strings for one image, plus its original width and height.
 */
package com.beltenor.bean

data class FeedSnapImage(
    val thumb_src: String,
    val src: String,
    val origin_src: String,
    val origin_width: Int,
    val origin_height: Int
)
