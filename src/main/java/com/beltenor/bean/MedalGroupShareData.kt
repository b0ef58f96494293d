/*
 * Groups share texts, avatar and qrcode strings with a medal list.
 */
package com.beltenor.bean

data class MedalGroupShareData(
    val avatar:String,
    val nickname:String,
    val title:String,
    val subtitle:String,
    val qrcode:String,
    val medals:MutableList<Medal>,
)
