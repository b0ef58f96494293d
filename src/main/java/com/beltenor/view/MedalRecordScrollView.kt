package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.MedalRecordData
import com.beltenor.bean.MedalRecordItem

/**
 * Scrolling list of MedalRecordBean pages.
 */
class MedalRecordScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<MedalRecordItem, MedalRecordData>(context, attrs)
