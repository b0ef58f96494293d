package com.beltenor.view.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.beltenor.utils.app.AppUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month view that draws a ring per cell and the day number in one of two paints. How the cell size
 * fields are set is not shown here.
 */
public class CustomMonthView extends MonthView {

    private int mRadius;

    /**
     * 自定义MonthView
     *
     * @param context
     */
    public CustomMonthView(Context context) {
        super(context);

    }

    /**
     * 初始化圆的半径
     */
    @Override
    protected void onPreviewHook() {

        // Computed once from 12 dp, so every ring drawn by onDrawScheme has this radius.
        mRadius = AppUtils.dip2px(12);
    }

    /**
     * @param canvas 绘制画布
     * @param x      日历Card x起点坐标
     * @param y      日历Card y起点坐标
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

        // Draws nothing and always returns true, whatever hasScheme is.
        return true;
    }

    /**
     * 绘制圆
     *
     * @param canvas   画布
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //绘制圆环
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    /*** 绘制文本
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     * @param hasScheme
     * @param isSelected
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        int cx = x + mItemWidth / 2;
        // Integer division: for mItemHeight below 32, mItemHeight / 32 is 0 and top equals y.
        int top = y - mItemHeight / 32;
        // Both branches draw at the same spot. Only the paint differs: mSchemeTextPaint when
        // hasScheme, mCurMonthTextPaint otherwise.
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mCurMonthTextPaint);
        }
    }
}
