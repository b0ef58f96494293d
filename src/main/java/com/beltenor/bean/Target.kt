/*
 * Immutable value holding an id and three integer comment counts.
 */
package com.beltenor.bean

data class Target(
    val id: String,
    val comment_count: Int,
    val comment_direct_count: Int,
    val comment_reply_count: Int,
)
