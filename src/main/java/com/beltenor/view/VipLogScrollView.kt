package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.VipLogPageListBean

/**
 * Scrolling list of VipLogPageListBean pages.
 */
class VipLogScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<VipLogPageListBean.Data.Items, VipLogPageListBean.Data>(context, attrs)
