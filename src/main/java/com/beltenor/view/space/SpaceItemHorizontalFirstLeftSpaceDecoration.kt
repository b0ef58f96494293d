/*
 * Puts space left of every item and right of the last one, so both outer margins equal the gaps
 * between items.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表：每项左边留 space（含第一项），最后一项右边也留 space。
 */
class SpaceItemHorizontalFirstLeftSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = space
        // isLast compares the position with the adapter's itemCount - 1.
        if (isLast(parent, position)) {
            outRect.right = space
        }
    }
}
