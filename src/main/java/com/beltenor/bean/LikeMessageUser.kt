/*
 * Identifies the user who sent a like, with nickname and avatar.
 */
package com.beltenor.bean

data class LikeMessageUser(
    val uid: String,
    val nickname: String,
    val avatar: String
)
