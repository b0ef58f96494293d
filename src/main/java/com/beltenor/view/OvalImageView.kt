/*
 * Shows an image clipped to a rectangle whose four corners each have their own radius, read from
 * styled attributes at construction. Each draw builds a new rounded path over the current view
 * size and clips the canvas to it. It then turns on anti-aliasing and bitmap filtering and only
 * after that lets the image view draw, so the image is cut to the rounded shape.
 */
package com.beltenor.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.beltenor.R

class OvalImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val rids: FloatArray

    init {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.OvalImageView)
        val topLeft = ta.getDimensionPixelSize(1, 0).toFloat()
        val topRight =
            ta.getDimensionPixelSize(3, 0).toFloat()
        val bottomRight =
            ta.getDimensionPixelSize(0, 0).toFloat()
        val bottomLeft =
            ta.getDimensionPixelSize(2, 0).toFloat()
        ta.recycle()

        // Eight values, an x and a y radius for each corner, in top-left, top-right, bottom-right,
        // bottom-left order; an unset attribute gives 0, a square corner.
        rids = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        val w = this.width.toFloat()
        val h = this.height.toFloat()
        path.addRoundRect(RectF(0f, 0f, w, h), rids, Path.Direction.CW)
        canvas.clipPath(path)
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        super.onDraw(canvas)
    }
}
