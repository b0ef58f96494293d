/*
 * Shows a fixed list of choice rows in the item_normal_choice layout, each with an optional icon,
 * styled text and a divider. The list passed to the constructor becomes the base adapter's
 * dataList. onBeforeBindViewHolder reads each item's icon, color, size and name, and it uses the
 * item's position to hide the divider under the last row.
 */
package com.beltenor.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.NormalItemChoiceBean

class NormalChoiceItemAdapter(itemLst : List<NormalItemChoiceBean>) : RecycleViewAdapter<NormalItemChoiceBean, NormalChoiceItemAdapter.ItemViewHolder>(){

    /**
     * The adapter keeps the list it was given, so the row count comes from this constructor list.
     */
    init {
        dataList = itemLst
    }
    override fun getItemLayout(viewType: Int): Int  = R.layout.item_normal_choice

     override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }


    override fun onBeforeBindViewHolder(item: NormalItemChoiceBean, holder: ItemViewHolder, position: Int) {
        // An icon value of 0 means no icon, since 0 is never a valid Android resource id. GONE
        // collapses the icon's space so the text moves left.
        if (item.icon != 0) {
            holder.icon.visibility = View.VISIBLE
            holder.icon.setImageResource(item.icon)
        } else {
            holder.icon.visibility = View.GONE
        }
        // The divider is hidden only under the last row. For example, with three items, position 2
        // hides it. The visible branch restores it on recycled holders.
        if (position == dataList.size-1) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
        val resources = BaseApplication.getContext().getResources()
        // item.color is a color resource id, resolved through the application context's resources.
        holder.choiceText.setTextColor(resources.getColor(item.color))
        // textSize is read as scaled pixels, so it follows the user's font-size setting.
        holder.choiceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,item.textSize.toFloat())
        holder.choiceText.text = item.name
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var choiceText: TextView = itemView.findViewById(R.id.choiceText)
        var line: View = itemView.findViewById(R.id.line)
    }
}
