/*
 * Values for UserLikeEvent's type and commentType; JvmName sets the Java class name.
 */
@file:JvmName("UserLikeEventKt")

package com.beltenor.event

//点赞类型
const val TYPE_FEED = "feed"
const val TYPE_COMMENT = "comment"

//点赞评论类型
const val COMMENT_TYPE_ROOT = "root"
const val COMMENT_TYPE_REPLY = "reply"
