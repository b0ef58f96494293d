/*
 * Holds one reply-message record, nesting a from_user record and an optional to_comment record.
 */
package com.beltenor.bean

/**
 * Only expand is var, so it can change after construction; to_comment may be null.
 */
data class CommentReplyMessageItem(
    val id: String,
    val content: String,
    val create_at: String,
    val uid: String,
    val comment_id: String,
    val root_comment_id: String,
    val target_uid: String,
    val target_type: String,
    val target_id: String,
    val target_image: String,
    val target_image_count: Int,
    val target_content_summary: String,
    val click_action: Boolean,
    val target_user_nickname: String,
    val target_title_suffix: String,
    val from_user: CommentReplyMessageUser,
    val to_comment: CommentReplyMessageComment?,
    var expand: Boolean
)
