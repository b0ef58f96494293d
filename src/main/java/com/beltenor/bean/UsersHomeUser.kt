/*
 * Holds share text, image and link plus the mini fields; only share_img and share_link can be
 * reassigned after construction.
 */
package com.beltenor.bean

data class UsersHomeUser(

    val share_title: String,
    var share_img: String,
    val share_desc: String,
    var share_link: String,
    val mini: Boolean,
    val mini_origin_id: String,
    val mini_path: String,
    val mini_share_ticket: Boolean,
    val mini_type: Int,
)
