/*
 * Draws 1px dividers in a vertical list: getItemOffsets reserves one pixel under each item that
 * hasLine accepts, and onDraw paints a rectangle into exactly that gap; both go through hasLine so
 * the reserved space and the drawn line match.
 */
package com.beltenor.view.space

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表分割线：项与项之间画一条 1px、颜色为 lineColor 的横线；drawLast 为 true 时最后一项下方也画。
 */
class LineVerticalItemDecoration(@ColorInt lineColor: Int, private val drawLast: Boolean) : RecyclerView.ItemDecoration() {

    /**
     * Raw pixels, not dp, so the line is one physical pixel thick on any density.
     */
    private val lineHeight = 1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = lineColor }

    private fun hasLine(parent: RecyclerView, position: Int): Boolean {
        // Views without an adapter position get neither offset nor line; the last item is skipped
        // unless drawLast is set.
        return position != RecyclerView.NO_POSITION && (drawLast || !isLast(parent, position))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasLine(parent, parent.getChildAdapterPosition(view))) {
            outRect.bottom = lineHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The line spans the list's content width, inside its left and right padding.
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(parent, parent.getChildAdapterPosition(child))) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts just below the child's bottom margin; adding translationY keeps the line
            // moving with the child during item animations.
            val top = (child.bottom + params.bottomMargin).toFloat() + child.translationY
            c.drawRect(left, top, right, top + lineHeight, paint)
        }
    }
}
