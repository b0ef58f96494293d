/*
 * Tracks whether the soft keyboard is shown by measuring, on every global layout pass of a root
 * view, how much of the root view's height lies outside the window's visible display frame. The
 * constructor registers the helper with that view's tree observer, so callbacks start at once.
 * onGlobalLayout compares the difference with a 100 pixel threshold and flips the stored flag only
 * on a transition. Each added listener is therefore told once per open or close rather than on
 * every layout.
 */
package com.beltenor.offline.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private int lastSoftKeyboardHeightInPx;
    private boolean isSoftKeyboardOpened;


    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : this.listeners) {
            // Null entries are accepted by addSoftKeyboardStateListener and are skipped here.
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        // The height is stored before listeners run, so a listener calling
        // getLastSoftKeyboardHeightInPx sees the new value; a close leaves the last height in
        // place.
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for (SoftKeyboardStateListener listener : this.listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);

        // Example: a root height of 2000 px with a visible frame from top 0 to bottom 1200 gives
        // 800, which is above the threshold, so an open is reported with 800. A difference of
        // exactly 100 matches neither branch and leaves the state as it is.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // 如果窗口高度 100 点没有改变，请不要执行任何操作。
        if (!isSoftKeyboardOpened && heightDiff > 100) { // 如果较大 100 点，则确认键盘为打开状态
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < 100) { // 如果较小 100 点，则确认键盘为关闭状态
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Changes the flag without notifying anyone, and the next layout pass treats it as the current
     * state. Setting true while the keyboard is hidden therefore makes the next pass report a
     * close.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }
}
