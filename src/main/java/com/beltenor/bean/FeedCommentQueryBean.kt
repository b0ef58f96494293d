/*
 * BaseBean response whose data field carries a single CommentItem.
 */
package com.beltenor.bean

data class FeedCommentQueryBean(
    val data: CommentItem
) : BaseBean()
