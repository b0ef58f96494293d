/*
 * Holds practice and registration totals; only practise_hours and practise_minutes are Int, the
 * rest stay strings.
 */
package com.beltenor.bean

data class UsersHomeRecordInfoData(
    val practise_times: String,
    val practise_days: String,
    val practise_hours: Int,
    val practise_minutes: Int,
    val more_than_percent: String,
    val register_at: String,
    val register_total_days: String
)
