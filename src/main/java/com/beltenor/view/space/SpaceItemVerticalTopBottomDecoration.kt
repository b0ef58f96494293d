/*
 * Gives every item space above and below, so the list's ends get space and neighbouring items end
 * up 2×space apart.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表：每项上下各留 space。
 */
class SpaceItemVerticalTopBottomDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = space
        outRect.bottom = space
    }
}
