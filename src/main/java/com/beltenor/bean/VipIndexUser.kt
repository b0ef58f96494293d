/*
 * Immutable user record where vip_end_time and vip_left_days stay strings while is_vip_valid and
 * regist_free_state are Booleans.
 */
package com.beltenor.bean

data class VipIndexUser(
    val avatar: String,
    val nickname: String,
    val vip_end_time: String,
    val vip_left_days: String,
    val is_vip_valid: Boolean,
    val regist_free_state: Boolean,
    val regist_free_btn_text: String
)
