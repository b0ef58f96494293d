package com.beltenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 上传进度圈：外圈是一圈细线，内部按 progress（0..1）画扇形；loadCompleted 后隐藏。
 */
class ImageLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val outsidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val insidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val oval = RectF()

    var outsideCircleColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var insideCircleColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /** Fraction done, 0 to 1; values outside are clamped when drawn. */
    var progress: Double = 0.0
        set(value) {
            field = value
            visibility = VISIBLE
            invalidate()
        }

    fun loadCompleted() {
        progress = 1.0
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0) return
        val stroke = Math.max(1f, size / 15)
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        outsidePaint.color = outsideCircleColor
        outsidePaint.strokeWidth = stroke
        val outerRadius = size / 2 - stroke / 2
        canvas.drawCircle(cx, cy, outerRadius, outsidePaint)
        // The pie leaves a gap of two strokes inside the ring.
        val innerRadius = outerRadius - stroke * 2
        if (innerRadius <= 0) return
        insidePaint.color = insideCircleColor
        oval.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius)
        val sweep = (360 * progress.coerceIn(0.0, 1.0)).toFloat()
        canvas.drawArc(oval, -90f, sweep, true, insidePaint)
    }
}
