package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.LouvreLensBean;

/**
 * Binds BaseScrollRecycleView to LouvreLensBean items and page data, with no overrides.
 */
public class YogaLouvreLensScrollView extends BaseScrollRecycleView<LouvreLensBean.Data.Item, LouvreLensBean.Data> {

    public YogaLouvreLensScrollView(Context context) {
        super(context);
    }

    public YogaLouvreLensScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YogaLouvreLensScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
