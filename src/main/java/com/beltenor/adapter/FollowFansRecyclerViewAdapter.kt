/*
 * Lays out rows of HomePageRecyclerViewBean, forcing each item to a third of
 * AppUtils.getNeedWidth(40). Each item shows its text and count, and a divider is drawn after
 * every item except the last.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.HomePageRecyclerViewBean
import com.beltenor.utils.app.AppUtils

class FollowFansRecyclerViewAdapter() :
    RecycleViewAdapter<HomePageRecyclerViewBean, FollowFansRecyclerViewAdapter.ItemViewHolder>() {

    /**
     * Computed once at construction; integer division drops the remainder, so a width of 1000
     * gives 333 per item and three items total 999.
     */
    private var itemViewWidth: Int = AppUtils.getNeedWidth(40) / 3

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById<TextView>(R.id.text)
        var count: TextView = itemView.findViewById<TextView>(R.id.count)
        var line: View = itemView.findViewById<View>(R.id.line)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_follow_fans_recyclerview
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: HomePageRecyclerViewBean, holder: ItemViewHolder, position: Int) {
        // The cast requires the item's params to be RecyclerView.LayoutParams; assigning them back
        // applies the new width.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.width = itemViewWidth
        holder.itemView.layoutParams = params
        holder.text.text = item.text
        holder.count.text = item.count
        // no divider after the last item
        if (position < items.size - 1) {
            // With three items, positions 0 and 1 show the line and position 2 hides it.
            holder.line.visibility = View.VISIBLE
        } else {
            holder.line.visibility = View.GONE
        }
    }
}
