/*
 * Stand-in for CalendarView (com.haibin:calendarview 3.x, not served here): a month calendar, a row of
 * weekday names (a WeekBar) above one month of days (a MonthView). Days given to setSchemeDate are
 * drawn marked; a tap selects a day; a sideways fling turns the month. Written from
 * fragment/practise/share/PractiseMonthDataShareFragment.java (FragmentPractiseShareMonthDataBinding).
 *
 * From XML it reads these attributes by name when the app declares them (attrs.xml, res-auto):
 *   month_view       class name of the MonthView subclass (e.g. com.beltenor.view.calendar.CustomMonthView)
 *   week_bar_view    class name of the WeekBar subclass (e.g. com.beltenor.view.calendar.SolarWeekBar)
 *   week_start_with  first day of the week: 1 Sunday (default), 2 Monday, 7 Saturday
 *   calendar_height  height of a row of days (default 46dp)
 *   current_month_text_color, scheme_text_color, scheme_theme_color (a marked day's colour when it
 *   has none of its own), day_text_size
 * Without month_view / week_bar_view it draws plain day numbers with circled marked days and Chinese
 * one-letter weekday names.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    /** Told when a day is selected: by a tap (isClick true) or by scrollToCalendar (false). */
    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] ATTR_NAMES = {
            "month_view", "week_bar_view", "week_start_with", "calendar_height",
            "current_month_text_color", "scheme_text_color", "scheme_theme_color", "day_text_size"};

    private final WeekBar weekBar;
    private final MonthView monthView;
    private final int todayYear;
    private final int todayMonth;
    private int shownYear;
    private int shownMonth;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Map<String, TypedValue> values = readAttributes(context, attrs);

        java.util.Calendar now = java.util.Calendar.getInstance();
        todayYear = now.get(java.util.Calendar.YEAR);
        todayMonth = now.get(java.util.Calendar.MONTH) + 1;
        shownYear = todayYear;
        shownMonth = todayMonth;

        int weekStart = values.containsKey("week_start_with") ? values.get("week_start_with").data : java.util.Calendar.SUNDAY;
        if (weekStart < java.util.Calendar.SUNDAY || weekStart > java.util.Calendar.SATURDAY) {
            weekStart = java.util.Calendar.SUNDAY;
        }

        WeekBar bar = create(context, string(values, "week_bar_view"), WeekBar.class);
        weekBar = bar != null ? bar : new DefaultWeekBar(context);
        MonthView month = create(context, string(values, "month_view"), MonthView.class);
        monthView = month != null ? month : new DefaultMonthView(context);

        if (values.containsKey("calendar_height")) {
            monthView.setItemHeight(TypedValue.complexToDimensionPixelSize(values.get("calendar_height").data,
                    getResources().getDisplayMetrics()));
        }
        if (values.containsKey("day_text_size")) {
            monthView.setDayTextSize(TypedValue.complexToDimension(values.get("day_text_size").data,
                    getResources().getDisplayMetrics()));
        }
        monthView.setColors(color(values, "current_month_text_color", monthView.mCurMonthTextPaint.getColor()),
                color(values, "scheme_text_color", monthView.mSchemeTextPaint.getColor()),
                color(values, "scheme_theme_color", 0xFF3E85FF));
        monthView.setWeekStart(weekStart);
        monthView.setMonth(shownYear, shownMonth);
        monthView.setSchemes(schemes);
        monthView.setHost(new MonthView.Host() {
            @Override
            public void onDayTapped(Calendar day) {
                select(day, true);
            }

            @Override
            public void onMonthFlung(int step) {
                int index = shownYear * 12 + (shownMonth - 1) + step;
                showMonth(index / 12, index % 12 + 1);
            }
        });

        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        weekBar.onWeekStartChange(weekStart);
    }

    /** This year (today's). */
    public int getCurYear() {
        return todayYear;
    }

    /** This month (today's), 1 for January. */
    public int getCurMonth() {
        return todayMonth;
    }

    /** Shows the month of the given day and selects that day. Month is 1-based. */
    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        select(c, false);
    }

    /** Marks days: each key is the day's Calendar.toString(), each value carries its scheme colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        monthView.setSchemes(schemes);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        monthView.setMonth(year, month);
    }

    private void select(Calendar day, boolean isClick) {
        monthView.setSelected(day);
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    /** Reads the attributes the app declares (by name), so the stand-in needs no R of its own. */
    private static Map<String, TypedValue> readAttributes(Context context, AttributeSet attrs) {
        Map<String, TypedValue> out = new HashMap<>();
        if (attrs == null) {
            return out;
        }
        int[] ids = new int[ATTR_NAMES.length];
        int n = 0;
        for (String name : ATTR_NAMES) {
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (id != 0) {
                ids[n++] = id;
            }
        }
        if (n == 0) {
            return out;
        }
        ids = Arrays.copyOf(ids, n);
        Arrays.sort(ids);
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            for (int i = 0; i < ids.length; i++) {
                TypedValue value = new TypedValue();
                if (a.getValue(i, value)) {
                    out.put(context.getResources().getResourceEntryName(ids[i]), value);
                }
            }
        } finally {
            a.recycle();
        }
        return out;
    }

    private static String string(Map<String, TypedValue> values, String name) {
        TypedValue v = values.get(name);
        return v != null && v.string != null ? v.string.toString() : null;
    }

    private int color(Map<String, TypedValue> values, String name, int fallback) {
        TypedValue v = values.get(name);
        if (v == null) {
            return fallback;
        }
        if (v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return v.data;
        }
        if (v.resourceId != 0) {
            return getResources().getColor(v.resourceId, getContext().getTheme());
        }
        return fallback;
    }

    /** Makes the named subclass through its (Context) constructor, or null when none is named. */
    private static <T> T create(Context context, String className, Class<T> type) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className, true, type.getClassLoader());
            return type.cast(cls.getConstructor(Context.class).newInstance(context));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getSimpleName() + " " + className, e);
        }
    }

    /** Weekday names in one-letter Chinese, used when the layout names no week_bar_view. */
    private static final class DefaultWeekBar extends WeekBar {
        private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

        DefaultWeekBar(Context context) {
            super(context);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < 7; i++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, pad, 0, pad);
                addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }

        @Override
        protected void onWeekStartChange(int weekStart) {
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setText(NAMES[(weekStart - 1 + i) % 7]);
            }
        }
    }

    /** Day numbers, marked days on a filled circle, used when the layout names no month_view. */
    private static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, hasScheme ? mSchemeTextPaint : mCurMonthTextPaint);
        }
    }
}
