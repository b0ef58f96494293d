/*
 * Horizontal list that decides, gesture by gesture, whether horizontal drags belong to it or to
 * the enclosing MyViewPager, which it expects to be its grandparent.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.beltenor.view.easytagdragview.tagRecyclerView.BetterRecyclerView;

public class SeriesHRecyclerView extends BetterRecyclerView {

    private float mDownX;
    private float mDownY;

    public SeriesHRecyclerView(Context context) {
        this(context, null);
    }

    public SeriesHRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesHRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requests from children are ignored and not forwarded, so only this view's own direct calls
     * on its parents decide interception.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 忽略子View的拦截请求，不向上传递
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Throws ClassCastException unless the parent's parent is a MyViewPager.
        final MyViewPager myViewPager = (MyViewPager) getParent().getParent();

        // getAction is not masked, so secondary-pointer events match no case and leave the state
        // unchanged.
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                myViewPager.setIsCanScroll(true);
                // 按下时先让父View不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float dx = ev.getX() - mDownX;
                final float dy = ev.getY() - mDownY;

                // Displacement is measured from the down point: dx=30, dy=10 counts as horizontal,
                // while a tie such as dx=dy=0 falls to the vertical branch.
                if (Math.abs(dx) > Math.abs(dy)) {
                    //左右滑动，禁止ViewPager滚动，并告知父父View不要拦截事件
                    myViewPager.setIsCanScroll(false);
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //上下滑动，允许父View拦截事件
                    myViewPager.setIsCanScroll(true);
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end of a gesture restores pager scrolling and parent interception for the
                // next touch.
                myViewPager.setIsCanScroll(true);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
