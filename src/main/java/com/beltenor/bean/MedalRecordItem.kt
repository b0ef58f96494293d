/*
 * One medal record row with a description, an achievement date string and a group title.
 */
package com.beltenor.bean

data class MedalRecordItem(
    val desc : String,
    val achieve_date : String,
    val group_title : String
)
