/*
 * Draws a close cross on a BackView sized 16 by 16 with a 3-wide colorGray8 stroke, using two
 * diagonals painted with the inherited mPaint.
 */
package com.beltenor.view.topbar

import android.content.Context
import android.graphics.Canvas

import com.beltenor.R
import com.norritor.BackView

class CrossBackView(context: Context) : BackView(context) {
    override fun setViewHeight(): Float {
        return 16f
    }

    override fun setViewWidth(): Float {
        return 16f
    }

    override fun setLineColor(): Int {
        return resources.getColor(R.color.colorGray8)
    }

    override fun setLineWidth(): Int {
        return 3
    }

    override fun customDraw(canvas: Canvas) {
        // The lines run corner to corner over the whole laid-out view, so the cross fills the view
        // with no inset. A 48 by 48 view gets strokes from (0, 0) to (48, 48) and from (0, 48) to
        // (48, 0).
        canvas.drawLine(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            mPaint
        )
        canvas.drawLine(
            0f,
            height.toFloat(),
            width.toFloat(),
            0f,
            mPaint
        )
    }
}
