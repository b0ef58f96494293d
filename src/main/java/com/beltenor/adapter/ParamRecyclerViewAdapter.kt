/*
 * Shows label and value pairs in the param_item layout, with an optional large title above a row.
 * onBeforeBindViewHolder fills the text and value, shows or hides the title, and gives the row
 * container a rounded colorGray1 background. The holder looks up the four views once.
 */
package com.beltenor.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.bean.ParamItemBean
import com.beltenor.utils.setShape

/**
 * 数值类型的view
 */
class ParamRecyclerViewAdapter : RecycleViewAdapter<ParamItemBean, ParamRecyclerViewAdapter.ItemViewHolder>(){

    override fun getItemLayout(viewType: Int): Int = R.layout.param_item

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: ParamItemBean, holder: ItemViewHolder, position: Int) {
        holder.text.text = item.text
        holder.value.text = item.value
        // TextUtils.isEmpty is true for both null and "", so either one hides the title row. The
        // title is set only when it is shown.
        if (TextUtils.isEmpty(item.largeTitle)) {
            holder.largeTitle.visibility = View.GONE
        } else {
            holder.largeTitle.visibility = View.VISIBLE
            holder.largeTitle.text = item.largeTitle
        }
        // The rounded background is applied on every bind, with the same fill and 10f for every
        // row.
        setShape(holder.paramRoot, R.color.colorGray1, R.color.colorGray1, 10f)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
        var value: TextView = itemView.findViewById(R.id.value)
        var largeTitle: TextView = itemView.findViewById(R.id.large_title)
        var paramRoot: LinearLayout = itemView.findViewById(R.id.param_root)
    }


}
