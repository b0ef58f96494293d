/*
 * Adds space above every item and below the last one, so both ends and every gap equal space.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表：每项上方留 space，最后一项下方也留 space。
 */
class SpaceItemVerticalTopDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = space
        // isLast compares the position with the adapter's itemCount - 1.
        if (isLast(parent, position)) {
            outRect.bottom = space
        }
    }
}
