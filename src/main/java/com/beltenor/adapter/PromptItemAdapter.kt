/*
 * Shows a list of plain prompt strings, one TextView per row, with no per-item styling or click
 * handling.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter

/**
 * 提示文本
 */
class PromptItemAdapter: RecycleViewAdapter<String, PromptItemAdapter.ItemViewHolder>() {

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    /**
     * The item itself is the text, so a recycled row just has its text replaced.
     */
    override fun onBeforeBindViewHolder(title: String, holder: ItemViewHolder, position: Int) {
        holder.text.text = title
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_prompt
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
    }

}
