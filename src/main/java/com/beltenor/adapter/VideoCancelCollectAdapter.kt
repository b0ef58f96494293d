/*
 * Lists collection folders, each showing an icon, a name and a lesson count, using the
 * item_video_cancel_collect layout. Every row has the same gray rounded background, with no
 * selected state.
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

class VideoCancelCollectAdapter : RecycleViewAdapter<VideoCollectItemBean, VideoCancelCollectAdapter.ItemViewHolder>() {
    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VideoCollectItemBean, holder: ItemViewHolder, position: Int) {
        holder.name.text = item.groupItem.name
        // A fixed suffix is appended to the count. For example, a total of 12 shows as "12节课程".
        holder.countText.text = item.groupItem.total.toString() + "节课程"
        // is_default is compared as a string. Only "1" gets the default-folder icon, and any other
        // value, including null, gets the offline-folder icon.
        if (item.groupItem.is_default == "1") {
            holder.icon.setImageResource(R.mipmap.icon_default_folder)
        } else {
            holder.icon.setImageResource(R.mipmap.icon_offline_folder)
        }
        // This call passes color resource ids to the four-argument setShape, with a 5f corner
        // radius.
        setShape(holder.itemView, R.color.colorGray2, R.color.colorGray2, 5f)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_video_cancel_collect
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView

        var name: TextView

        var countText: TextView

        init {
            icon = itemView.findViewById(R.id.icon)
            name = itemView.findViewById(R.id.name)
            countText = itemView.findViewById(R.id.countText)
        }
    }
}
