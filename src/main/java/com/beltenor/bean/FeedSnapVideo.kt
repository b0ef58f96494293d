/*
 * Holds a video's poster string and its original width and height.
 */
package com.beltenor.bean

data class FeedSnapVideo(
    val poster: String,
    val origin_width: Int,
    val origin_height: Int
)
