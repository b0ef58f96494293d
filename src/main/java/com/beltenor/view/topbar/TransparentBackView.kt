package com.beltenor.view.topbar

import android.content.Context
import android.graphics.Canvas

import com.beltenor.R
import com.norritor.BackView

/**
 * Draws the same left-pointing chevron as the black and white variants on a 16 by 14 BackView with
 * a 3-wide stroke, but takes its line color from colorTransparent.
 */
class TransparentBackView(context: Context) : BackView(context) {
    override fun setViewHeight(): Float {
        return 16f
    }

    override fun setViewWidth(): Float {
        return 14f
    }

    override fun setLineColor(): Int {
        return resources.getColor(R.color.colorTransparent)
    }

    override fun setLineWidth(): Int {
        return 3
    }

    override fun customDraw(canvas: Canvas) {
        // The width and height come from layout, and the quarter and half points use integer
        // division. A width of 42 gives a start x of 10, not 10.5.
        val width = this.width
        val height = this.height
        // Upper arm: from (width/4, height/2) to (3*width/4, 0).
        canvas.drawLine(
            (width * 1 / 4).toFloat(),
            (height * 1 / 2).toFloat(),
            (width * 3 / 4).toFloat(),
            0F,
            mPaint
        )
        // Lower arm: from the same start point to (3*width/4, height). Together the two arms form
        // a "<".
        canvas.drawLine(
            (width * 1 / 4).toFloat(),
            (height * 1 / 2).toFloat(),
            (width * 3 / 4).toFloat(),
            height.toFloat(),
            mPaint
        )
    }
}
