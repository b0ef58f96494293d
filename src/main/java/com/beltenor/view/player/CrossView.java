/*
 * Draws an X made of two corner-to-corner lines across the view. The colour and stroke width come
 * from XML attributes when the two-argument constructor runs. Otherwise the defaults set in
 * initPaint apply.
 */
package com.beltenor.view.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beltenor.R;

/**
 * 画叉
 */
public class CrossView extends AppCompatImageView {

    public Paint mPaint;
    private int crossColor;
    private int crossStrokeWidth;

    public CrossView(Context context) {
        super(context);
        initPaint();
    }

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the CrossView styleable is read as the colour and index 1 as the stroke width
        // in pixels. The TypedArray is recycled once both values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CrossView);
        crossStrokeWidth = typedArray.getDimensionPixelSize(1, 3);
        crossColor = typedArray.getColor(0, getResources().getColor(R.color.colorGray1));
        typedArray.recycle();

        initPaint();
    }

    public CrossView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        mPaint = new Paint();
        // Fields are still 0 in the one- and three-argument constructors, so the defaults are
        // applied here. An XML colour of 0 is also replaced by colorGray1.
        if (crossColor == 0) {
            crossColor = getResources().getColor(R.color.colorGray1);
        }
        // A width of 0, whether unset or given in XML, becomes 3 pixels.
        if (crossStrokeWidth == 0) {
            crossStrokeWidth = 3;
        }
        mPaint.setColor(crossColor);
        mPaint.setStrokeWidth(crossStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top-left to bottom-right, then bottom-left to top-right, so the strokes cross at the
        // centre.
        canvas.drawLine(0, 0, getWidth(), getHeight(), mPaint);
        canvas.drawLine(0, getHeight(), getWidth(), 0, mPaint);
    }
}
