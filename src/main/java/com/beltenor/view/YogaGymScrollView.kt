package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.BrandPageListData
import com.beltenor.bean.BrandPageListItem

/**
 * Scrolling list of BrandPageListBean pages (yoga gym brands).
 */
class YogaGymScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<BrandPageListItem, BrandPageListData>(context, attrs)
