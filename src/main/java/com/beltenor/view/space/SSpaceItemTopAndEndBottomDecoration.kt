/*
 * Puts top above every item, the first included, and endBottom only under the last item, which
 * isLast finds by comparing with the adapter's item count.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表：每项上方留 top，最后一项下方留 endBottom。
 */
class SSpaceItemTopAndEndBottomDecoration(private val top: Int, private val endBottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = top
        // A one-item list gets both top and endBottom.
        if (isLast(parent, position)) {
            outRect.bottom = endBottom
        }
    }
}
