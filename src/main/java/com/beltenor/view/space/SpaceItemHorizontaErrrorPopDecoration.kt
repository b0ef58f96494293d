/*
 * Adds space to the left of every item except the first in a horizontal list, so gaps appear only
 * between items.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表（播放出错弹窗）：项与项之间留 space，首尾两边不留。
 */
class SpaceItemHorizontaErrrorPopDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Position 0 keeps a zero left offset, so the list starts flush.
        if (position > 0) {
            outRect.left = space
        }
    }
}
