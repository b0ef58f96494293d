/*
 * Shows course groups as rows with a folder icon, a name and a lesson count, and lets their order
 * be changed in place. Binding reads each item's groupItem. itemMove reorders the shared items
 * list by adjacent swaps and then notifies the RecyclerView. getIdList reads the same list, so
 * calling it after moves returns the ids in the new order.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoCollectItemBean
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.ArrowsView

import java.util.Collections

class VideoCollectGroupAdapter : RecycleViewAdapter<VideoCollectItemBean, VideoCollectGroupAdapter.ItemViewHolder>() {

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VideoCollectItemBean, holder: ItemViewHolder, position: Int) {
        holder.name.text = item.groupItem.name
        holder.countText.text = (item.groupItem.total).toString() + "节课程"
        // Only the exact string "1" picks the default-folder icon and every other value gets the
        // offline-folder icon. Both branches set an image, so a recycled holder never keeps the
        // previous row's icon.
        if (item.groupItem.is_default == "1") {
            holder.icon.setImageResource(R.mipmap.icon_default_folder)
        } else {
            holder.icon.setImageResource(R.mipmap.icon_offline_folder)
        }

        setShape(holder.itemView, R.color.colorGray2, R.color.colorGray2, 5f)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_group_sort
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView
        var name: TextView
        var countText: TextView
        var arrowsView: ArrowsView
        var iconSort: ImageView

        init {
            icon = itemView.findViewById(R.id.icon)
            name = itemView.findViewById(R.id.name)
            countText = itemView.findViewById(R.id.countText)
            arrowsView = itemView.findViewById(R.id.arrowsView)
            iconSort = itemView.findViewById(R.id.iconSort)
        }
    }

    /**
     * Collects the groupItem ids in the current list order and joins them with commas, so the
     * order matches the rows as shown after any itemMove calls.
     */
    fun getIdList(): String {
        val list: MutableList<String> = ArrayList()
        items.forEach {
            list.add(it.groupItem.id)
        }
        return AppUtils.listToString(list, ",")
    }

    /**
     * 拖动交换
     */
    fun itemMove(fromPosition: Int, toPosition: Int) {
        // Moving down, e.g. from 1 to 3, swaps (1,2) then (2,3). The moved item ends at 3, and the
        // items that were at 2 and 3 each shift up one place.
        if (toPosition > fromPosition) {
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(items, i, i + 1)
                i++
            }
        } else if (toPosition + 1 <= fromPosition) {
            var i = fromPosition
            while (i >= toPosition + 1) {
                Collections.swap(items, i, i - 1)
                i--
            }
        }
        // Runs after the list has already been reordered, so the adapter's data and the single
        // reported move agree. It runs even when from equals to.
        notifyItemMoved(fromPosition, toPosition)
    }
}
