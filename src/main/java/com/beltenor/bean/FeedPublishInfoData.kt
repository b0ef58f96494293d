/*
 * Holds image and video token strings, a video-feed-disabled flag and an upload server string.
 */
package com.beltenor.bean

data class FeedPublishInfoData(
    val image_token: String,
    val video_token: String,
    val video_feed_disabled: Boolean,
    val upload_server: String
)
