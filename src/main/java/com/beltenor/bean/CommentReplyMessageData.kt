package com.beltenor.bean

/**
 *
 *评论回复通知信息数据
 */
 data class CommentReplyMessageData(
    val total:Int,
    val pageIndex:Int,
    val pageSize:Int,
    val items:MutableList<CommentReplyMessageItem>,
)
