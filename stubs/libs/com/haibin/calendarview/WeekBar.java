/*
 * Stand-in for CalendarView's WeekBar (com.haibin:calendarview, not served here): the row of weekday
 * names above the month. A subclass fills it with one TextView per weekday (the app's
 * view/calendar/SolarWeekBar inflates layout solar_week_bar into it) and relabels them in
 * onWeekStartChange(), which CalendarView calls with the first day of the week (1 = Sunday, 2 = Monday,
 * 7 = Saturday).
 * onWeekStartChange/setTextSize/setTextColor are the members the app's subclass overrides and calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** The week now starts on weekStart (1 = Sunday ... 7 = Saturday): relabel the weekday names. */
    protected void onWeekStartChange(int weekStart) {
    }

    /** Text size of the weekday names, in pixels. */
    public void setTextSize(int size) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }
}
