/*
 * Describes one searched user; isLast defaults to false and, unlike the other fields, stays
 * mutable.
 */
package com.beltenor.bean

data class FeedSearchUser(
    val uid: String,
    val nickname: String,
    val avatar: String,
    val verify_icon: String,
    var isLast: Boolean = false
)
