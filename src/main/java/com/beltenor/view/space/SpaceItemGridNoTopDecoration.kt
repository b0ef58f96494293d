/*
 * Spaces a grid with space between columns and below every row, leaving the outer sides and the
 * area above the first row flush.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间隔：列与列之间为 space，行与行之间为 space，第一行上方不留白，最后一行下方留 space。
 */
class SpaceItemGridNoTopDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = spanCountOf(parent)
        val column = position % spanCount
        // Splits space by column so every cell gives up the same width; with 2 columns and space
        // 20, each cell gets 10 on its inner side only.
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        outRect.bottom = space
    }
}
