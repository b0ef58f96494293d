/*
 * Stand-in for TimePickerDialog's TimeWheel (com.jzxiang.pickerview, not served here): drives the five
 * WheelViews of a picker layout (ids year, month, day, hour, minute, as in the app's
 * layout_timepicker) from a PickerConfig. It shows the wheels the Type asks for, keeps every wheel
 * inside the config's min and max time (a wheel's range follows the wheels above it, e.g. the day
 * wheel has 28 to 31 days by month), starts on the config's current time and reports the chosen
 * values (utils/dialog/TimerChooseDialog.java reads them on confirm).
 */
package com.jzxiang.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeWheel {

    /** How far the wheels reach from now when the config sets no min or max. */
    private static final int DEFAULT_YEAR_SPAN = 50;

    private final PickerConfig config;
    private final WheelCalendar min;
    private final WheelCalendar max;

    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView minute;

    /** The value of each wheel's first item. */
    private int yearStart;
    private int monthStart;
    private int dayStart;
    private int hourStart;
    private int minuteStart;

    /** Set while the wheels are being refilled, so their change events are not acted on again. */
    private boolean updating;

    public TimeWheel(View view, PickerConfig pickerConfig) {
        config = pickerConfig;
        Context context = view.getContext();
        year = findWheel(view, "year");
        month = findWheel(view, "month");
        day = findWheel(view, "day");
        hour = findWheel(view, "hour");
        minute = findWheel(view, "minute");

        long now = System.currentTimeMillis();
        min = config.mMinCalendar != null && !config.mMinCalendar.isNoSetting()
                ? config.mMinCalendar : yearsFrom(now, -DEFAULT_YEAR_SPAN);
        max = config.mMaxCalendar != null && !config.mMaxCalendar.isNoSetting()
                ? config.mMaxCalendar : yearsFrom(now, DEFAULT_YEAR_SPAN);
        long start = config.mCurrentCalendar != null ? config.mCurrentCalendar.millseconds : now;
        start = Math.max(min.millseconds, Math.min(max.millseconds, start));
        WheelCalendar current = new WheelCalendar(start);

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.mWheelTVSize,
                context.getResources().getDisplayMetrics());
        WheelView[] wheels = {year, month, day, hour, minute};
        for (WheelView wheel : wheels) {
            wheel.setTextColors(config.mWheelTVNormalColor, config.mWheelTVSelectorColor);
            wheel.setTextSize(textSize);
            wheel.setLineColor(config.mThemeColor);
            wheel.setCyclic(wheel != year && config.cyclic);
        }
        boolean all = config.mType != Type.YEAR_MONTH;
        day.setVisibility(all ? View.VISIBLE : View.GONE);
        hour.setVisibility(all ? View.VISIBLE : View.GONE);
        minute.setVisibility(all ? View.VISIBLE : View.GONE);

        updating = true;
        yearStart = min.year;
        year.setItems(labels(min.year, max.year, config.mYear, false));
        year.setCurrentItem(current.year - yearStart);
        fillMonths(current.month);
        fillDays(current.day);
        fillHours(current.hour);
        fillMinutes(current.minute);
        updating = false;

        year.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                refill(0);
            }
        });
        month.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                refill(1);
            }
        });
        day.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                refill(2);
            }
        });
        hour.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                refill(3);
            }
        });
    }

    public int getCurrentYear() {
        return yearStart + year.getCurrentItem();
    }

    /** 1 for January. */
    public int getCurrentMonth() {
        return monthStart + month.getCurrentItem();
    }

    public int getCurrentDay() {
        return dayStart + day.getCurrentItem();
    }

    public int getCurrentHour() {
        return hourStart + hour.getCurrentItem();
    }

    public int getCurrentMinute() {
        return minuteStart + minute.getCurrentItem();
    }

    /** After the wheel at level (0 = year ... 3 = hour) changed, fits the wheels below it to it. */
    private void refill(int level) {
        if (updating) {
            return;
        }
        updating = true;
        if (level < 1) {
            fillMonths(getCurrentMonth());
        }
        if (level < 2) {
            fillDays(getCurrentDay());
        }
        if (level < 3) {
            fillHours(getCurrentHour());
        }
        fillMinutes(getCurrentMinute());
        updating = false;
    }

    private void fillMonths(int wanted) {
        int y = getCurrentYear();
        int from = y == min.year ? min.month : 1;
        int to = y == max.year ? max.month : 12;
        monthStart = from;
        fill(month, from, to, wanted, config.mMonth);
    }

    private void fillDays(int wanted) {
        int y = getCurrentYear();
        int m = getCurrentMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int from = y == min.year && m == min.month ? min.day : 1;
        int to = y == max.year && m == max.month ? max.day : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayStart = from;
        fill(day, from, to, wanted, config.mDay);
    }

    private void fillHours(int wanted) {
        boolean atMin = atMinDay();
        boolean atMax = atMaxDay();
        int from = atMin ? min.hour : 0;
        int to = atMax ? max.hour : 23;
        hourStart = from;
        fill(hour, from, to, wanted, config.mHour);
    }

    private void fillMinutes(int wanted) {
        int h = getCurrentHour();
        int from = atMinDay() && h == min.hour ? min.minute : 0;
        int to = atMaxDay() && h == max.hour ? max.minute : 59;
        minuteStart = from;
        fill(minute, from, to, wanted, config.mMinute);
    }

    private boolean atMinDay() {
        return getCurrentYear() == min.year && getCurrentMonth() == min.month && getCurrentDay() == min.day;
    }

    private boolean atMaxDay() {
        return getCurrentYear() == max.year && getCurrentMonth() == max.month && getCurrentDay() == max.day;
    }

    /** Gives wheel the values from..to and selects wanted, or the nearest end of the range. */
    private static void fill(WheelView wheel, int from, int to, int wanted, String unit) {
        if (to < from) {
            to = from;
        }
        wheel.setItems(labels(from, to, unit, true));
        wheel.setCurrentItem(Math.max(from, Math.min(to, wanted)) - from);
    }

    private static List<String> labels(int from, int to, String unit, boolean twoDigits) {
        List<String> out = new ArrayList<>();
        String suffix = unit == null ? "" : unit;
        for (int v = from; v <= to; v++) {
            out.add((twoDigits ? String.format(Locale.US, "%02d", v) : String.valueOf(v)) + suffix);
        }
        return out;
    }

    private static WheelCalendar yearsFrom(long millis, int years) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.YEAR, years);
        return new WheelCalendar(c.getTimeInMillis());
    }

    /** The wheels are found by their id names, as the library's picker layout names them. */
    private static WheelView findWheel(View root, String idName) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View found = id != 0 ? root.findViewById(id) : null;
        if (!(found instanceof WheelView)) {
            throw new IllegalStateException("The picker layout has no WheelView with id '" + idName + "'");
        }
        return (WheelView) found;
    }
}
