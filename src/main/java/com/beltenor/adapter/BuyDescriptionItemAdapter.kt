/*
 * Renders a list of plain strings, each next to a small view that setOvalShape draws as an oval in
 * colorGray8, using the item_buy_description layout.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.utils.setOvalShape

class BuyDescriptionItemAdapter : RecycleViewAdapter<String, BuyDescriptionItemAdapter.ItemViewHolder>() {
    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    /**
     * The item itself is the text, so the parameter is named title instead of item; the oval is
     * reapplied on each bind.
     */
    override fun onBeforeBindViewHolder(title: String, holder: ItemViewHolder, position: Int) {
        setOvalShape(holder.view, R.color.colorGray8, 3f)
        holder.title.text = title
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_buy_description
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView.findViewById(R.id.view)
        var title: TextView = itemView.findViewById(R.id.title)
    }
}
