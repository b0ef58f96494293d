/*
 * Helpers for long-press copying and for building GradientDrawable backgrounds with a fill, a 0.5
 * dp stroke and corner radii given in dp and converted by AppUtils.dip2px. Colors arrive either as
 * resource ids, resolved through Resources.getColor, or as ready ARGB ints; isParse or the choice
 * of function decides which. The extension functions at the end only forward to the top-level
 * forms.
 */
package com.beltenor.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.beltenor.base.BaseApplication
import com.beltenor.utils.app.AppUtils

/**
 * This only registers a long-click listener. Copying happens on each long press, using content as
 * captured at this call, and returning true consumes the press.
 */
fun copy(activity: Activity, textView: TextView, content: String) {
    textView.setOnLongClickListener {
        val cm = activity
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", content))
        AppUtils.showToast("复制成功")
        true
    }

}

/**
 * 获取Shape
 */
fun getShape(color: Int, strokeColor: Int, size: Float): GradientDrawable {
    // color and strokeColor are resource ids resolved through the application context; the
    // drawable is returned, not attached to a view.
    val drawable = GradientDrawable()

    val res = BaseApplication.getContext().resources
    drawable.setColor(res.getColor(color))
    drawable.setStroke(AppUtils.dip2px(0.5f), res.getColor(strokeColor))
    // 设置矩形四个角的弧度
    val dp = AppUtils.dip2px(size)
    // cornerRadii takes an x and a y radius for each corner, in the order top-left, top-right,
    // bottom-right, bottom-left; eight equal values round every corner evenly.
    drawable.cornerRadii = floatArrayOf(dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat())
    return drawable
}

/**
 * 设置渐变色
 */
fun setGradientShape(view: View, startColor: Int, centerColor: Int, endColor: Int, size: Float, orientation: GradientDrawable.Orientation) {
    // The three colors blend from start to center to end along orientation, and no stroke is set.
    val colors = intArrayOf(startColor, centerColor, endColor)
    val drawable = GradientDrawable(orientation, colors)
    val dp = AppUtils.dip2px(size)
    drawable.cornerRadii = floatArrayOf(dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat())
    view.background = drawable
}

/**
 * 设置椭圆形状
 */
fun setOvalShape(view: View, color: Int, size: Float) {
    val drawable = GradientDrawable()
    val unselectColor = BaseApplication.getContext().resources.getColor(color)
    drawable.shape = GradientDrawable.OVAL
    // Width and height get the same intrinsic size, so a view that sizes itself to its background
    // shows a circle.
    drawable.setSize(AppUtils.dip2px(size), AppUtils.dip2px(size))
    drawable.setColor(unselectColor)
    view.background = drawable
}

/**
 * 设置四个角一样的矩形形状
 */
fun setShape(view: View, color: Int, strokeColor: Int, size: Float) {
    // Treats color and strokeColor as resource ids.
    setShape(view, color, strokeColor, size, true)
}

/**
 * Takes resolved ARGB ints and gives the same result as setShape with isParse false.
 */
fun setShape1(view: View, fillColor: Int, strokeColor: Int, size: Float) {
    val drawable = GradientDrawable()
    drawable.setColor(fillColor)
    drawable.setStroke(AppUtils.dip2px(0.5f), strokeColor)

    // 设置矩形四个角的弧度
    val dp = AppUtils.dip2px(size)
    drawable.cornerRadii = floatArrayOf(dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat())

    view.background = drawable
}

/**
 * 设置四个角一样的矩形形状
 */
fun setShape(view: View, color: Int, strokeColor: Int, size: Float, isParse: Boolean) {
    val drawable = GradientDrawable()
    val res = view.context.resources
    var assistColor = color
    var assistStrokeColor = strokeColor
    // With isParse false, the values are used unchanged as ARGB ints.
    if (isParse) {
        assistColor = res.getColor(color)
        assistStrokeColor = res.getColor(strokeColor)
    }
    drawable.setColor(assistColor)
    drawable.setStroke(AppUtils.dip2px(0.5f), assistStrokeColor)

    // 设置矩形四个角的弧度
    val dp = AppUtils.dip2px(size)
    drawable.cornerRadii = floatArrayOf(dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat(), dp.toFloat())

    view.background = drawable
}

/**
 * 设置背景色颜色和圆角尺寸
 * 尺寸为dp
 */
fun setShape(view: View, color: Int, strokeColor: Int, /*dp*/leftTop: Float, /*dp*/rightTop: Float, /*dp*/leftBottom: Float, rightBottom: Float) {
    // Passes isParse true; rightBottom is in dp like the other radii.
    setShape(view, color, strokeColor, leftTop, rightTop, leftBottom, rightBottom, true)
}

/**
 * 设置背景色颜色和圆角尺寸
 * 尺寸为dp
 */
fun setShape(view: View, color: Int, strokeColor: Int, /*dp*/leftTop: Float, /*dp*/rightTop: Float, /*dp*/leftBottom: Float, rightBottom: Float, isParse: Boolean) {
    val drawable = GradientDrawable()
    val res = view.context.resources
    var assistColor = color
    var assistStrokeColor = strokeColor
    if (isParse) {
        assistColor = res.getColor(color)
        assistStrokeColor = res.getColor(strokeColor)
    }
    drawable.setColor(assistColor)
    drawable.setStroke(AppUtils.dip2px(0.5f), assistStrokeColor)

    // 设置矩形四个角的弧度
    val dpLeftTop = AppUtils.dip2px(leftTop).toFloat()
    val dpRightTop = AppUtils.dip2px(rightTop).toFloat()
    val dpLeftBottom = AppUtils.dip2px(leftBottom).toFloat()
    val dpRightBottom = AppUtils.dip2px(rightBottom).toFloat()
    // rightBottom comes before leftBottom here to match that corner order. For example, leftTop 8
    // with the rest 0 rounds only the top-left corner.
    drawable.cornerRadii = floatArrayOf(dpLeftTop, dpLeftTop, dpRightTop, dpRightTop, dpRightBottom, dpRightBottom, dpLeftBottom, dpLeftBottom)

    view.background = drawable
}

// Extension forms of the functions above, as most Kotlin callers write them.
@JvmName("copyExt") fun Activity.copy(textView: TextView, content: String) = copy(this, textView, content)
/**
 * JvmName is needed because an extension compiles with its receiver as the first parameter, which
 * would clash with the top-level function of the same JVM signature.
 */
@JvmName("setGradientShapeExt") fun View.setGradientShape(startColor: Int, centerColor: Int, endColor: Int, size: Float, orientation: GradientDrawable.Orientation) = setGradientShape(this, startColor, centerColor, endColor, size, orientation)
@JvmName("setOvalShapeExt") fun View.setOvalShape(color: Int, size: Float) = setOvalShape(this, color, size)
/**
 * isParse defaults to true, so Kotlin callers pass resource ids unless they say otherwise. Both
 * overloads can share one JVM name because their parameter counts differ.
 */
@JvmName("setShapeExt") fun View.setShape(color: Int, strokeColor: Int, size: Float, isParse: Boolean = true) = setShape(this, color, strokeColor, size, isParse)
@JvmName("setShapeExt") fun View.setShape(color: Int, strokeColor: Int, leftTop: Float, rightTop: Float, leftBottom: Float, rightBottom: Float, isParse: Boolean = true) = setShape(this, color, strokeColor, leftTop, rightTop, leftBottom, rightBottom, isParse)
