/*
 * Holds one user's home-page profile, with counts and verification fields kept as strings and
 * share_info nesting a UsersHomeUser.
 */
package com.beltenor.bean

/**
 * Only avatar and nickname are var, so they can change in place.
 */
data class UsersHomeData(
    val uid: String,
    var avatar: String,
    val avatar_thumb: String,
    var nickname: String,
    val vip_valid: Boolean,
    val verify_icon: String,
    val verify_type: String,
    val follower_count: String,
    val following_count: String,
    val is_self: Boolean,
    val home_bg_image: String,
    val follow_status: String,
    val verify_title: String,
    val verify_resource_type: String,
    val verify_resource_id: String,
    val verify_description: String,
    val medal_count: String,
    val share_info: UsersHomeUser
)
