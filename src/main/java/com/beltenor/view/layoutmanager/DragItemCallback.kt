/*
 * Gives ItemTouchHelper its drag rules for a list. The allowed directions follow the type of
 * layout manager, and each drag step with two valid positions goes to the DragItemHelper. isEdit()
 * is read on every check, so switching edit mode takes effect on the next touch without a new
 * callback.
 */
package com.beltenor.view.layoutmanager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 长按拖动排序：只在 helper.isEdit() 为 true 时可拖，拖过一项就调用 helper.itemMove(from, to)。不支持滑动删除。
 */
class DragItemCallback(private val helper: DragItemHelper) : ItemTouchHelper.Callback() {

    /**
     * Outside edit mode both flag sets are zero, so the item can be neither dragged nor swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (!helper.isEdit()) {
            return makeMovementFlags(0, 0)
        }
        val manager = recyclerView.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first. Any other
        // manager, including a vertical list, gets up and down only.
        val dragFlags = if (manager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else if (manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL) {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // A holder being removed or not yet laid out reports NO_POSITION. Returning false leaves
        // the move unapplied.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        helper.itemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean {
        return helper.isEdit()
    }
}
