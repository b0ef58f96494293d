/*
 * Shows a list of group names in which the checked entry is drawn bold in its checkTextColor and
 * every other entry is drawn normal in its defaultTextColor. resetCheckState moves the check mark
 * and redraws the whole list. Each bind hides the separator line on the last row.
 */
package com.beltenor.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.MedalGroupTitleItem

class MedalGroupNameRecyclerViewAdapter(activity: Activity) :
    RecycleViewAdapter<MedalGroupTitleItem, MedalGroupNameRecyclerViewAdapter.ItemViewHolder>() {

    private val resources = activity.resources

    /**
     * Compares with ==, so every item equal to checkItem becomes checked and all others are
     * cleared. If checkItem is not in the list, no row stays checked. notifyDataSetChanged is used
     * because any row may have flipped state.
     */
    fun resetCheckState(checkItem: MedalGroupTitleItem) {
        dataSource.forEach {
            it.isChecked = (it == checkItem)
        }
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var line: View = itemView.findViewById(R.id.line)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_medal_group_name
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(
        item: MedalGroupTitleItem,
        holder: ItemViewHolder,
        position: Int
    ) {
        // Style and colour are both set in each branch, so a reused holder never keeps the
        // previous row's look.
        if (item.isChecked) {
            holder.name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.name.setTextColor(resources.getColor(item.checkTextColor))
        } else {
            holder.name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.name.setTextColor(resources.getColor(item.defaultTextColor))
        }
        holder.name.text = item.name

        // The last item has no separator line
        if (position == dataSource.size - 1) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
    }
}
