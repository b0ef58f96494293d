package com.beltenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * 关注按钮前的“+”号：居中画一个十字，线宽为边长的 1/8，颜色可用 updateColor 更改。
 */
class AddIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    fun updateColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        val size = Math.min(contentWidth, contentHeight)
        if (size <= 0) return
        paint.strokeWidth = size / 8
        // Round caps reach half a stroke past each end, so the arms stop short by that much.
        val half = size / 2 - paint.strokeWidth / 2
        val cx = paddingLeft + contentWidth / 2
        val cy = paddingTop + contentHeight / 2
        canvas.drawLine(cx - half, cy, cx + half, cy, paint)
        canvas.drawLine(cx, cy - half, cx, cy + half, paint)
    }
}
