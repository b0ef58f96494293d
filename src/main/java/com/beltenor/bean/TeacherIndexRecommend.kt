/*
 * Immutable record of one recommended teacher, with profile text, counters and two flags.
 */
package com.beltenor.bean

data class TeacherIndexRecommend(
    val uid: String,
    val realname: String,
    val avatar: String,
    val cover_photo: String,
    val introduce: String,
    val position_text: String,
    val position: String,
    val course_total: String,
    val video_total: String,
    val follower_total: String,
    val series_total: String,
    val is_new: Boolean,
    val follow_status: Boolean,
)
