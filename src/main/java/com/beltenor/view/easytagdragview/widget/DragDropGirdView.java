package com.beltenor.view.easytagdragview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.beltenor.view.easytagdragview.listener.OnDragDropListener;

/**
 * Grid whose tiles are reordered by dragging: a long press on a tile starts the drag, moving
 * reports the tile under the finger, lifting the finger ends it. The events go to the adapter
 * when it is an OnDragDropListener.
 */
public class DragDropGirdView extends GridView implements AdapterView.OnItemLongClickListener {

    private boolean dragging;
    private int lastX;
    private int lastY;

    public DragDropGirdView(Context context) {
        this(context, null);
    }

    public DragDropGirdView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DragDropGirdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemLongClickListener(this);
    }

    private OnDragDropListener listener() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof OnDragDropListener ? (OnDragDropListener) adapter : null;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        OnDragDropListener listener = listener();
        if (listener == null) {
            return false;
        }
        dragging = true;
        listener.onDragStarted(lastX, lastY, view);
        return true;
    }

    private View childAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        OnDragDropListener listener = listener();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onDragHovered(lastX, lastY, childAt(lastX, lastY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) {
                    listener.onDragFinished(lastX, lastY);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
