package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.PractiseLogPageListBean

/**
 * Scrolling list of PractiseLogPageListBean pages (ignored practice records).
 */
class PractiseScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<PractiseLogPageListBean.Data.Item, PractiseLogPageListBean.Data>(context, attrs)
