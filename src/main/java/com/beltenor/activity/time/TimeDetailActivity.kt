package com.beltenor.activity.time

/**
 * Type names for creating and deleting root comments and replies.
 */
const val TYPE_ROOT_COMMENT = "comment-created"

const val TYPE_ROOT_COMMENT_DELETE = "comment-deleted"

const val TYPE_REPLY_COMMENT = "comment-reply-created"

const val TYPE_REPLY_COMMENT_DELETE = "comment-reply-deleted"
