/*
 * Horizontal RecyclerView nested inside a VRecyclerView that decides, gesture by gesture, which of
 * the two lists gets a drag. A drag that is mostly sideways stops the outer list from taking the
 * events, and any other movement leaves the outer list free to intercept. The press position saved
 * on ACTION_DOWN is the reference point for every later move.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平recycleview
 */
public class HRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Assumes the grandparent view is a VRecyclerView; otherwise the cast throws.
        VRecyclerView recyclerViewV = (VRecyclerView) getParent().getParent();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each new press clears any block left over from the previous gesture.
                recyclerViewV.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = ev.getX() - mDownX;
                float diffY = ev.getY() - mDownY;
                // The drag direction is measured from the press point. For example, dx=30 and
                // dy=10 counts as horizontal, so the outer list may not intercept, while dx=5 and
                // dy=20 lets it scroll vertically.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    recyclerViewV.requestDisallowInterceptTouchEvent(true);
                } else {
                    recyclerViewV.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                recyclerViewV.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                recyclerViewV.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
