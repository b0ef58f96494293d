/*
 * BaseBean response whose data field carries the created comment's Data.
 */
package com.beltenor.bean

data class FeedCommentCreateBean(
    val data: Data
) : BaseBean()
