/*
 * Binds BaseScrollRecycleView to GroupPageListBean's nested Item as its item type and to its Data
 * as its page type. The constructors only pass their arguments on.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.bean.GroupPageListBean;

public class DownLoadGroupBeanScrollView extends BaseScrollRecycleView<GroupPageListBean.Data.Item, GroupPageListBean.Data> {

    public DownLoadGroupBeanScrollView(Context context) {
        super(context);
    }

    public DownLoadGroupBeanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownLoadGroupBeanScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
