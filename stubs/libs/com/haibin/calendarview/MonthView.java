/*
 * Stand-in for CalendarView's MonthView (com.haibin:calendarview, not served here): draws one month as
 * a grid of day cells, seven to a row, only the days of that month. A subclass draws each cell through
 * the hooks below; a tap selects a day and a sideways fling turns to the next or previous month.
 *
 * The app's subclass (view/calendar/CustomMonthView.java) was written against a shrunk build of the
 * library, so the hooks and the fields it uses carry these short names, kept here as they are:
 *   m()                                  called before each month is drawn (to prepare sizes)
 *   r(canvas, day, x, y, hasScheme)      draws a selected day's mark; true = also draw its scheme
 *   q(canvas, day, x, y)                 draws a marked (scheme) day's mark, with paint h
 *   s(canvas, day, x, y, hasScheme, isSelected)  draws the day number
 *   q, p   cell width and height;  r   text baseline from a cell's top
 *   h      scheme paint (takes the day's scheme colour);  j  scheme day text;  l  day text
 * x and y are the cell's top-left corner.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.Map;

public abstract class MonthView extends View {

    /** Cell width. */
    protected int q;
    /** Cell height. */
    protected int p;
    /** Baseline of the day text, measured from a cell's top. */
    protected float r;
    /** Scheme paint: fills a marked day's mark in that day's scheme colour. */
    protected Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text paint for marked (scheme) days. */
    protected Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text paint for the days of the month. */
    protected Paint l = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** What a MonthView reports to its CalendarView. */
    interface Host {
        void onDayTapped(Calendar day);

        void onMonthFlung(int step);
    }

    private int year;
    private int month;
    private int weekStart = java.util.Calendar.SUNDAY;
    private int schemeThemeColor;
    private Map<String, Calendar> schemes = Collections.emptyMap();
    private Calendar selected;
    private Host host;
    private final GestureDetector gestures;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        p = (int) (46 * density);
        h.setStyle(Paint.Style.FILL);
        j.setTextAlign(Paint.Align.CENTER);
        l.setTextAlign(Paint.Align.CENTER);
        j.setFakeBoldText(true);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        j.setTextSize(textSize);
        l.setTextSize(textSize);
        l.setColor(0xFF333333);
        j.setColor(0xFFFFFFFF);
        schemeThemeColor = 0xFF3E85FF;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null && host != null) {
                    host.onDayTapped(day);
                }
                return day != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (host == null || e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                host.onMonthFlung(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    /** Called before each month is drawn, after the cell size is known. */
    protected void m() {
    }

    protected abstract boolean r(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void q(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void s(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void setHost(Host host) {
        this.host = host;
    }

    void setMonth(int year, int month) {
        boolean rowsChange = rows() != rows(year, month, weekStart);
        this.year = year;
        this.month = month;
        if (rowsChange) {
            requestLayout();
        }
        invalidate();
    }

    void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
        requestLayout();
        invalidate();
    }

    void setSchemes(Map<String, Calendar> schemes) {
        this.schemes = schemes == null ? Collections.<String, Calendar>emptyMap() : schemes;
        invalidate();
    }

    void setSelected(Calendar selected) {
        this.selected = selected;
        invalidate();
    }

    void setItemHeight(int height) {
        p = height;
        requestLayout();
    }

    void setColors(int dayTextColor, int schemeTextColor, int schemeThemeColor) {
        l.setColor(dayTextColor);
        j.setColor(schemeTextColor);
        this.schemeThemeColor = schemeThemeColor;
        invalidate();
    }

    void setDayTextSize(float px) {
        l.setTextSize(px);
        j.setTextSize(px);
        invalidate();
    }

    /** Empty cells before the 1st, for the week's first day. */
    private static int leadingCells(int year, int month, int weekStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static int rows(int year, int month, int weekStart) {
        if (month < 1) {
            return 6;
        }
        return (leadingCells(year, month, weekStart) + daysIn(year, month) + 6) / 7;
    }

    private int rows() {
        return rows(year, month, weekStart);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = rows() * p + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private Calendar dayAt(float x, float y) {
        if (q <= 0 || p <= 0 || month < 1) {
            return null;
        }
        int col = (int) ((x - getPaddingLeft()) / q);
        int row = (int) ((y - getPaddingTop()) / p);
        if (col < 0 || col > 6 || row < 0) {
            return null;
        }
        int day = row * 7 + col - leadingCells(year, month, weekStart) + 1;
        if (day < 1 || day > daysIn(year, month)) {
            return null;
        }
        return newDay(day);
    }

    private Calendar newDay(int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (month < 1) {
            return;
        }
        q = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics fm = l.getFontMetrics();
        r = p / 2f - (fm.ascent + fm.descent) / 2f;
        m();
        int lead = leadingCells(year, month, weekStart);
        int days = daysIn(year, month);
        for (int d = 1; d <= days; d++) {
            int cell = lead + d - 1;
            int x = getPaddingLeft() + (cell % 7) * q;
            int y = getPaddingTop() + (cell / 7) * p;
            Calendar day = newDay(d);
            Calendar scheme = schemes.get(day.toString());
            boolean hasScheme = scheme != null;
            boolean isSelected = day.sameDay(selected);
            if (hasScheme) {
                day.setSchemeColor(scheme.schemeColor);
                boolean drawScheme = true;
                if (isSelected) {
                    drawScheme = r(canvas, day, x, y, true);
                }
                if (drawScheme) {
                    h.setColor(scheme.schemeColor != 0 ? scheme.schemeColor : schemeThemeColor);
                    q(canvas, day, x, y);
                }
            } else if (isSelected) {
                r(canvas, day, x, y, false);
            }
            s(canvas, day, x, y, hasScheme, isSelected);
        }
    }
}
