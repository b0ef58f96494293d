package com.beltenor.view.layoutmanager.stacklayout

import androidx.recyclerview.widget.RecyclerView

/**
 * 叠放的卡片：第 0 项在最上面居中，后面最多 MAX_SHOW_COUNT - 1 张依次缩小一点、向下错开一点露出底边。
 */
class CardLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = Math.min(itemCount, MAX_SHOW_COUNT)
        // The deepest card is added first so that card 0 is drawn on top.
        for (position in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val widthSpace = width - getDecoratedMeasuredWidth(view)
            val heightSpace = height - getDecoratedMeasuredHeight(view)
            layoutDecoratedWithMargins(
                view, widthSpace / 2, heightSpace / 2,
                widthSpace / 2 + getDecoratedMeasuredWidth(view),
                heightSpace / 2 + getDecoratedMeasuredHeight(view)
            )
            // The last visible card sits at the same place as the one above it, ready to show
            // when the top card leaves.
            val level = Math.min(position, MAX_SHOW_COUNT - 2)
            view.scaleX = 1 - SCALE_GAP * level
            view.scaleY = 1 - SCALE_GAP * level
            view.translationY = (TRANS_Y_GAP * level * view.resources.displayMetrics.density)
        }
    }

    companion object {
        const val MAX_SHOW_COUNT = 4
        const val SCALE_GAP = 0.05f
        const val TRANS_Y_GAP = 14f
    }
}
