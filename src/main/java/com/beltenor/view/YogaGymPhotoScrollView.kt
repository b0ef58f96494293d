package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.OwnerPhotoBean

/**
 * Scrolling grid of OwnerPhotoBean pages (album photos).
 */
class YogaGymPhotoScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<OwnerPhotoBean.Data.Item, OwnerPhotoBean.Data>(context, attrs)
