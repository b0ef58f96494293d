/*
 * Binds BaseScrollRecycleView to VideoPageListBean.Data.Item and VideoPageListBean.Data and adds
 * no behaviour of its own; each constructor passes its arguments straight to the matching parent
 * constructor.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.VideoPageListBean;

public class SeriesListScrollView extends BaseScrollRecycleView<VideoPageListBean.Data.Item, VideoPageListBean.Data> {
    public SeriesListScrollView(Context context) {
        super(context);
    }

    public SeriesListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesListScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
