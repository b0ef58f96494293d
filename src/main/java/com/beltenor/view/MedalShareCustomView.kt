/*
 * Draws a white panel with concave quarter-circle corners and a light grey rectangular outline
 * inset inside it. The corner radius is read from attributes in init, and onDraw builds both
 * shapes in one shared Path. The Path is reset after each shape, and the Paint is reset afterwards
 * so that every draw starts clean.
 */
package com.beltenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.beltenor.R
import com.beltenor.utils.app.AppUtils

/**
 * 奖杯
 */
class MedalShareCustomView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var mRadius = 0f
    private var mDefaultRadius = AppUtils.dip2px(10f)
    private var mColor = Color.parseColor("#ffffff")
    private var mLineColor = Color.parseColor("#f0f0f0")
    private var mPaint = Paint()
    private var mPath = Path()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CouponCustomView)
        // Reads the attribute at index 1 of the CouponCustomView styleable as a pixel size. It
        // falls back to 10 dp.
        mRadius = array.getDimensionPixelSize(1, mDefaultRadius).toFloat()

        mPaint.isAntiAlias = true //设置画笔为抗锯齿
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制背景
        mPaint.style = Paint.Style.FILL
        mPaint.color = mColor

        // Each arc is the inward-facing quarter of a radius-r circle centred on a view corner, so
        // the corners are scooped out. With r=10, width 200 and height 100, the fill spans x
        // 10–190 and y 10–90. The first arc runs from (20,10) to (10,20), and arcTo joins
        // consecutive arcs with straight edges.
        mPath.arcTo(RectF(0f, 0f, mRadius * 2, mRadius * 2), 360f, 90f)
        mPath.arcTo(RectF(0f, height - mRadius * 2, mRadius * 2, height.toFloat()), 270f, 90f)
        mPath.arcTo(RectF(width - mRadius * 2, height - mRadius * 2, width.toFloat(), height.toFloat()), 180f, 90f)
        mPath.arcTo(RectF(width - mRadius * 2, 0f, width.toFloat(), mRadius * 2), 90f, 90f)
        mPath.close()
        canvas.drawPath(mPath, mPaint)
        mPath.reset()

        //绘制描边
        mPaint.style = Paint.Style.STROKE
        mPaint.color = mLineColor
        // The outline is a plain rectangle inset by 4r/3 from every edge. For r=10 that is about
        // 13.3 px, just inside the scooped corners.
        mPath.moveTo(mRadius * 4 / 3, mRadius * 4 / 3)
        mPath.lineTo(mRadius * 4 / 3, height - mRadius * 4 / 3)
        mPath.lineTo(width - mRadius * 4 / 3, height - mRadius * 4 / 3)
        mPath.lineTo(width - mRadius * 4 / 3, mRadius * 4 / 3)
        mPath.lineTo(mRadius * 4 / 3, mRadius * 4 / 3)
        canvas.drawPath(mPath, mPaint)
        mPath.reset()

        //还原画笔
        mPaint.reset()
        mPaint.isAntiAlias = true
    }
}
