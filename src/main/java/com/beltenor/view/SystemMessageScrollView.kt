/*
 * A scrolling list that adds nothing of its own; BaseScrollRecycleView provides all behavior,
 * typed with SystemMessageItem and SystemMessageData.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.SystemMessageData
import com.beltenor.bean.SystemMessageItem

class SystemMessageScrollView(context: Context?, attrs: AttributeSet?) :
    BaseScrollRecycleView<SystemMessageItem, SystemMessageData>(context, attrs) {
}
