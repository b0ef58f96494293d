package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格等分间隔：每列之间、每行之间都是 space，四周不留白。
 * 列数取自 GridLayoutManager（其他 LayoutManager 按一列处理）。
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = spanCountOf(parent)
        val column = position % spanCount
        // Each column gives up the same total width, so the cells stay equally wide.
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        if (position >= spanCount) {
            outRect.top = space
        }
    }
}

/** Span count of a GridLayoutManager, 1 for any other layout manager. */
internal fun spanCountOf(parent: RecyclerView): Int {
    val manager = parent.layoutManager
    return if (manager is GridLayoutManager) manager.spanCount else 1
}

/** Whether the view is the adapter's last item. */
internal fun isLast(parent: RecyclerView, position: Int): Boolean {
    val count = parent.adapter?.itemCount ?: 0
    return position == count - 1
}

/** Whether the view sits in the last row of a grid with spanCount columns. */
internal fun isLastRow(parent: RecyclerView, position: Int, spanCount: Int): Boolean {
    val count = parent.adapter?.itemCount ?: 0
    if (count == 0) return false
    val lastRowStart = (count - 1) / spanCount * spanCount
    return position >= lastRowStart
}
