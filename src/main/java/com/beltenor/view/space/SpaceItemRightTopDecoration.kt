/*
 * Gives every item fixed right and top offsets, with no check of position.
 */
package com.beltenor.view.space

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 流式标签：每项右边留 right，上方留 top。
 */
class SpaceItemRightTopDecoration(private val right: Int, private val top: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views whose adapter position is NO_POSITION get these offsets too.
        outRect.right = right
        outRect.top = top
    }
}
