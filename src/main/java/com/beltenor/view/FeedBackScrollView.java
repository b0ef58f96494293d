/*
 * Binds BaseScrollRecycleView to FeedBackItem for both of its type parameters. All three
 * constructors only pass their arguments on to the base class.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.FeedBackItem;

public class FeedBackScrollView extends BaseScrollRecycleView<FeedBackItem, FeedBackItem> {

    public FeedBackScrollView(Context context) {
        super(context);
    }

    public FeedBackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedBackScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
