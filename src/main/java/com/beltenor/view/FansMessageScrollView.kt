/*
 * Binds BaseScrollRecycleView to FansMessageItem and FansMessageData as its type arguments, and
 * adds no members of its own.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.FansMessageData
import com.beltenor.bean.FansMessageItem

class FansMessageScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<FansMessageItem,FansMessageData>(context,attrs){

}
