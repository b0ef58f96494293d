/*
 * Groups the site index lists and page strings into one immutable data class value.
 */
package com.beltenor.bean

/**
 * Only banners, module_cards, collection_page and topic_page are non-null; every other list and
 * new_videos_banner may be null, so callers must null-check them.
 */
data class SiteIndexData(val banners: List<SiteIndexBanner>,
                         val nav_items: List<SiteIndexNavItem>?,
                         val columns: List<SiteIndexColumns>?,
                         val new_videos: List<SiteIndexNewVideo>?,
                         val new_videos_banner: String?,
                         val follow_videos: List<SiteIndexNewVideo>?,
                         val practise_videos: List<SiteIndexPractiseVideo>?,
                         val module_cards: List<SiteIndexModuleCard>,
                         val collection_page: String,
                         val topic_page: String)
