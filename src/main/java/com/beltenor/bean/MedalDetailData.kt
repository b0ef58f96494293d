/*
 * Holds the details of one medal: its identity, achievement state and date, progress figures,
 * display texts and two image strings, as an immutable Kotlin data class.
 */
package com.beltenor.bean

/**
 * Every field is a val, so a changed copy needs copy().
 */
data class MedalDetailData(
    val id:String,
    val name:String,
    val achieve_method:String,
    val parent_id:String,
    val is_user_self:Boolean,
    val achieve_status:Boolean,
    val achieve_date_str:String,
    val progress:Int,
    val progress_achieve_text:String,
    val achieve_times:String,
    val show_achieve_times:Boolean,
    val show_logs:Boolean,
    val active_image:String,
    val image:String,
)
