/*
 * Immutable data class for one index topic, with sixteen constructor properties.
 */
package com.beltenor.bean

/**
 * The videos list is nullable, so callers must handle null as well as an empty list.
 */
data class SiteIndexTopic(
    val id: String,
    val tag_text: String,
    val thumb: String,
    val banner: String,
    val title: String,
    val sub_title: String,
    val videos: List<SiteIndexVideo>?,
    val bg_color: String,
    val font_color: String,
    val resource_type:String,
    val resource_id:String,
    val url: String,
    val target: String,
    val bg_type:String,
    val bg_color2: String,
    val thumb_gif:Boolean
)
