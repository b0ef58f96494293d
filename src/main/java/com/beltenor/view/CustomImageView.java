/*
 * Clips an image view to a rounded rectangle whose four corner radii come from styled attributes,
 * with a shared radius filling any corner left at zero. onLayout captures the view size, and
 * onDraw uses it to build the clip path before the image itself is drawn.
 */
package com.beltenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beltenor.R;

public class CustomImageView extends AppCompatImageView {
    float viewWidth;//控件的宽度
    float viewHeight;//控件的高度

    //四个角的半径
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private int radius;
    /**
     * Zero also serves as the unset marker when the corner attributes are compared below.
     */
    private int defaultRadius = 0;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取样式数组
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by fixed index within the CustomImageView styleable array, so these
        // indices must match its declared order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
        /*
         *  获取自定义的四个圆角半径等value
         */
        radius = typedArray.getDimensionPixelOffset(2, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(1, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(4, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(3, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(0, defaultRadius);

        // A corner equal to zero, whether unset or set to zero, falls back to radius; radius 8 px
        // with no corner values gives 8 px on all four corners.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }

        //释放资源
        typedArray.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //这里是四个圆角半径对边和的最大值
        int radiusWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        // Each side needs room for the larger corner at each end. With left-top 10, right-top 20,
        // right-bottom 10 and left-bottom 10, the width need is 10 + 20 = 30 and the height need
        // is 20 + 10 = 30.
        int radiusHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);

        //避免遇到范围过小，而造成的不必要的异常
        if (viewWidth >= radiusWidth && viewHeight >= radiusHeight) {
            // When the view is smaller than those sums, no clip is applied and the image draws
            // with square corners.
            Path path = new Path();
            //moveTo用于设置起始点
            path.moveTo(leftTopRadius, 0);
            /*
             * 绘制直线
             * lineTo与quadTo两方法之间线性连接，
             * 即moveTo->lineTo->quadTo->lineTo->quadTo
             */
            path.lineTo(viewWidth - rightTopRadius, 0);
            //按照顺时针移动四个圆角
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            // Each quadTo uses the real corner point as its control point, so the corners are
            // quadratic curves rather than circular arcs.
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            //按照顺时针移动四个圆角
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping before super.onDraw limits the image drawing to the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here for onDraw; before the first layout both are zero, so only all-zero radii
        // pass the size check.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

}
