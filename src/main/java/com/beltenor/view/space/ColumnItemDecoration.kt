/*
 * Gives a grid vertical gaps only: each item from the second row on gets space above it, while
 * columns stay flush against each other.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 首页栏目网格：列与列之间不加间隔（格子等宽平分），第二行起每行上方留 space。
 */
class ColumnItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With 3 columns, positions 0–2 form the first row and get no top; position 3 onward gets
        // space.
        if (position >= spanCountOf(parent)) {
            outRect.top = space
        }
    }
}
