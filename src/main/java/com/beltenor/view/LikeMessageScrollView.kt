/*
 * Declares a scroll recycler view typed on LikeMessageItem and LikeMessageData. It adds no
 * members, so BaseScrollRecycleView supplies all its behavior.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.LikeMessageData
import com.beltenor.bean.LikeMessageItem

class LikeMessageScrollView(context: Context?, attrs: AttributeSet?) :
    BaseScrollRecycleView<LikeMessageItem, LikeMessageData>(context, attrs) {

}
