/*
 * Describes one like message: what was liked, its preview, and who liked it.
 */
package com.beltenor.bean

/**
 * from_user nests the sender's uid, nickname and avatar.
 */
data class LikeMessageItem(
    val id: String,
    val content: String,
    val create_at: String,
    val uid: String,
    val like_id: String,
    val target_uid: String,
    val target_type: String,
    val target_id: String,
    val target_root_id: String,
    val target_image: String,
    val target_image_count: Int,
    val target_content_summary: String,
    val click_action: Boolean,
    val from_user: LikeMessageUser
)
