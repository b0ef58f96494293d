/*
 * Practice totals and a percentage, with daily, weekly and monthly ranges all typed as DailyRange,
 * plus a user.
 */
package com.beltenor.bean

data class PractiseLogIndex(
        val practise_times: Int,
        val practise_days: Int,
        val practise_hours: Int,
        val practise_minutes: Int,
        val more_than_percent: Int,
        val daily_ranges: List<DailyRange>,
        val weekly_ranges: List<DailyRange>,
        val monthly_ranges: List<DailyRange>,
        val user: PractiseLogIndexUser
)
