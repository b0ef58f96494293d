package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.VideoPageListBean

/**
 * Scrolling list of VideoPageListBean pages (latest practised and collected courses).
 */
class VideoScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<VideoPageListBean.Data.Item, VideoPageListBean.Data>(context, attrs)
