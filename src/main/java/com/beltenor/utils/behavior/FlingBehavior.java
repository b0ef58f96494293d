/*
 * Extends the app bar's scroll behaviour so that any running app-bar fling stops as soon as a new
 * nested pre-scroll arrives, and a non-touch list scroll stops while the bar is fully expanded.
 * The constructor with attributes places its own OverScroller into an inherited mScroller field by
 * reflection. The no-argument constructor does not, so mScroller stays null there and the abort
 * step is skipped.
 */
package com.beltenor.utils.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public final class FlingBehavior extends AppBarLayout.Behavior {

    private OverScroller mScroller;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    /**
     * 将父类的私有字段mScroller设置成当前对象的OverScroller
     */
    private void getParentScroller(Context context) {
        if (mScroller != null)
            return;

        mScroller = new OverScroller(context);
        try {
            // Walks two superclasses up from this class and replaces the mScroller field declared
            // there; any failure is swallowed, leaving mScroller set but held only by this class.
            Field AppBarLayout$BaseBehaviorField = FlingBehavior.class.getSuperclass().getSuperclass().getDeclaredField("mScroller");
            AppBarLayout$BaseBehaviorField.setAccessible(true);
            AppBarLayout$BaseBehaviorField.set(this, mScroller);
        } catch (Exception e) {
        }
    }



    /**
     * 嵌套滑动开始前，立即停止 fling的动画
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset returns true while an animation is still running, so only an active
        // fling is aborted.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }

        if (type == ViewCompat.TYPE_NON_TOUCH) { // fling动画
            // An offset of 0 means the bar is fully expanded.
            if (getTopAndBottomOffset() == 0) {
                // 停止列表的惯性滑动
                ViewCompat.stopNestedScroll(target, type);
            }
        }

        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }


    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }


}
