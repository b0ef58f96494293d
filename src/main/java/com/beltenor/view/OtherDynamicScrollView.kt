package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.Item

/**
 * Scrolling feed of DynamicBean pages, with Item as both type arguments like DynamicScrollView.
 */
class OtherDynamicScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<Item, Item>(context, attrs)
