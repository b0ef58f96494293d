/*
 * Binds BaseScrollRecycleView to SeriesItemBean and SeriesPageListBean.Data and adds no behaviour
 * of its own; each of the three constructors passes its arguments straight to the matching parent
 * constructor.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.SeriesItemBean;
import com.beltenor.bean.SeriesPageListBean;

public class SeriesListView extends BaseScrollRecycleView<SeriesItemBean, SeriesPageListBean.Data> {

    public SeriesListView(Context context) {
        super(context);
    }

    public SeriesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
