/*
 * Immutable record of one video, held in SiteIndexTopic's nullable videos list.
 */
package com.beltenor.bean

/**
 * All seven properties are non-null Strings, so none of them can be absent.
 */
data class SiteIndexVideo(val id: String,
                          val video_thumb: String,
                          val title: String,
                          val time_zh_text: String,
                          val category_id_text: String,
                          val level_text: String,
                          val teacher_names: String)
