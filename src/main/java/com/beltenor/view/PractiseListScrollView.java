package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.PractiseLogPageListBean;

/**
 * Binds BaseScrollRecycleView to PractiseLogPageListBean items and page data, with no overrides.
 */
public class PractiseListScrollView extends BaseScrollRecycleView<PractiseLogPageListBean.Data.Item, PractiseLogPageListBean.Data> {

    public PractiseListScrollView(Context context) {
        super(context);
    }

    public PractiseListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PractiseListScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
