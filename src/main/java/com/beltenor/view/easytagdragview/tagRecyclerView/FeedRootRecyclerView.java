package com.beltenor.view.easytagdragview.tagRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The outer list of the tag editor: nested lists inside cannot stop it from taking its own
 * gestures, so it still scrolls when a drag starts on a child list.
 */
public class FeedRootRecyclerView extends BetterRecyclerView {

    public FeedRootRecyclerView(Context context) {
        this(context, null);
    }

    public FeedRootRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRootRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Ignored: BetterRecyclerView already lets cross-direction gestures through.
    }
}
