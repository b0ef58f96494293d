/*
 * Holds one feed entry: its text, remark, owner, one video, a mutable image list, an image count
 * and Int flags for image and video.
 */
package com.beltenor.bean

data class FeedSnapFeed(
    val content: String,
    val remark: String,
    val image_count: Int,
    val owner: FeedSnapOwner,
    val video: FeedSnapVideo,
    val images: MutableList<FeedSnapImage>,
    val has_image: Int,
    val has_video: Int
)
