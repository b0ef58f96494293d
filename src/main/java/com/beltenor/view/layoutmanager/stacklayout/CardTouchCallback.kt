/*
 * Handles swipes on the stack that CardLayoutManager lays out. It reuses that class's
 * MAX_SHOW_COUNT, SCALE_GAP and TRANS_Y_GAP, so the live animation ends where the next layout pass
 * puts the cards. No drag flags are given and onMove refuses every move, so cards cannot be
 * reordered.
 */
package com.beltenor.view.layoutmanager.stacklayout

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 叠放卡片的滑动：只有最上面的卡片能往四个方向滑走，滑走后回调 onSwiped(viewHolder, 方向)；
 * 拖动时下面的卡片跟着慢慢放大到上一层的位置。
 */
class CardTouchCallback(private val onSwiped: (RecyclerView.ViewHolder, Int) -> Unit) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Adapter position 0 is the top card. Every other holder reports no directions and cannot
        // be swiped.
        return if (viewHolder.adapterPosition == 0) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped.invoke(viewHolder, direction)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        // Progress is the swipe distance divided by the threshold, which is a share of the list
        // width. With the default threshold of 0.5 and a width of 1000, a 250 px swipe gives a
        // fraction of 0.5.
        val threshold = recyclerView.width * getSwipeThreshold(viewHolder)
        if (threshold <= 0) return
        val fraction = Math.min(1f, Math.sqrt((dX * dX + dY * dY).toDouble()).toFloat() / threshold)
        val density = recyclerView.resources.displayMetrics.density
        // Cards under the top one move up one level as the top card is dragged away.
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val level = recyclerView.getChildAdapterPosition(child)
            // The top card follows the finger, and the deepest shown card already sits at its
            // final level, so only the levels in between change. Card 1 at fraction 0.5 gets scale
            // 1 - 0.05 × 0.5 = 0.975.
            if (level <= 0 || level >= CardLayoutManager.MAX_SHOW_COUNT - 1) continue
            val scale = 1 - CardLayoutManager.SCALE_GAP * (level - fraction)
            child.scaleX = scale
            child.scaleY = scale
            child.translationY = CardLayoutManager.TRANS_Y_GAP * (level - fraction) * density
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Rotation is reset when the interaction ends, so a reused holder starts upright.
        viewHolder.itemView.rotation = 0f
    }
}
