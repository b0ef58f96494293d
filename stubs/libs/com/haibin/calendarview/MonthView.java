/*
 * Stand-in for CalendarView's MonthView (com.haibin:calendarview, not served here): draws one month as
 * a grid of day cells, seven to a row, only the days of that month. A subclass draws each cell through
 * the hooks below; a tap selects a day and a sideways fling turns to the next or previous month.
 *
 * The hooks and the fields the app's subclass (view/calendar/CustomMonthView.java) uses:
 *   onPreviewHook()                      called before each month is drawn (to prepare sizes)
 *   onDrawSelected(canvas, day, x, y, hasScheme)  draws a selected day's mark; true = also draw its scheme
 *   onDrawScheme(canvas, day, x, y)      draws a marked (scheme) day's mark, with mSchemePaint
 *   onDrawText(canvas, day, x, y, hasScheme, isSelected)  draws the day number
 *   mItemWidth, mItemHeight   cell width and height;  mTextBaseLine   text baseline from a cell's top
 *   mSchemePaint      scheme paint (takes the day's scheme colour);  mSchemeTextPaint  scheme day text;
 *   mCurMonthTextPaint  day text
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
    protected int mItemWidth;
    /** Cell height. */
    protected int mItemHeight;
    /** Baseline of the day text, measured from a cell's top. */
    protected float mTextBaseLine;
    /** Scheme paint: fills a marked day's mark in that day's scheme colour. */
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text paint for marked (scheme) days. */
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text paint for the days of the month. */
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
        mItemHeight = (int) (46 * density);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaint.setFakeBoldText(true);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        mSchemeTextPaint.setTextSize(textSize);
        mCurMonthTextPaint.setTextSize(textSize);
        mCurMonthTextPaint.setColor(0xFF333333);
        mSchemeTextPaint.setColor(0xFFFFFFFF);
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
    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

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
        mItemHeight = height;
        requestLayout();
    }

    void setColors(int dayTextColor, int schemeTextColor, int schemeThemeColor) {
        mCurMonthTextPaint.setColor(dayTextColor);
        mSchemeTextPaint.setColor(schemeTextColor);
        this.schemeThemeColor = schemeThemeColor;
        invalidate();
    }

    void setDayTextSize(float px) {
        mCurMonthTextPaint.setTextSize(px);
        mSchemeTextPaint.setTextSize(px);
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
        int height = rows() * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || month < 1) {
            return null;
        }
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) ((y - getPaddingTop()) / mItemHeight);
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
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
        int lead = leadingCells(year, month, weekStart);
        int days = daysIn(year, month);
        for (int d = 1; d <= days; d++) {
            int cell = lead + d - 1;
            int x = getPaddingLeft() + (cell % 7) * mItemWidth;
            int y = getPaddingTop() + (cell / 7) * mItemHeight;
            Calendar day = newDay(d);
            Calendar scheme = schemes.get(day.toString());
            boolean hasScheme = scheme != null;
            boolean isSelected = day.sameDay(selected);
            if (hasScheme) {
                day.setSchemeColor(scheme.schemeColor);
                boolean drawScheme = true;
                if (isSelected) {
                    drawScheme = onDrawSelected(canvas, day, x, y, true);
                }
                if (drawScheme) {
                    mSchemePaint.setColor(scheme.schemeColor != 0 ? scheme.schemeColor : schemeThemeColor);
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }
}
