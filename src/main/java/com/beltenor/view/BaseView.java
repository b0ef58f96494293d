/*
 * Abstract image view whose subclasses supply paint setup and extra drawing. Each constructor
 * calls initPaint once, right after the superclass constructor, so it runs before the subclass's
 * own field initializers. onDraw lets the image view draw first and then calls onChildDraw, so
 * subclass strokes land on top of the image.
 */
package com.beltenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class BaseView extends AppCompatImageView {

    public BaseView(Context context) {
        super(context);
        initPaint();
    }

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onChildDraw(canvas);
    }

    public abstract void initPaint();

    public abstract void onChildDraw(Canvas canvas);

}
