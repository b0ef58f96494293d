/*
 * Of these fields only follow_status is var, so it can be changed in place.
 */
package com.beltenor.bean

data class FansMessageUser(
    val uid: String,
    val nickname: String,
    val avatar: String,
    var follow_status: String,
    val verify_icon: String
)
