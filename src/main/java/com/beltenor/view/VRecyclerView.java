/*
 * Binds BaseScrollRecycleView to Item for both type arguments. The one- and two-argument
 * constructors chain through this class and end at the three-argument parent constructor with null
 * attrs and style 0.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.Item;

public class VRecyclerView extends BaseScrollRecycleView<Item, Item> {

    public VRecyclerView(Context context) {
        this(context, null);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
