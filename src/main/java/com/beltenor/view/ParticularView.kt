/*
 * Draws a gray right triangle in the view's top-left corner, 10dp on each leg, then strokes its
 * outline in a second color with a 1dp line.
 */
package com.beltenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.beltenor.R
import com.beltenor.utils.app.AppUtils

class ParticularView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint: Paint = Paint()
    private val path: Path = Path()

    init {
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制三角形
        paint.color = resources.getColor(R.color.colorGray2)
        paint.style = Paint.Style.FILL
        // The path field is reused across draws, so clearing it keeps earlier frames' triangles
        // out of this one.
        path.reset()
        path.moveTo(0f, AppUtils.dip2px(10f).toFloat()) // 此点为多边形的起点
        path.lineTo(0f, 0f)
        path.lineTo(AppUtils.dip2px(10f).toFloat(), AppUtils.dip2px(10f).toFloat())
        canvas.drawPath(path, paint)
        // 绘制边框
        paint.color = resources.getColor(R.color.colorBgGrayE)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = AppUtils.dip2px(1f).toFloat()
        // The path is left open, so the stroke pass draws only the left edge and the diagonal, not
        // the bottom edge that the fill closes implicitly.
        path.moveTo(0f, AppUtils.dip2px(10f).toFloat()) // 此点为多边形的起点
        path.lineTo(0f, 0f)
        path.lineTo(AppUtils.dip2px(10f).toFloat(), AppUtils.dip2px(10f).toFloat())
        canvas.drawPath(path, paint)
    }
}
