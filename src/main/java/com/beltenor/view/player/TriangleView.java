/*
 * Fills a downward-pointing triangle and offers two 200 ms rotation animations, one to flip it and
 * one to flip it back. The colour can come from XML. Otherwise it falls back to colorPrimary5 in
 * initPaint, and that method also creates the one Path reused on every draw.
 */
package com.beltenor.view.player;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beltenor.R;

public class TriangleView extends AppCompatImageView {

    public Paint mPaint;
    private int triangleViewColor;
    private Path mPath;


    public TriangleView(Context context) {
        super(context);
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the TriangleView styleable is the fill colour. It must be read before
        // initPaint, which only fills in a default when the field is still 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        triangleViewColor = typedArray.getColor(0, getResources().getColor(R.color.colorPrimary5));
        typedArray.recycle();
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        mPaint = new Paint();
        // A colour of 0, whether unset or transparent from XML, is replaced by colorPrimary5.
        if (triangleViewColor == 0) {
            triangleViewColor = getResources().getColor(R.color.colorPrimary5);
        }
        mPaint.setColor(triangleViewColor);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Path is kept across frames, so it must be reset or each draw would append another
        // triangle.
        mPath.reset();
        // For a 100x80 view the vertices are (0,20), (50,60) and (100,20). That gives a flat top
        // edge at a quarter height and a point at three-quarters height in the middle.
        mPath.moveTo(0, getHeight() / 4);
        mPath.lineTo(getWidth() / 2, getHeight() * 3 / 4);
        mPath.lineTo(getWidth(), getHeight() / 4);
        mPath.close();

        canvas.drawPath(mPath, mPaint);
    }

    //顺时针旋转180度
    public void startRotationAnimation() {
        // Animates the view's rotation property from 0 to 180 degrees, turning the triangle to
        // point up. A new animator is created on each call.
        ObjectAnimator mRoteAnim = ObjectAnimator.ofFloat(this, "rotation", 0F, 180F);
        mRoteAnim.setDuration(200L);
        mRoteAnim.start();
    }

    //顺时针旋转180度
    public void startRotationAnimation1() {
        // Continues from 180 to 360 degrees, which looks the same as the starting position. It
        // pairs with startRotationAnimation to toggle the direction.
        ObjectAnimator mRoteAnim = ObjectAnimator.ofFloat(this, "rotation", 180F, 360F);
        mRoteAnim.setDuration(200L);
        mRoteAnim.start();
    }

}
