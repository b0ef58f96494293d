/*
 * Puts space right of every item and left of the first, so both ends and each gap equal space.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表：第一项左边和每项右边留 space。
 */
class SpaceItemHorizontalSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Only position 0 needs a left offset; every later item already follows its neighbour's
        // right offset.
        if (position == 0) {
            outRect.left = space
        }
        outRect.right = space
    }
}
