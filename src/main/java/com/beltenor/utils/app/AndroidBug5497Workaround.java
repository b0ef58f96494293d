/*
 * Works around the keyboard covering content by resizing the activity's first content child to the
 * visible window height. A global-layout listener rechecks the visible height on every layout pass
 * and acts only when it has changed. A drop of more than a quarter of the root height is treated
 * as the keyboard being shown.
 */
package com.beltenor.utils.app;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {

        // The content view must already have been set, since its first child is hooked and
        // resized.
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;//getWindowVisibleDisplayFrame返回的是不包含状态栏高度的数值

    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // For example, with a root height of 2000 and a visible height of 1200, the difference
            // is 800, which is above 500, so the height becomes 1200 plus the offset.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                int statusBarOffset = 0;
                // API 19 及以上
                if (AppUtils.getSystemVersion() >= 19) {
                    statusBarOffset = AppUtils.dip2px(21);
                }
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarOffset;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * No reference is kept here; the instance stays reachable through the listener registered on
     * the view tree.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }
}
