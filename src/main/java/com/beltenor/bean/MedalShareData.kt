/*
 * Medal share-card content: the user's avatar and nickname, the medal image and titles, a QR code,
 * and the achievement date split into year, month and day strings.
 */
package com.beltenor.bean

data class MedalShareData(
    val avatar : String,
    val nickname : String,
    val image : String,
    val title : String,
    val subtitle : String,
    val qrcode : String,
    val achieve_year : String,
    val achieve_month : String,
    val achieve_day : String
)
