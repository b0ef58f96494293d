package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.Item
import com.beltenor.bean.PractiseFeaturedLogPageListBean

/**
 * Scrolling list of PractiseFeaturedLogPageListBean pages (practice logs).
 */
class PractiseLogListScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<Item, PractiseFeaturedLogPageListBean.Data>(context, attrs)
