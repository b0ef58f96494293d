/*
 * Uses the same type arguments as SeriesListScrollView and adds no behaviour of its own; each
 * constructor passes its arguments directly to the matching parent constructor.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.VideoPageListBean;

public class SeriesScrollView extends BaseScrollRecycleView<VideoPageListBean.Data.Item, VideoPageListBean.Data> {


    public SeriesScrollView(Context context) {
        super(context);
    }

    public SeriesScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
