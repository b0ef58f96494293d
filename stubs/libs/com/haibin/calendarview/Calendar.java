/*
 * Stand-in for CalendarView's Calendar (com.haibin:calendarview, not served here): one day of the
 * calendar (month is 1-based) with an optional scheme colour that marks it. Written from
 * fragment/practise/share/PractiseMonthDataShareFragment.java and view/calendar/CustomMonthView.java.
 * toString() is the day's key in the map given to CalendarView.setSchemeDate: yyyyMMdd, e.g. 20250105.
 */
package com.haibin.calendarview;

import java.util.Locale;

public class Calendar {

    int year;
    int month;
    int day;
    int schemeColor;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    boolean sameDay(Calendar other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
