/*
 * Draws a tick mark as two stroked lines whose end points are fixed fractions of the view size.
 * The paint is set up in the initPaint override, and the lines are drawn in onChildDraw.
 */
package com.beltenor.view.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.beltenor.R;
import com.beltenor.view.BaseView;

/**
 * 画对号
 */
public class TickView extends BaseView {

    public Paint mPaint;

    public TickView(Context context) {
        super(context);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.colorPrimary5));
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onChildDraw(Canvas canvas) {
        // For a 150x150 view the short stroke runs (10,75)→(50,150). The long stroke runs
        // (50,140)→(140,10). The two overlap near x=50 to form the tick's corner.
        canvas.drawLine(getWidth() * 1 / 15, getHeight() * 1 / 2, getWidth() * 1 / 3, getHeight(), mPaint);
        canvas.drawLine(getWidth() * 1 / 3, getHeight() * 14 / 15, getWidth() * 14 / 15, getHeight() * 1 / 15, mPaint);
    }
}
