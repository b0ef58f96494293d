/*
 * Top of the medal tree: banner, is_self, nickname, achieve_times and AllMedalGroup entries.
 */
package com.beltenor.bean

data class AllMedalData(
    val banner: String,
    val is_self: Boolean,
    val nickname: String,
    val achieve_times: Int,
    val groups: MutableList<AllMedalGroup>
)
