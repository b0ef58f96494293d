/*
 * Wraps one page of comment-reply notifications for a recycler-list base, with every getter
 * reading from the one wrapped data object.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

class CommentReplyMessageBean(
    private val data: CommentReplyMessageData,
) :
    BaseBean(), BaseRecycleBean<CommentReplyMessageItem,CommentReplyMessageData> {
    override fun getData(): CommentReplyMessageData = data


    /**
     * Returns the data's own mutable list rather than a copy, so edits made through it change the
     * wrapped page.
     */
    override fun getItems(): MutableList<CommentReplyMessageItem> {
        return data.items
    }

    override fun getPageIndex(): Int {
        return data.pageIndex
    }

    override fun getPageSize(): Int {

        return data.pageSize

    }

    override fun getTotal(): Int {

        return data.total
    }
}
