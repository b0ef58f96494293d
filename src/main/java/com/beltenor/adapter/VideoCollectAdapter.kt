/*
 * Lists collection folders as selectable rows using the item_video_collect layout. Each
 * VideoCollectItemBean's isChecked flag decides the row's background shade and whether the check
 * icon shows. Selection state lives in the beans, not the holders, so the rows reflect a change
 * only after the list is rebound.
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

class VideoCollectAdapter : RecycleViewAdapter<VideoCollectItemBean, VideoCollectAdapter.ItemViewHolder>() {
    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VideoCollectItemBean, holder: ItemViewHolder, position: Int) {
        // The name and count are shown together. For example, a folder named "Math" with total 4
        // shows as "Math(4)".
        holder.name.text = item.groupItem.name + "(" + item.groupItem.total + ")"
        // Only the string "1" counts as the default folder. Every other value shows the
        // offline-folder icon.
        if (item.groupItem.is_default == "1") {
            holder.icon.setImageResource(R.mipmap.icon_default_folder)
        } else {
            holder.icon.setImageResource(R.mipmap.icon_offline_folder)
        }
        // Both branches reset the background and the icon visibility, so a recycled holder never
        // keeps the previous row's selected look. Checked rows use colorGray3, and unchecked rows
        // use colorGray2.
        if (item.isChecked) {
            setShape(holder.itemView, R.color.colorGray3, R.color.colorGray3, 5f)
            holder.selectIcon.visibility = View.VISIBLE
        } else {
            setShape(holder.itemView, R.color.colorGray2, R.color.colorGray2, 5f)
            holder.selectIcon.visibility = View.GONE
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_video_collect
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView

        var selectIcon: ImageView

        var icon: ImageView

        init {
            name = itemView.findViewById(R.id.name)
            selectIcon = itemView.findViewById(R.id.selectIcon)
            icon = itemView.findViewById(R.id.icon)
        }
    }
}
