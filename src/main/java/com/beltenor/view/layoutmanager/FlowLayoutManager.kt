/*
 * Lays out items in wrapping rows in two passes. onLayoutChildren measures every item once and
 * stores its place in itemRects, measured from the top of the content. fill then attaches only the
 * items whose rect meets the visible window, shifted up by verticalOffset. scrollVerticallyBy
 * changes only verticalOffset and calls fill again, so scrolling never re-measures the flow.
 */
package com.beltenor.view.layoutmanager

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * 流式布局：子项从左往右排，一行放不下就换到下一行；竖直方向可滚动。
 * 子项的外边距和 ItemDecoration 的间隔都算在子项的占位里。
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Scroll position in pixels from the top of the content. It is kept across layout passes and
     * clamped after each one.
     */
    private var verticalOffset = 0
    private var totalHeight = 0
    private val itemRects = ArrayList<Rect>()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        itemRects.clear()
        if (itemCount == 0) {
            verticalOffset = 0
            totalHeight = 0
            return
        }
        val usableWidth = width - paddingLeft - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until itemCount) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Example with no padding and a usable width of 300: items 120 wide go at x 0 and x
            // 120. A third item would end at 360, so it starts the next row, and y grows by the
            // tallest height in the finished row.
            val w = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin
            // A child wider than the free space starts a new line, unless it is first on its line.
            if (x + w > paddingLeft + usableWidth && x > paddingLeft) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            // The stored rect leaves out the margins, which is the bounds that layoutDecorated
            // expects.
            itemRects.add(Rect(x + params.leftMargin, y + params.topMargin, x + w - params.rightMargin, y + h - params.bottomMargin))
            x += w
            lineHeight = Math.max(lineHeight, h)
            // Measured views are scrapped straight away; fill attaches only the visible ones.
            detachAndScrapView(child, recycler)
        }
        totalHeight = y + lineHeight + paddingBottom
        // If the content got shorter, the old offset is pulled back so the content still ends at
        // the bottom. For example, with total 800, height 600 and an old offset of 500, the offset
        // becomes 200.
        verticalOffset = Math.min(verticalOffset, Math.max(0, totalHeight - height))
        fill(recycler)
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val visibleTop = verticalOffset
        val visibleBottom = verticalOffset + height
        for (i in itemRects.indices) {
            val rect = itemRects[i]
            // With no height yet (measuring), every child is laid out.
            if (height > 0 && (rect.bottom < visibleTop || rect.top > visibleBottom)) continue
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            layoutDecorated(child, rect.left, rect.top - verticalOffset, rect.right, rect.bottom - verticalOffset)
        }
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val maxOffset = Math.max(0, totalHeight - height)
        // Clamps the delta to the content. With offset 100 and max 400, dy -250 gives -100 and dy
        // 350 gives 300. The returned value tells RecyclerView how much was used.
        val consumed = Math.max(-verticalOffset, Math.min(dy, maxOffset - verticalOffset))
        verticalOffset += consumed
        fill(recycler)
        return consumed
    }
}
