/*
 * Stand-in for TimePickerDialog's WheelCalendar (com.jzxiang.pickerview, not served here): a point in
 * time split into the fields the wheels show. Month is 1-based. A WheelCalendar made from 0 millis
 * counts as "not set".
 */
package com.jzxiang.pickerview.data;

import java.util.Calendar;

public class WheelCalendar {

    public final long millseconds;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;

    public WheelCalendar(long millseconds) {
        this.millseconds = millseconds;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public boolean isNoSetting() {
        return millseconds == 0;
    }
}
