/*
 * Lists hot search words: each row inflates the search_item layout, its holder finds the TextView
 * with id search_item, and binding puts the item's words into it.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SiteSearchIndexHotWord

class HotSearchRecyclerViewAdapter :
    RecycleViewAdapter<SiteSearchIndexHotWord, HotSearchRecyclerViewAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById<TextView>(R.id.search_item)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.search_item
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SiteSearchIndexHotWord, holder: ItemViewHolder, position: Int) {
        // Only words is shown; this adapter sets no click handling.
        holder.text.text = item.words
    }
}
