/*
 * Groups uid, nickname and avatar strings, used as from_user in CommentReplyMessageItem.
 */
package com.beltenor.bean

data class CommentReplyMessageUser(
    val uid: String,
    val nickname: String,
    val avatar: String
)
