/*
 * Carries one user's profile data as a Kotlin data class, which gives value equality, copy and
 * destructuring over all its fields.
 */
package com.beltenor.bean

/**
 * Avatar is the only mutable field, and user is the only nullable one, so callers must check it
 * before use.
 */
data class UserData(
    val user: UserUser?,
    var avatar: String,
    val banner: String,
    val about: String,
    val invite_free_vip_days: String,
    val category: String,
    val level: String,
    val qrcode: String,
    val group_buy_link: String,
    val coupon_count: String,
    val coupon_desc: String,
    val invite_entry_banner: String,
    val sass_link: String,
    val sass_text: String,
    val update_pwd_link: String,
    val device_vip_info: String,
    val yogatown_mini_enabled: Boolean,
    val yogatown_mini: YogaTownMini,
)
