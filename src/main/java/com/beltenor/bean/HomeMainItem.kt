/*
 * Groups the home page sections, where every field except newFollow may be null.
 */
package com.beltenor.bean

data class HomeMainItem(
    val nav_items: List<SiteIndexNavItem>?,
    val columns: List<SiteIndexColumns>?,
    val newFollow: HomeMainNewFollowItem,
    val practise_videos: List<SiteIndexPractiseVideo>?,
    val topic: SiteIndexTopic?,
)
