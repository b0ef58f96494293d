/*
 * Groups four Int counts and a label string; all fields are read-only val.
 */
package com.beltenor.bean

data class DailyRange(
    val duration: Int,
    val practise_times: Int,
    val practise_days: Int,
    val minutes: Int,
    val label: String
)
