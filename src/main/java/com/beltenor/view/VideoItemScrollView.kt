/*
 * Binds BaseScrollRecycleView's type parameters to VideoItem and VideoItemData, adding no
 * behaviour of its own.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.VideoItem
import com.beltenor.bean.VideoItemData

class VideoItemScrollView (context: Context?, attrs: AttributeSet?):BaseScrollRecycleView<VideoItem,VideoItemData>(context,attrs)
