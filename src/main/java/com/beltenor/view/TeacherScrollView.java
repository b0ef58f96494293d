/*
 * Binds BaseScrollRecycleView to TeacherPageListBean.Data.Item and TeacherPageListBean.Data and
 * adds no behaviour of its own; each constructor passes its arguments straight to the matching
 * parent constructor.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.TeacherPageListBean;

public class TeacherScrollView extends BaseScrollRecycleView<TeacherPageListBean.Data.Item, TeacherPageListBean.Data> {

    public TeacherScrollView(Context context) {
        super(context);
    }

    public TeacherScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
