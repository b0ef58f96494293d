/*
 * Spaces a vertical list with horizontal on both sides of every item and vertical above each item
 * after the first.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表：每项左右各留 horizontal，项与项之间留 vertical。
 */
class SpaceItemVerticalHorizontalDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = horizontal
        outRect.right = horizontal
        // The first item gets no top, so the list starts flush and each gap equals vertical.
        if (position > 0) {
            outRect.top = vertical
        }
    }
}
