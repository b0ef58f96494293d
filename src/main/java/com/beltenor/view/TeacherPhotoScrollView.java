/*
 * Binds BaseScrollRecycleView to TeacherPhotoBean.Data.Item and TeacherPhotoBean.Data and adds no
 * behaviour of its own; each of the three constructors passes its arguments straight to the
 * matching parent constructor.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.TeacherPhotoBean;

public class TeacherPhotoScrollView extends BaseScrollRecycleView<TeacherPhotoBean.Data.Item, TeacherPhotoBean.Data> {

    public TeacherPhotoScrollView(Context context) {
        super(context);
    }

    public TeacherPhotoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherPhotoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
