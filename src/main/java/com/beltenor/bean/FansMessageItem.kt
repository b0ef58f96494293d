/*
 * One fan message, with its ids and its sender in from_user.
 */
package com.beltenor.bean

data class FansMessageItem(
    val id: String,
    val content: String,
    val create_at: String,
    val uid: String,
    val follow_id: String,
    val target_uid: String,
    val from_user: FansMessageUser
)
