/*
 * Binds collected video groups into rows that show the group name with its count and a folder
 * icon. The constructor stores the list, and each bind chooses the icon, text color, typeface and
 * selection mark from the entry's checked flag.
 */
package com.beltenor.adapter.bottomsheet

import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoCollectItemBean

class GroupIdSheetItemAdapter(data: List<VideoCollectItemBean>) : RecycleViewAdapter<VideoCollectItemBean, GroupIdSheetItemAdapter.ItemViewHolder>() {

    init {
        this.items = data
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var selectIcon: ImageView = itemView.findViewById(R.id.selectIcon)
        var icon: ImageView = itemView.findViewById(R.id.icon)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.groupid_sheet_item
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VideoCollectItemBean, holder: ItemViewHolder, position: Int) {
        // The count is always appended, even when it is zero or empty; name "Clips" with total 0
        // shows "Clips(0)".
        holder.name.text = item.groupItem.name + "(" + item.groupItem.total + ")"

        val resources: Resources = holder.name.getResources()
        // Every property is reset in both branches, because reused holders would otherwise keep
        // the previous group's look.
        if (item.isChecked) {
            // Checked rows show the default folder icon and unchecked rows show the offline one,
            // so the icon itself changes with selection.
            holder.icon.setImageResource(R.mipmap.icon_default_folder)
            holder.name.setTextColor(resources.getColor(R.color.colorGray9))
            holder.name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.selectIcon.visibility = View.VISIBLE
        } else {
            holder.icon.setImageResource(R.mipmap.icon_offline_folder)
            holder.name.setTextColor(resources.getColor(R.color.colorGray8))
            holder.name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.selectIcon.visibility = View.GONE
        }
    }
}
