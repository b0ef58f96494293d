/*
 * Binds BaseScrollRecycleView to DownLoadBeanPageListBean's nested Item as its item type and to
 * its Data as its page type. The constructors only pass their arguments on.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.DownLoadBeanPageListBean;

public class DownLoadBeanScrollView extends BaseScrollRecycleView<DownLoadBeanPageListBean.Data.Item, DownLoadBeanPageListBean.Data> {

    public DownLoadBeanScrollView(Context context) {
        super(context);
    }

    public DownLoadBeanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownLoadBeanScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
