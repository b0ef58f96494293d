/*
 * Renders each SwitchItemBean as a row with a title, an optional large title and a SwitchMaterial
 * toggle. getItemLayout names the switch_item layout, and createViewHolder wraps a view of it into
 * an ItemViewHolder that looks up the four child views once. onBeforeBindViewHolder then copies
 * one item's fields into those views.
 */
package com.beltenor.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SwitchItemBean
import com.beltenor.utils.setShape
import com.google.android.material.switchmaterial.SwitchMaterial

class SwitchRecyclerViewAdapter : RecycleViewAdapter<SwitchItemBean, SwitchRecyclerViewAdapter.ItemViewHolder>() {
    override fun onBeforeBindViewHolder(item: SwitchItemBean, holder: ItemViewHolder, position: Int) {
        holder.title.text = item.title
        // isEmpty is true for null or zero-length text. Both branches set visibility because a
        // reused holder may still carry the state left by an earlier item.
        if (TextUtils.isEmpty(item.largeTitle)) {
            holder.largeTitle.visibility = View.GONE
        } else {
            holder.largeTitle.visibility = View.VISIBLE
            holder.largeTitle.text = item.largeTitle
        }
        holder.switchButton.isChecked = item.checked
        // With isSwitch false the toggle still shows item.checked but ignores taps.
        holder.switchButton.isClickable = item.isSwitch
        setShape(holder.switchRoot, R.color.colorGray1, R.color.colorGray1, 10F)
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.switch_item
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var switchRoot: LinearLayout = itemView.findViewById(R.id.switch_root)
        var title: TextView = itemView.findViewById(R.id.title)
        var largeTitle: TextView = itemView.findViewById(R.id.large_title)
        var switchButton: SwitchMaterial = itemView.findViewById(R.id.switchButton)
    }
}
