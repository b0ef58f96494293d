/*
 * View that draws one gray diagonal stroke, rising from the bottom edge at a third of the width to
 * the top edge at two thirds; every constructor prepares the paint before any drawing.
 */
package com.beltenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.beltenor.R;

public class SlashView extends View {
    public Paint mPaint;

    public SlashView(Context context) {
        super(context);
        initPaint();
    }

    public void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(2);//设置宽度
        mPaint.setStyle(Paint.Style.FILL);//设置填充样式
        mPaint.setAntiAlias(true);//设置抗锯齿

        mPaint.setColor(getResources().getColor(R.color.colorGray1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division floors the x positions: a width of 100 gives a line from (33, height)
        // to (66, 0).
        canvas.drawLine(getWidth() / 3, getHeight(), getWidth() * 2 / 3, 0, mPaint);
    }

    public SlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
