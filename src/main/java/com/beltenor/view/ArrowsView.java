/*
 * Image view that draws a two-line chevron, or a filled corner triangle, on top of its image,
 * scaled to its measured size. The constructors read colour, line width and direction from the
 * ArrowsView attributes into one shared Paint. onMeasure stores the size that onDraw uses, and
 * setArrowsDirection and setLineColor change state and then invalidate. getCurrentColor is a
 * separate static helper that blends two colours channel by channel.
 */
package com.beltenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beltenor.R;

public class ArrowsView extends AppCompatImageView {
    /**
     * Values for the arrowsDirection attribute and for setArrowsDirection; any other value draws
     * nothing beyond the image.
     */
    public static final int ARROWS_DIRECTION_LEFT = 0;
    public static final int ARROWS_DIRECTION_TOP = 1;
    public static final int ARROWS_DIRECTION_RIGHT = 2;
    public static final int ARROWS_DIRECTION_BOTTOM = 3;
    public static final int ARROWS_DIRECTION_RIGHT_BOTTOM = 4;
    /**
     * Colour 0 is fully transparent, so without a backgroundColor attribute the arrow stays
     * invisible until setLineColor is called.
     */
    private final int mDefaultColor = 0;//默认绘制的颜色
    /**
     * Fallback passed to getDimensionPixelSize when reading lineWith, in pixels.
     */
    private final int mDefaultLineWidth = 3;//默认绘制的线宽
    private Paint mPaint;//控制画笔
    private int mBackGroundColor = 0;//控件的背景颜色
    private int mWidth;
    private int mHeight;
    //控件中心点
    private int mCenterX;
    private int mCenterY;
    private int mLineWidth = 3;
    private int mArrowsDirection = 0;

    public ArrowsView(Context context) {
        this(context, null);
    }

    public ArrowsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Blends each channel linearly, truncated by the int cast. For example, fraction 0.5 from
     * 0xFF000000 to 0xFFFFFFFF gives 0 + 0.5*255 = 127 per colour channel, so 0xFF7F7F7F.
     * Fractions outside 0..1 are not clamped.
     */
    public static int getCurrentColor(double fraction, int startValue, int endValue) {
        int redStart = Color.red(startValue);
        int blueStart = Color.blue(startValue);
        int greenStart = Color.green(startValue);
        int alphaStart = Color.alpha(startValue);
        int redEnd = Color.red(endValue);
        int blueEnd = Color.blue(endValue);
        int greenEnd = Color.green(endValue);
        int alphaEnd = Color.alpha(endValue);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        int redCurrent = (int) (redStart + fraction * redDifference);
        int blueCurrent = (int) (blueStart + fraction * blueDifference);
        int greenCurrent = (int) (greenStart + fraction * greenDifference);
        int alphaCurrent = (int) (alphaStart + fraction * alphaDifference);

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowsView);
        int count = mTypedArray.getIndexCount();
        // Walks only the attributes actually set, so fields keep their initial values for any
        // attribute left out.
        for (int i = 0; i < count; i++) {
            int attr = mTypedArray.getIndex(i);
            switch (attr) {
                //当前的背景颜色
                case R.styleable.ArrowsView_backgroundColor:
                    mBackGroundColor = mTypedArray.getColor(attr, mDefaultColor);
                    break;
                //当前箭头的宽度
                case R.styleable.ArrowsView_lineWith:
                    mLineWidth = mTypedArray.getDimensionPixelSize(attr, mDefaultLineWidth);
                    break;
                //当前箭头的方向
                case R.styleable.ArrowsView_arrowsDirection:
                    if (mTypedArray.hasValue(attr)) {
                        mArrowsDirection = mTypedArray.getInt(attr, ARROWS_DIRECTION_LEFT);
                    }
                    break;
            }
        }
        //用完记得回收资源
        mTypedArray.recycle();
        //初始化paint
        mPaint = new Paint();
        // The paint takes the colour and width read above, so it has to be built after the
        // attribute loop.
        mPaint.setAntiAlias(true);
        //设置线帽为圆形
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔填充样式
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mBackGroundColor);
        //当前的画笔宽度
        mPaint.setStrokeWidth(mLineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mArrowsDirection) {
            case ARROWS_DIRECTION_LEFT:
                // LEFT draws a '<'. Both lines start at (w/4, h/2) and end three quarters across,
                // on the top and bottom edges; for 40x40 that is (10,20) to (30,0) and (30,40).
                // The other cases mirror or rotate this.
                canvas.drawLine(mWidth * 1 / 4, mHeight * 1 / 2,
                        mWidth * 3 / 4, 0, mPaint);

                canvas.drawLine(mWidth * 1 / 4, mHeight * 1 / 2,
                        mWidth * 3 / 4, mHeight, mPaint);
                break;
            case ARROWS_DIRECTION_TOP:
                canvas.drawLine(mWidth * 1 / 2, mHeight * 1 / 4,
                        0, mHeight * 3 / 4, mPaint);

                canvas.drawLine(mWidth * 1 / 2, mHeight * 1 / 4,
                        mWidth, mHeight * 3 / 4, mPaint);
                break;
            case ARROWS_DIRECTION_RIGHT:
                canvas.drawLine(mWidth * 3 / 4, mHeight * 1 / 2,
                        mWidth * 1 / 4, 0, mPaint);

                canvas.drawLine(mWidth * 3 / 4, mHeight * 1 / 2,
                        mWidth * 1 / 4, mHeight, mPaint);
                break;
            case ARROWS_DIRECTION_BOTTOM:
                canvas.drawLine(mWidth * 1 / 2, mHeight * 3 / 4,
                        0, mHeight * 1 / 4, mPaint);

                canvas.drawLine(mWidth * 1 / 2, mHeight * 3 / 4,
                        mWidth, mHeight * 1 / 4, mPaint);
                break;
            case ARROWS_DIRECTION_RIGHT_BOTTOM:
                Path path = new Path();
                // Switches the shared paint to FILL, and the paint keeps that style for any later
                // draw.
                mPaint.setStyle(Paint.Style.FILL);
                // The triangle's corners are top-right, bottom-right and bottom-left, so it fills
                // the lower-right half of the view.
                path.moveTo(mWidth, 0);
                path.lineTo(mWidth, mHeight);
                path.lineTo(0, mHeight);
                path.close();
                canvas.drawPath(path, mPaint);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the measured sizes; the arrow is scaled to them.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;

    }

    /**
     * 设置当前箭头的方向
     *
     * @param arrowsDirection
     */
    public void setArrowsDirection(int arrowsDirection) {
        this.mArrowsDirection = arrowsDirection;
        invalidate();
    }

    /**
     * 外界主动设置当前的颜色
     *
     * @param color
     */
    public void setLineColor(int color) {
        // Replaces the colour taken from the backgroundColor attribute.
        mPaint.setColor(color);
        invalidate();
    }
}
