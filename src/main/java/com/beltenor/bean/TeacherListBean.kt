package com.beltenor.bean

import com.beltenor.base.recycleView.BaseRecycleBean

class TeacherListBean(override val data: TeacherListData) : BaseBean() ,
    BaseRecycleBean<TeacherListBean.TeacherListItem, TeacherListBean.TeacherListData> {

    /**
     * Paging fields read through to data on each access, so they always match it.
     */
    override val items: List<TeacherListItem>
        get() = this.data.items
    override val pageIndex: Int
        get() = this.data.pageIndex
    override val pageSize: Int
        get() = this.data.pageSize
    override val total: Int
        get() = this.data.total


    data class TeacherListData(
        val total: Int,
        val pageIndex: Int,
        val pageSize: Int,
        val items: List<TeacherListItem>
    )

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
