/*
 * Spaces a vertical list with space above the first item, space between items, and twice space
 * below the last.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表：第一项上方留 space，每项下方留 space；最后一项下方留 2 倍 space。
 */
class SpaceItemFirstTopAndBottomWithMultipleDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) {
            outRect.top = space
        }
        // With space 12 the last item gets 24 below; in a one-item list it gets 12 above and 24
        // below.
        outRect.bottom = if (isLast(parent, position)) space * 2 else space
    }
}
