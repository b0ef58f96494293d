package com.beltenor.view.easytagdragview.listener;

import android.view.View;

/**
 * Drag events of a DragDropGirdView, in screen order: started on a long press, hovered while the
 * finger moves, finished when it is lifted. onDroppedOnRemove is for a drop on a remove area.
 * Coordinates are relative to the grid.
 */
public interface OnDragDropListener {
    void onDragStarted(int x, int y, View view);

    void onDragHovered(int x, int y, View view);

    void onDragFinished(int x, int y);

    void onDroppedOnRemove();
}
