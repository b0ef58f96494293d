/*
 * Uses the same three-across sizing as FollowFansRecyclerViewAdapter but draws no dividers. Every
 * row gets a third of the width from AppUtils.getNeedWidth(activity, 40) and shows the bean's text
 * and count.
 */
package com.beltenor.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.HomePageRecyclerViewBean
import com.beltenor.utils.app.AppUtils

class HomePageRecyclerViewAdapter(activity: Activity) :
    RecycleViewAdapter<HomePageRecyclerViewBean, HomePageRecyclerViewAdapter.ItemViewHolder>() {

    /**
     * The activity is used only for this width, which is computed once when the adapter is built
     * and applied to every row on bind.
     */
    private var itemViewWidth: Int = AppUtils.getNeedWidth(activity, 40) / 3

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById<TextView>(R.id.text)
        var count: TextView = itemView.findViewById<TextView>(R.id.count)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_home_page_recyclerview
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: HomePageRecyclerViewBean, holder: ItemViewHolder, position: Int) {
        // The width is written on each bind; the cast requires the row's params to be
        // RecyclerView.LayoutParams.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.width = itemViewWidth
        holder.itemView.layoutParams = params
        holder.text.text = item.text
        holder.count.text = item.count
    }
}
