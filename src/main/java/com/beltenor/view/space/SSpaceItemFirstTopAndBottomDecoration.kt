/*
 * Offsets vertical list items with firstTop above position 0 only and bottom below every item, so
 * each gap between neighbours equals bottom.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表：第一项上方留 firstTop，每项下方留 bottom。
 */
class SSpaceItemFirstTopAndBottomDecoration(private val firstTop: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Only the first item gets a top offset, so the list starts firstTop down from its edge.
        if (position == 0) {
            outRect.top = firstTop
        }
        outRect.bottom = bottom
    }
}
