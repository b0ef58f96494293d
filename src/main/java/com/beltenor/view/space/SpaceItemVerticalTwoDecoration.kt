/*
 * Sets space above and below every item; because one offset comes from each side, adjacent items
 * end up 2×space apart while the list's ends get space.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表：每项上下各留 space，相邻两项之间为 2 倍 space。
 */
class SpaceItemVerticalTwoDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = space
        outRect.bottom = space
    }
}
