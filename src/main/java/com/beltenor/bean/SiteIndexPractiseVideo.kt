/*
 * Immutable record whose six non-null properties together define the generated equals, hashCode
 * and copy.
 */
package com.beltenor.bean

data class SiteIndexPractiseVideo(val id: String,
                                  val title: String,
                                  val practise_at_str: String,
                                  val video_thumb: String,
                                  val is_sub_video: Boolean,
                                  val series_id: String)
