/*
 * Custom view that paints a filled grey half-ellipse hanging from its top edge, setting the paint
 * colour again on every draw.
 */
package com.beltenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.beltenor.R;

/**
 * @desc 参考自定义view的canvas实现
 */
public class ArcViewPractise extends View {
    /**
     * 定义画笔
     */
    public Paint mPaint;
    public ArcViewPractise(Context context) {
        super(context);
        initPaint();
    }

    public void initPaint(){
        mPaint = new Paint();
        mPaint.setStrokeWidth(5f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getResources().getColor(R.color.colorGray9));
        // The oval is centred on the top edge. For a 300x100 view the rect runs -100..400 by
        // -100..100, so the lower half touches the bottom at the centre, and its sides run past
        // both edges and are clipped.
        RectF rect = new RectF(-getWidth() / 3, -getHeight(),getWidth() * 4 / 3, getHeight());
        // The sweep from 0 to 180 degrees runs clockwise through the bottom; FILL style fills that
        // half even though useCenter is false.
        canvas.drawArc(rect, 0, 180, false, mPaint);
    }


    public ArcViewPractise(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ArcViewPractise(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
