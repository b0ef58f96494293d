/*
 * Binds practice log entries into the text-and-photo log row layout, creating one
 * ItemTextPhotoLogModel per row and tying it to the hosting activity. Binding sets up the header,
 * divider and share/comment/like area here, then hands the rest to the model held in
 * textPhotoLogModel.
 */
package com.beltenor.adapter

import android.view.View

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.Item
import com.beltenor.viewholder.model.ItemBaseModel
import com.beltenor.viewholder.model.ItemTextPhotoLogModel

/**
 * 打卡日记列表
 */
class PractiseLogItemAdapter(val ac: StatusManagerBaseActivity) :
    RecycleViewAdapter<Item, ItemBaseModel>() {

    /**
     * Overwritten on every createViewHolder call, so it holds the most recently created model, not
     * necessarily the one being bound.
     */
    private lateinit var textPhotoLogModel: ItemTextPhotoLogModel

    override fun createViewHolder(v: View, viewType: Int): ItemBaseModel {
        textPhotoLogModel = ItemTextPhotoLogModel(v)
        textPhotoLogModel.setActivity(ac)
        return textPhotoLogModel
    }

    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        // Row 0 hides its divider; every later row shows it.
        holder.itemView.findViewById<View>(R.id.itemDivider).visibility =
            if (position > 0) View.VISIBLE else View.GONE

        holder.userTopView.initData(holder.ac, item);

        holder.userTopView.topRootClick(holder.ac, item.id.toString())

        // A tap on the row and the callback given to the share/comment/like view both open
        // TimeDetailActivity with the item id as a string.
        holder.itemView.setOnClickListener {
            TimeDetailActivity.actionStart(holder.ac, item.id.toString())
        }

        // 是否显示点赞等控件
        if (holder.isShowShareCommentLikeView) {
            holder.shareCommentLikeView.visibility = View.VISIBLE
            holder.shareCommentLikeView.initData(holder.ac, item) {
                TimeDetailActivity.actionStart(holder.ac, item.id.toString())
            }
        } else {
            holder.shareCommentLikeView.visibility = View.GONE
        }

        textPhotoLogModel.onBeforeBindViewHolder(item, holder, position)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.textphotolog_inline_item;
    }
}
