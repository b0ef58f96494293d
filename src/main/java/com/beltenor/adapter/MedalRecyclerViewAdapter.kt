/*
 * Shows a row of medal entries, each forced to a width chosen by the caller, with an image loaded
 * through Glide plus a title and subtitle. getItemLayout names the row layout, createViewHolder
 * wraps the row view, and onBeforeBindViewHolder writes one MedalPushData into that holder.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.MedalPushData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

@Suppress("UNCHECKED_CAST")
class MedalRecyclerViewAdapter(
    @Suppress("PropertyName") private val itemViewWidth: Int
) : RecycleViewAdapter<MedalPushData, MedalRecyclerViewAdapter.ItemViewHolder>() {
    override fun getItemLayout(viewType: Int): Int = R.layout.item_medal_popup

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(
        item: MedalPushData,
        holder: ItemViewHolder,
        position: Int
    ) {
        // The cast assumes the row is attached with RecyclerView layout params, and assigning them
        // back makes the new width take effect on the next layout pass.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.width = itemViewWidth
        holder.itemView.layoutParams = params

        // Memory caching stays on and the source data is cached on disk, so binding the same image
        // URL again can skip a fresh download.
        Glide.with(BaseApplication.getContext())
            .load(item.image)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.image)

        holder.title.text = item.title
        holder.subTitle.text = item.sub_title
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView
        var stars: ImageView
        var title: TextView
        var subTitle: TextView

        init {
            image = itemView.findViewById(R.id.image)
            stars = itemView.findViewById(R.id.stars)
            title = itemView.findViewById(R.id.title)
            subTitle = itemView.findViewById(R.id.subTitle)
        }
    }
}
