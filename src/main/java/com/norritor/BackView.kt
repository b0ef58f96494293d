/*
 * Abstract icon view drawn with one shared stroke Paint, where subclasses supply the size in dp,
 * the line color and width, and the drawing itself. The Paint is set up once at construction from
 * those hooks, onMeasure turns the dp size into pixels, and onDraw hands the canvas to customDraw
 * after the image view's own drawing.
 */
package com.norritor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

/**
 * 返回Icon基类
 */
abstract class BackView(context: Context) : AppCompatImageView(context) {

    var mPaint = Paint()

    /**
     * Runs inside the base constructor, so the overridden setLineWidth and setLineColor execute
     * before any subclass property is initialized; overrides should return constants.
     */
    init {
        mPaint!!.isAntiAlias = true
        mPaint!!.strokeCap = Paint.Cap.ROUND
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeWidth = setLineWidth().toFloat()
        mPaint!!.color = setLineColor()
    }

    /**
     * Ignores the parent's measure specs and always reports the fixed size, e.g. 14 dp at density
     * 2.0 becomes 28 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(dip2px(setViewWidth()), dip2px(setViewHeight()))
    }

    abstract fun setViewWidth(): Float

    abstract fun setViewHeight(): Float

    abstract fun setLineColor(): Int

    abstract fun setLineWidth(): Int

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        customDraw(canvas)
    }

    abstract fun customDraw(canvas: Canvas)

    private fun dip2px(dipValue: Float): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dipValue, resources.displayMetrics).toInt()
    }

    /**
     * Changes only the stroke color and requests a redraw; the size and stroke width stay as set
     * at construction.
     */
    fun updateLineColor(lineColor: Int) {
        mPaint.color = lineColor
        invalidate()
    }
}
