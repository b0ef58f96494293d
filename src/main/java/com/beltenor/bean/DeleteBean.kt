/*
 * Groups a deleted comment with its root_id, type string and target.
 */
package com.beltenor.bean

data class DeleteBean(
    val type: String,
    val root_id: String,
    val comment: CommentItem,
    val target: Target,
)
