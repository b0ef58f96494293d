/*
 * Groups a comment and its reply with a type string and a target.
 */
package com.beltenor.bean

data class Data(
    val type: String,
    val reply: CommentItem,
    val comment: CommentItem,
    val target: Target
)
