/*
 * Draws a back arrow on a BackView by handing the base class a 16 by 14 size, a stroke width of 3
 * and the colorGray10 line color through the set* overrides, then stroking two lines with the
 * inherited mPaint in customDraw.
 */
package com.beltenor.view.topbar

import android.content.Context
import android.graphics.Canvas

import com.beltenor.R
import com.norritor.BackView

class BlackBackView(context: Context) : BackView(context) {
    override fun setViewHeight(): Float {
        return 16f
    }

    override fun setViewWidth(): Float {
        return 14f
    }

    override fun setLineColor(): Int {
        return resources.getColor(R.color.colorGray10)
    }

    override fun setLineWidth(): Int {
        return 3
    }

    override fun customDraw(canvas: Canvas) {
        val width = this.width
        val height = this.height
        // Both strokes start at a quarter of the width and half the height, taken from the
        // laid-out view. For a 40 by 64 view this is (10, 32), with one stroke going up to (30,
        // 0).
        canvas.drawLine(
            (width * 1 / 4).toFloat(),
            (height * 1 / 2).toFloat(),
            (width * 3 / 4).toFloat(),
            0F,
            mPaint
        )
        // This stroke mirrors the first one down to the bottom edge. For the 40 by 64 view it ends
        // at (30, 64), which closes a left-pointing chevron.
        canvas.drawLine(
            (width * 1 / 4).toFloat(),
            (height * 1 / 2).toFloat(),
            (width * 3 / 4).toFloat(),
            height.toFloat(),
            mPaint
        )
    }
}
