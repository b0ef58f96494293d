package com.beltenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：宽大于高时横着画在正中，否则竖着画。setLineAttribute 设颜色、线宽（像素）和虚线间隔（实线长、空白长…）。
 */
public class DottedLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DottedLineView(Context context) {
        this(context, null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        // Dash effects are not drawn on hardware layers for paths on older systems.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setLineAttribute(int color, float lineWidth, float[] intervals) {
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
        paint.setPathEffect(new DashPathEffect(intervals, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        if (getWidth() >= getHeight()) {
            float y = getHeight() / 2f;
            path.moveTo(getPaddingLeft(), y);
            path.lineTo(getWidth() - getPaddingRight(), y);
        } else {
            float x = getWidth() / 2f;
            path.moveTo(x, getPaddingTop());
            path.lineTo(x, getHeight() - getPaddingBottom());
        }
        canvas.drawPath(path, paint);
    }
}
