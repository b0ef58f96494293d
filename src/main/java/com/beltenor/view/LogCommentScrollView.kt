package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.CommentItem
import com.beltenor.bean.LogCommentListBean

/**
 * Scrolling list of LogCommentListBean pages (comments and replies).
 */
class LogCommentScrollView(context: Context?, attrs: AttributeSet?) : BaseScrollRecycleView<CommentItem, LogCommentListBean.Data>(context, attrs)
