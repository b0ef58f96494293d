/*
 * Specializes the generic scrolling RecyclerView base with TeacherPageListBean.Data.Item and
 * TeacherPageListBean.Data as its type arguments, adding no behavior beyond forwarding the three
 * standard view constructors.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.TeacherPageListBean;

public class CouponScrollView extends BaseScrollRecycleView<TeacherPageListBean.Data.Item, TeacherPageListBean.Data> {

    public CouponScrollView(Context context) {
        super(context);
    }

    public CouponScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
