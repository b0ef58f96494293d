/*
 * Shows each BackDoorBean as a row of two text views, key and value, using the item_backdoor
 * layout. The three overrides supply the base adapter's hooks: the row layout, a holder that looks
 * up both views once, and the binding for one item.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BackDoorBean

class BackDoorItemAdapter : RecycleViewAdapter<BackDoorBean, BackDoorItemAdapter.ItemViewHolder>() {
    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: BackDoorBean, holder: ItemViewHolder, position: Int) {
        holder.key.text = item.key
        holder.value.text = item.value
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_backdoor
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var key: TextView = itemView.findViewById(R.id.key)
        var value: TextView = itemView.findViewById(R.id.value)
    }
}
