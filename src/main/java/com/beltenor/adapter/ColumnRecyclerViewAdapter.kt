/*
 * Shows each SiteIndexColumns entry as a title with an icon that Glide loads into the column_item
 * layout.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SiteIndexColumns
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ColumnRecyclerViewAdapter : RecycleViewAdapter<SiteIndexColumns, ColumnRecyclerViewAdapter.ItemViewHolder>() {
    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SiteIndexColumns, holder: ItemViewHolder, position: Int) {
        holder.title.text = item.title

        // The memory cache stays on and the disk cache keeps the downloaded source. The view's
        // current drawable serves as the placeholder, so a recycled row keeps its old icon until
        // the new one arrives.
        Glide.with(BaseApplication.getContext()).load(item.icon)
                .placeholder(holder.icon.drawable)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.icon)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.column_item
    }

    /**
     * Looks up both views once per holder instead of on every bind.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var icon: ImageView = itemView.findViewById(R.id.icon)
    }
}
