/*
 * Immutable per-category counts for one uid, with total_count stored as its own field.
 */
package com.beltenor.bean

data class MessageIndexData(
        val uid: String,
        val like_count: Int,
        val mention_count: Int,
        val notice_count: Int,
        val new_follower_count: Int,
        val comment_count: Int,
        val inbox_count: Int,
        val total_count: Int
)
