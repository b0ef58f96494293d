/*
 * Binds BaseScrollRecycleView to FollowFansItem and FollowFansData as its type arguments, and adds
 * no members or behavior.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.FollowFansData
import com.beltenor.bean.FollowFansItem

class FollowFansScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<FollowFansItem,FollowFansData>(context,attrs) {

}
