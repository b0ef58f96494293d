/*
 * Offsets a horizontal list with space right of every item and twice space left of the first, so
 * the leading margin is double the gaps.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表：第一项左边留 2 倍 space，每项右边留 space。
 */
class SpaceItem2left1rightDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) {
            // With space 8, position 0 starts 16 in from the left edge.
            outRect.left = space * 2
        }
        outRect.right = space
    }
}
