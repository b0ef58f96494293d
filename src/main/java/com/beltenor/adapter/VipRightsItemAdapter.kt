/*
 * Binds VipIndexRights entries to item_vip_rights rows, showing each entry's icon and title. While
 * binding a row it also preloads that entry's detail_image into Glide's cache without showing it
 * anywhere, so a later load of the same image can be served from the cache.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VipIndexRights
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class VipRightsItemAdapter: RecycleViewAdapter<VipIndexRights, VipRightsItemAdapter.ItemViewHolder>() {
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var name:TextView = itemView.findViewById(R.id.name)
    }
    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VipIndexRights, holder: ItemViewHolder, position: Int) {
        Glide.with(BaseApplication.getContext()).load(item.icon).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icon)
        // preload() only fetches into the cache, and no view receives this image; it runs again
        // each time the row is bound.
        Glide.with(BaseApplication.getContext()).load(item.detail_image)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).preload()
        holder.name.text = item.title
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_vip_rights
    }
}
