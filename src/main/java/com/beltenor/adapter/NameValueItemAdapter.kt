/*
 * Lists NameValueBean names and colours each one by whether it is checked. The list is passed in
 * at construction and stored in the base adapter's data, and each bind writes one bean's name and
 * colour into its holder.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.NameValueBean

@Suppress("UNCHECKED_CAST")
class NameValueItemAdapter(data: List<NameValueBean>) :
    RecycleViewAdapter<NameValueBean, NameValueItemAdapter.ItemViewHolder>() {

    init {
        this.data = data
    }

    override fun getItemLayout(viewType: Int): Int = R.layout.item_name_value

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(
        item: NameValueBean,
        holder: ItemViewHolder,
        position: Int
    ) {
        val resources = BaseApplication.getContext().resources
        // Both colours are set explicitly because a reused row may still carry the colour of an
        // item that was checked before.
        if (item.isChecked) {
            holder.name.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
            holder.name.setTextColor(resources.getColor(R.color.colorGray8))
        }
        holder.name.text = item.name
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView

        init {
            name = itemView.findViewById(R.id.name)
        }
    }
}
