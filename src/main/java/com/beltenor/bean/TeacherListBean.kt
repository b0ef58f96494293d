/*
 * Wraps one page of teacher records for the paged-list contract BaseRecycleBean, which reads
 * items, page index, page size and total; each getter forwards to the held TeacherListData.
 */
package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

class TeacherListBean(private val data: TeacherListData) : BaseBean() ,
    BaseRecycleBean<TeacherListBean.TeacherListItem, TeacherListBean.TeacherListData> {
    override fun getData(): TeacherListData = data


    /**
     * Returns the same list object held by data rather than a copy.
     */
    override fun getItems(): List<TeacherListItem> = this.data.items
    override fun getPageIndex(): Int = this.data.pageIndex
    override fun getPageSize(): Int = this.data.pageSize
    override fun getTotal(): Int = this.data.total


    data class TeacherListData(
        val total: Int,
        val pageIndex: Int,
        val pageSize: Int,
        val items: List<TeacherListItem>
    )

    /**
     * follow_status is the only var, so an item's follow flag can be changed in place without
     * building a new item.
     */
    data class TeacherListItem(
        val uid: String,
        val realname:String,
        val avatar: String,
        val introduce: String,
        val position:String,
        val course_total:String,
        val video_total:String,
        var follow_status:Boolean,
        val follower_total:String,
        val is_new: Boolean
    )

}
