/*
 * Shows medal images in a list whose cells are all forced to the width passed to the constructor.
 * The image of any medal not yet achieved is grayed, and every image is loaded through Glide.
 */
package com.beltenor.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.MedalDetailData
import com.beltenor.view.GrayImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MedalImageRecyclerViewAdapter(private val itemViewWidth: Int) :
    RecycleViewAdapter<MedalDetailData, MedalImageRecyclerViewAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: GrayImageView = itemView.findViewById(R.id.image)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_medal_image
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(
        item: MedalDetailData,
        holder: ItemViewHolder,
        position: Int
    ) {
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // The width from the constructor overrides whatever width the layout file gives.
            // Assigning the params back makes the view lay itself out again with the new size.
            width = itemViewWidth
            holder.itemView.layoutParams = this
        }
        // An item with achieve_status false gets a gray image. A true value clears the gray state,
        // so a reused holder is always reset.
        holder.image.setGrayImage(!item.achieve_status)
        // Using the application context ties the load to the application rather than an activity's
        // lifecycle. Memory caching stays on, and SOURCE caches the original download on disk.
        Glide.with(BaseApplication.getContext())
            .load(item.image)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.image)
    }
}
