/*
 * Extends the app bar's scroll behaviour so that, during a non-touch fling, the scrolling list is
 * stopped once the app bar has reached either end. Both nested-scroll callbacks let the parent
 * move the bar first and then test the resulting offset.
 */
package com.beltenor.utils.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) { // fling动画
            int currentOffset = getTopAndBottomOffset();
            // AppBarLayout 已完全展开时继续下拉，或已完全折叠时继续上拉
            if ((dy < 0 && currentOffset == 0 || dy > 0 && currentOffset == -abl.getTotalScrollRange())) {
                // 停止列表的惯性滑动
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Passes only the unconsumed distance, so the check sees the part of the scroll the bar
        // could not take.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }


}
