/*
 * Fills a navigation strip with title-and-icon cells, each one fifth of a computed width wide, and
 * loads the icons through Glide. The width is fixed once at construction and applied to every row
 * on bind.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SiteIndexNavItem
import com.beltenor.utils.app.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

@Suppress("UNCHECKED_CAST")
class NavRecyclerViewAdapter(width: Int) :
    RecycleViewAdapter<SiteIndexNavItem, NavRecyclerViewAdapter.ItemViewHolder>() {
    /**
     * Integer division: if getNeedWidth returns 1000, each cell is 200 wide, and a value such as
     * 1003 still gives 200 because the remainder is dropped.
     */
    @Suppress("PropertyName") private var itemViewWidth: Int = AppUtils.getNeedWidth(width) / 5
    override fun getItemLayout(viewType: Int): Int = R.layout.nav_item

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(
        item: SiteIndexNavItem,
        holder: ItemViewHolder,
        position: Int
    ) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.width = itemViewWidth
        holder.itemView.layoutParams = params
        holder.title.text = item.title
        // The icon's current drawable, which may come from the item this holder showed before,
        // becomes Glide's placeholder, so the cell is not blank while the new icon loads.
        val drawable = holder.icon.drawable
        Glide.with(BaseApplication.getContext())
            .load(item.icon)
            .placeholder(drawable)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.icon)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var icon: ImageView

        init {
            title = itemView.findViewById(R.id.title)
            icon = itemView.findViewById(R.id.icon)
        }
    }
}
