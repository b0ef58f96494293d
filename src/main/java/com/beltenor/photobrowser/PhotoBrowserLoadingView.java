/*
 * Draws a spinner of twelve stroked segments spaced evenly around the view's centre and animates
 * it by shifting which segment is most opaque. Styled attributes read once in init set colour,
 * length, distance from centre, stroke width and auto-start. onMeasure supplies the centre that
 * onDraw uses. One ValueAnimator drives the shared control value, and the detach and attach
 * callbacks stop it off-window and restart it on return.
 */
package com.beltenor.photobrowser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class PhotoBrowserLoadingView extends View {

    private final int mDefaultColor = 0xff999999;
    private final int mDefaultSegmentWidth = 10;
    private final int mDefaultSegmentLength = 20;
    private final int mDefaultSegmentDistance = 20;

    private int mSegmentWidth = mDefaultSegmentWidth;
    private int mSegmentColor = mDefaultColor;
    private int mSegmentLength = mDefaultSegmentLength;
    private int mSegmentDistance = mDefaultSegmentDistance;

    private boolean mSegmentAutoRotate = true;

    private Paint mPaint;

    private ValueAnimator valueAnimator;

    private boolean mRestartOnAttach;

    private int mWidth, mHeight;
    private int mCenterX, mCenterY;

    /**
     * leafCount is the segment count and the divisor for both alpha and rotation step; control is
     * the animated phase.
     */
    private int leafCount = 12;
    private int control = 1;

    public PhotoBrowserLoadingView(Context context) {
        this(context, null);
    }

    public PhotoBrowserLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoBrowserLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only attributes actually present in XML are visited, so fields not set there keep their
        // defaults; the pixel fallbacks mirror the default constants.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.LoadingView_pathColor) {
                mSegmentColor = typedArray.getColor(index, mDefaultColor);
            } else if (index == R.styleable.LoadingView_segmentLength) {
                mSegmentLength = typedArray.getDimensionPixelSize(index, 20);
            } else if (index == R.styleable.LoadingView_segmentDistance) {
                mSegmentDistance = typedArray.getDimensionPixelSize(index, 20);
            } else if (index == R.styleable.LoadingView_segmentAutoRotate) {
                mSegmentAutoRotate = typedArray.getBoolean(index, true);
            } else if (index == R.styleable.LoadingView_segmentWidth) {
                mSegmentWidth = typedArray.getDimensionPixelSize(index, 10);
            }
        }
        typedArray.recycle();
        // The paint is configured once, after the attributes are known, so it uses the resolved
        // colour and width.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mSegmentColor);
        mPaint.setStrokeWidth(mSegmentWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < leafCount; i++) {
            // Alpha uses integer math, multiplying before dividing. With control 1, segment 0 gets
            // 255*2/12 = 42, segment 10 gets (12 % 12) = 0 and is fully transparent, and the
            // brightest reaches 255*11/12 = 233.
            mPaint.setAlpha(255 * ((i + 1 + control) % leafCount) / leafCount);
            canvas.drawLine(mCenterX, mCenterY - mSegmentDistance - mSegmentLength, mCenterX, mCenterY - mSegmentDistance, mPaint);
            // Each step turns the canvas by 360/12 = 30 degrees around the centre, so after all
            // twelve it is back at its starting angle.
            canvas.rotate(getRotateDegree(leafCount), mCenterX, mCenterY);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from XML, so a view built in code must call
        // startAnimation itself.
        if (mSegmentAutoRotate) {
            startAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRestartOnAttach) {
            mRestartOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether an animation was running so onAttachedToWindow can start it again.
        mRestartOnAttach = valueAnimator != null;
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;
    }

    public void startAnimation() {
        stopAnimation();
        // Counts control from 12 down to 1 each second and repeats forever. Each update stores the
        // value and redraws, so the bright segment steps around the ring.
        valueAnimator = ValueAnimator.ofInt(leafCount, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                control = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public void stopAnimation() {
        if (valueAnimator != null) {
            // Ending, cancelling and dropping the reference lets the null check in
            // onDetachedFromWindow tell a stopped spinner from a running one.
            valueAnimator.end();
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    public int getRotateDegree(int i) {
        return 360 / i;
    }
}
