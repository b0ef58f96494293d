package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.TeacherListBean

/**
 * Scrolling list of TeacherListBean pages.
 */
class TeacherListScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<TeacherListBean.TeacherListItem, TeacherListBean.TeacherListData>(context, attrs)
