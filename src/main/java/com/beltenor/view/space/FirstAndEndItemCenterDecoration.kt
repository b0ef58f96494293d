/*
 * Sets horizontal offsets for a row: edge before the first item and after the last, and space
 * before every other item.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表：第一项左边、最后一项右边各留 edge，使首尾两项能滚到正中；其余项之间留 space。
 */
class FirstAndEndItemCenterDecoration(private val edge: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Position 0 gets edge on its left; every later item's left offset is the gap to its
        // neighbour.
        outRect.left = if (position == 0) edge else space
        if (isLast(parent, position)) {
            outRect.right = edge
        }
    }
}
