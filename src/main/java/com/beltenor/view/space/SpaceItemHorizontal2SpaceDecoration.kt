/*
 * Spaces a horizontal list with twice space at both outer ends and space between neighbours, each
 * gap placed on the left of the later item.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表：首项左边、末项右边留 2 倍 space，项与项之间留 space。
 */
class SpaceItemHorizontal2SpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) space * 2 else space
        // A one-item list gets 2×space on both sides.
        if (isLast(parent, position)) {
            outRect.right = space * 2
        }
    }
}
