/*
 * Binds fan-message rows: each row inflates item_fans_message, its holder finds the UserTopView
 * and the content TextView once, and binding hands the sender's avatar, nickname, creation time,
 * follow status, uid and verify icon to UserTopView.initData before setting the message text.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.FansMessageItem
import com.beltenor.view.UserTopView

/**
 * The activity is kept only so it can be passed into UserTopView.initData on every bind.
 */
class FansMessageItemAdapter constructor(val ac: StatusManagerBaseActivity)  : RecycleViewAdapter<FansMessageItem, FansMessageItemAdapter.ItemViewHolder>(){

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userTopView: UserTopView = itemView.findViewById<UserTopView>(R.id.userTopView)
        var content: TextView = itemView.findViewById<TextView>(R.id.content)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_fans_message
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: FansMessageItem, holder: ItemViewHolder, position: Int) {
        // initData takes its arguments by position, so the unnamed booleans and the "user" literal
        // must stay in this order relative to the item fields.
        holder.userTopView.initData(ac,
            true,
            item.from_user.avatar,
            item.from_user.nickname,
            item.create_at,
            item.from_user.follow_status,
            "user",
            item.from_user.uid,
            false,
            true,
            item.from_user.verify_icon)//用户信息设置
        holder.content.text = item.content
    }
}
