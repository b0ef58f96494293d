/*
 * Splits space between columns the same way as the other grid spacings, but takes the column count
 * from the constructor instead of the layout manager and gives only the first row a reduced top
 * gap.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间隔：spanCount 列（与 GridLayoutManager 的列数一致），列与列之间为 space，
 * 第一行上方留 space / topDivisor，每行下方留 space。
 */
class GridTopFirstBottomItemDecoration(
    private val space: Int,
    private val topDivisor: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Column comes from the spanCount field, so it has to equal the GridLayoutManager's span
        // count or the gaps land on the wrong cells.
        val column = position % spanCount
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        if (position < spanCount) {
            // Integer division, and topDivisor must be nonzero: space 30 with topDivisor 2 gives
            // 15, with topDivisor 4 gives 7.
            outRect.top = space / topDivisor
        }
        outRect.bottom = space
    }
}
