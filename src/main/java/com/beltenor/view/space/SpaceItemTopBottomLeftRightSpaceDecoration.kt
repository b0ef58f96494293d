/*
 * Spaces a vertical list with space on both sides of every item, space between items, and a scaled
 * edge gap above the first and below the last.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表：每项左右留 space，项与项之间留 space；第一项上方、最后一项下方留 space * edgeMultiple（默认 1 倍）。
 */
class SpaceItemTopBottomLeftRightSpaceDecoration @JvmOverloads constructor(
    private val space: Int,
    private val edgeMultiple: Float = 1f
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Truncated to Int: space 16 with edgeMultiple 0.5 gives 8.
        val edge = (space * edgeMultiple).toInt()
        outRect.left = space
        outRect.right = space
        if (position == 0) {
            outRect.top = edge
        }
        // Only the last item swaps its bottom space for edge; a one-item list gets edge above and
        // below.
        outRect.bottom = if (isLast(parent, position)) edge else space
    }
}
