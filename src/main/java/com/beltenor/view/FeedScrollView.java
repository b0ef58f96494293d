/*
 * Binds BaseScrollRecycleView to Item for both of its type parameters. All three constructors only
 * pass their arguments on to the base class.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.Item;

public class FeedScrollView extends BaseScrollRecycleView<Item, Item> {

    public FeedScrollView(Context context) {
        super(context);
    }

    public FeedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
