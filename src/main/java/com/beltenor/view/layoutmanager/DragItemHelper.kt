package com.beltenor.view.layoutmanager

/**
 * What DragItemCallback asks of its list: whether dragging is allowed now, and to move an item.
 */
interface DragItemHelper {
    fun isEdit(): Boolean

    fun itemMove(fromPosition: Int, toPosition: Int)
}
