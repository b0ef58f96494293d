/*
 * BaseScrollRecycleView for SeriesSubVideoBean.Data that replaces the parent's height constraint
 * with a very large upper bound, so the height the parent offers no longer limits it.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.SeriesSubVideoBean;

public class SubVideoView extends BaseScrollRecycleView<SeriesSubVideoBean.Data, SeriesSubVideoBean.Data> {

    public SubVideoView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽使用父布局指定的测量值，高使用一个较大的值进行测量
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public SubVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
