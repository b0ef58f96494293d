/*
 * Pads only the outer ends of a horizontal list: padding left of the first item and right of the
 * last, with no offsets between items.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 画廊式横向列表：第一项左边、最后一项右边各留 padding，让首尾两项也能停在中间。
 */
class GalleryItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) {
            outRect.left = padding
        }
        // A one-item list gets padding on both sides, since position 0 is then also the last.
        if (isLast(parent, position)) {
            outRect.right = padding
        }
    }
}
