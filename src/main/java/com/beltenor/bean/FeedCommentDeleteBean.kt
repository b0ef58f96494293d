/*
 * BaseBean response whose data field carries the deletion's DeleteBean payload.
 */
package com.beltenor.bean

data class FeedCommentDeleteBean(
    val data: DeleteBean
) : BaseBean()
