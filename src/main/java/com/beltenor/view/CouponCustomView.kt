/*
 * Draws a coupon-shaped background: a rounded rectangle filled with mColor, a white half circle
 * cut into the middle of the left edge, and an inset outline in mLineColor that bends around that
 * notch. Nothing is drawn until updateBackGroundColor supplies both colors and turns drawing on.
 * Each onDraw then rebuilds the paths from the current width, height and corner radius.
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

class CouponCustomView(context: Context,attrs:AttributeSet):View(context,attrs){
    private var mColor = 0
    private var mLineColor = 0
    private var mDefaultColor= Color.parseColor("#f0f0f0")
    private var mDefaultRadius = AppUtils.dip2px(10f)
    private var mRadius:Float = 0f

    private lateinit  var mPaint:Paint
    private  var mPath = Path()
    init {
        val typedAttr = context.obtainStyledAttributes(attrs, R.styleable.CouponCustomView)
        // attribute index 1 of R.styleable.CouponCustomView: corner radius
        mRadius = typedAttr.getDimensionPixelSize(1,mDefaultRadius).toFloat()

        mPaint = Paint()
        mPaint.isAntiAlias = true

        typedAttr.recycle()
        // Drawing stays off until updateBackGroundColor is called, because both colors start at 0.
        setWillNotDraw(true)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mPaint.style = Paint.Style.FILL
        mPaint.color = mColor

        // 左上角扇形
        mPath.arcTo(RectF(0f, 0f, 2*mRadius,2* mRadius),180f,90f)
        // 右上角扇形
        mPath.arcTo(RectF(width - (2*mRadius), 0f, width.toFloat(), 2*mRadius),270f,90f)

        // 右下角扇形
        mPath.arcTo(RectF(width - (2*mRadius), height - (2*mRadius), width.toFloat(),
            height.toFloat()
        ),0f,90f)

        // 左下角扇形
        mPath.arcTo(RectF(0f, height - (2 * mRadius), 2 * mRadius, height.toFloat()),90f,90f)

        mPath.close()

        canvas.drawPath(mPath,mPaint)


        mPaint.color = Color.parseColor("#ffffff")
        // 左边半圆
        canvas.drawCircle(0f,(height /2).toFloat(),mRadius,mPaint)

        mPath.reset()

        mPaint.style = Paint.Style.STROKE
        mPaint.color = mLineColor

        // The outline runs mRadius/2 inside the edges, for example at x 10 for a radius of 20.
        mPath.moveTo(mRadius,mRadius/2)
        mPath.quadTo(mRadius/2,mRadius/2,mRadius/2,mRadius)
        mPath.lineTo(mRadius/2,height/2 - (mRadius*3/2))
        // Draws an arc of radius 1.5*mRadius around the notch center, from -72 to 72 degrees;
        // moveTo then resumes the side line below it.
        mPath.addArc(RectF(-(mRadius*3/2),height/2 - (mRadius*3/2),mRadius*3/2,height/2 + mRadius*3/2),-72f,144f)
        mPath.moveTo(mRadius/2,height/2 + (mRadius*3/2))
        mPath.lineTo(mRadius/2,height - mRadius)

        mPath.quadTo(mRadius/2,height - mRadius/2,mRadius,height - mRadius/2)
        mPath.lineTo(width - mRadius,height - mRadius/2)

        mPath.quadTo(width - mRadius/2,height - mRadius/2,width- mRadius/2,height -mRadius)
        mPath.lineTo(width - mRadius/2,mRadius)

        mPath.quadTo(width - mRadius/2,mRadius/2,width- mRadius,mRadius/2)
        mPath.lineTo(mRadius,mRadius/2)

        canvas.drawPath(mPath,mPaint)

        mPath.reset()
        // reset clears the style and color, so anti-aliasing is set again for the next draw.
        mPaint.reset()
        mPaint.isAntiAlias = true

    }

    fun updateBackGroundColor(backGroundColor:Int,lineColor:Int){
        mColor = backGroundColor
        mLineColor = lineColor
        setWillNotDraw(false)
        invalidate()
    }
}
