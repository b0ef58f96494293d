package com.beltenor.bean

/**
 *评论者,回复者
 */
data class CommentReplyMessageComment(
    val from:String,
    val to:String,
    val content:String,
    val deleted:Boolean,
)
