/*
 * Spaces a two-column list: outer sides get space, the middle gap is split between the two
 * columns, and every item gets space below.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 双列（瀑布流）列表：两列之间留 space，每项下方留 space，外侧两边留 space。
 */
class SpaceItemVerticalDoubleDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val params = view.layoutParams
        // A staggered grid need not alternate columns, so spanIndex gives the real column there;
        // any other layout manager falls back to even or odd position.
        val column = if (params is StaggeredGridLayoutManager.LayoutParams) params.spanIndex else position % 2
        // The middle gap is split in half between the two columns.
        if (column == 0) {
            outRect.left = space
            // Integer halves: space 15 gives 7 on each inner side, so the middle gap is 14.
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = space
        }
        outRect.bottom = space
    }
}
