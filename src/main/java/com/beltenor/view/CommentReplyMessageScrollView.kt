/*
 * Gives BaseScrollRecycleView the type arguments CommentReplyMessageItem and
 * CommentReplyMessageData, and adds no members or behavior of its own.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.CommentReplyMessageData
import com.beltenor.bean.CommentReplyMessageItem

class CommentReplyMessageScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<CommentReplyMessageItem,CommentReplyMessageData>(context,attrs) {

}
