/*
 * Holds one pushed medal entry: its id, image reference, title and subtitle text.
 */
package com.beltenor.bean

data class MedalPushData(
    val id:String,
    val image:String,
    val title:String,
    val sub_title:String
)
