/*
 * Holds a user's id, nickname and two avatar strings as immutable properties.
 */
package com.beltenor.bean

data class User(
        val uid: String,
        val nickname: String,
        val avatar: String,
        val avatar_thumb: String
)
