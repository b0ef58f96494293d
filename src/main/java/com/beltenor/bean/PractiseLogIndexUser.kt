/*
 * Profile strings for the user attached to a PractiseLogIndex.
 */
package com.beltenor.bean

data class PractiseLogIndexUser(
    val qrcode: String,
    val nickname: String,
    val avatar: String
)
