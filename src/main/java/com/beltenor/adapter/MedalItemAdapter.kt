/*
 * Shows each medal's image and name in a cell. The constructor flag decides whether unachieved
 * medals are drawn gray or whether every medal is shown in colour. The nested grid in
 * MedalChildrenRecyclerViewAdapter creates it with true.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.Medal
import com.beltenor.view.GrayImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MedalItemAdapter(private val isGray: Boolean) :
    RecycleViewAdapter<Medal, MedalItemAdapter.ItemViewHolder>() {
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var image: GrayImageView = itemView.findViewById(R.id.image)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_medal
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: Medal, holder: ItemViewHolder, position: Int) {
        // Gray state is set in both branches. With isGray false, even a holder reused from a gray
        // row turns back to colour. With isGray true, an achieve_status of false gives a gray
        // image.
        if (isGray)
            holder.image.setGrayImage(!item.achieve_status)
        else
            holder.image.setGrayImage(false)
        Glide.with(BaseApplication.getContext())
            .load(item.image)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.image)
        holder.name.text = item.name
    }
}
