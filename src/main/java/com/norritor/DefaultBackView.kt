/*
 * Default back icon: a 14 by 16 dp view that draws a left-pointing chevron in dark gray with a 3
 * px stroke.
 */
package com.norritor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color

/**
 * 默认返回icon
 */
class DefaultBackView(context: Context) : BackView(context) {

    override fun setViewWidth(): Float {
        return 14f
    }

    override fun setViewHeight(): Float {
        return 16f
    }

    override fun setLineColor(): Int {
        return Color.parseColor("#2f2f2f")
    }

    override fun setLineWidth(): Int {
        return 3
    }


    /**
     * Two lines start at the apex, a quarter of the width in and halfway down, and run to the top
     * and bottom edges at three quarters of the width. Integer division applies, so width 28 and
     * height 32 give the apex (7,16) and ends (21,0) and (21,32).
     */
    override fun customDraw(canvas: Canvas) {
        val measuredWidth = width
        val measuredHeight = height

        val startX = measuredWidth * 1 / 4
        val startY = measuredHeight * 1 / 2

        val endX = measuredWidth * 3 / 4
        val endY = 0

        val endX1 = measuredWidth * 3 / 4
        val endY1 = measuredHeight

        canvas.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), mPaint!!)
        canvas.drawLine(startX.toFloat(), startY.toFloat(), endX1.toFloat(), endY1.toFloat(), mPaint!!)
    }
}
