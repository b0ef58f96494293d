/*
 * Describes one user in a follow or fan list, and follow_status is its only var, so that value
 * alone can change on an existing item.
 */
package com.beltenor.bean

data class FollowFansItem(
    val uid: String,
    val follower_count: String,
    val nickname: String,
    val avatar: String,
    val verify_type: String,
    val vip_valid: Boolean,
    val verify_icon: String,
    val verify_identity: String,
    var follow_status: String
)
