/*
 * Holds one topic's display and sharing data as immutable properties: texts, images, colour
 * strings, videos, a linked resource, its collection state and a practice count.
 */
package com.beltenor.bean

data class TopicData(
    val id: String,
    val tag_text: String,
    val thumb: String,
    val banner: String,
    val title: String,
    val sub_title: String,
    val videos: List<VideoItem>,
    val bg_color: String,
    val font_color: String,
    val resource_type: String,
    val resource_id: String,
    val collects: String,
    val url: String,
    val target: String,
    val practised_count: Int,
    val collect_state: Boolean,
    val share_info: ShareInfo
)
