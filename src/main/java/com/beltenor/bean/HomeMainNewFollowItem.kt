/*
 * Holds new and followed video lists plus a mutable position and a follow-query flag.
 */
package com.beltenor.bean

data class HomeMainNewFollowItem(
    val new_videos: List<SiteIndexNewVideo>?,
    var follow_videos: List<SiteIndexNewVideo>?,
    val new_videos_banner: String?,
    var currentPosition: Int,
    var isQueryFollowingData:Boolean
)
