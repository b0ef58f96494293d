/*
 * Lists message-center entries, each with an icon, a name and an optional red count badge.
 * onBeforeBindViewHolder fills a reused ItemViewHolder from one MessageCenterItemBean and picks
 * the badge text from the count.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.MessageCenterItemBean
import com.beltenor.utils.setOvalShape

@Suppress("UNCHECKED_CAST")
class MessageCenterItemAdapter : RecycleViewAdapter<MessageCenterItemBean, MessageCenterItemAdapter.ItemViewHolder>() {
    override fun getItemLayout(viewType: Int): Int = R.layout.item_message_center

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(
        item: MessageCenterItemBean,
        holder: ItemViewHolder,
        position: Int
    ) {
        holder.icon.setImageResource(item.icon)
        holder.name.text = item.name
        val count = item.count
        // Counts 1 to 99 show the number itself, 100 or more show "...", and zero or negative
        // hides the badge; for example 7 shows "7", 250 shows "..." and 0 hides it.
        if (count in 1..99) {
            holder.countRoot.visibility = View.VISIBLE
            holder.count.text = item.count.toString()
            holder.countRoot.setOvalShape(R.color.colorDanger, 20f)
        } else if (item.count >= 100) {
            holder.countRoot.visibility = View.VISIBLE
            holder.count.text = "..."
            holder.countRoot.setOvalShape(R.color.colorDanger, 20f)
        } else {
            // Every branch sets visibility because holders are reused, so a badge left visible by
            // an earlier item would otherwise stay on screen.
            holder.countRoot.visibility = View.GONE
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView
        var name: TextView
        var countRoot: LinearLayout
        var count: TextView

        init {
            icon = itemView.findViewById(R.id.icon)
            name = itemView.findViewById(R.id.name)
            countRoot = itemView.findViewById(R.id.countRoot)
            count = itemView.findViewById(R.id.count)
        }
    }
}
