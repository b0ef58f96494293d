/*
 * Stand-in for TimePickerDialog's Type (com.jzxiang.pickerview, not served here): which wheels a
 * TimeWheel shows. Only the kinds the code uses are carried: ALL (the default) and YEAR_MONTH
 * (activity/practise/PractiseListActivity.kt).
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year and month only; the day, hour and minute wheels are hidden. */
    YEAR_MONTH
}
