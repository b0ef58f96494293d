/*
 * Holds the uid, nickname and avatar strings stored in a message's from_user.
 */
package com.beltenor.bean

data class SystemMessageUser(
    val uid:String,
    val nickname:String,
    val avatar:String
)
