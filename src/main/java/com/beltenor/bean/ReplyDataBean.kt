/*
 * Three immutable strings: toId, targetId and fromUserNickName.
 */
package com.beltenor.bean

data class ReplyDataBean(
        val toId: String,
        val fromUserNickName: String,
        val targetId: String
)
