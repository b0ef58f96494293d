/*
 * Binds BrandPageListItem entries to item_yoga_brand rows as text: brand name, venue count,
 * distance to the nearest venue and city, with a rounded grey background set on the city label at
 * each bind.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BrandPageListItem
import com.beltenor.utils.setShape

class YogaBrandItemAdapter: RecycleViewAdapter<BrandPageListItem, YogaBrandItemAdapter.YogaBrandViewHolder>() {
    inner class YogaBrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val brandLogo: ImageView = itemView.findViewById(R.id.brandLogo)
        val brandName: TextView = itemView.findViewById(R.id.brandName)
        val subBrandCount: TextView = itemView.findViewById(R.id.subBrandCount)
        val distance: TextView = itemView.findViewById(R.id.distance)
        val city: TextView = itemView.findViewById(R.id.city)
    }
    override fun createViewHolder(v: View, viewType: Int): YogaBrandViewHolder {
        return YogaBrandViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: BrandPageListItem, holder: YogaBrandViewHolder, position: Int) {
        holder.brandName.text = item.brand_name
        // Example: sub_brand_count 3 gives "3处场馆"; the distance line joins distance_num and
        // distance_unit with no space, so 1.2 and "km" end in "1.2km".
        holder.subBrandCount.text = "${item.sub_brand_count}处场馆"
        holder.distance.text = "最近一家距离我 ${item.distance_num}${item.distance_unit}"
        holder.city.text = item.city
        // Background and border use the same grey, with a 10f corner radius, reapplied on every
        // bind.
        holder.city.setShape(R.color.colorGray3, R.color.colorGray3, 10f)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_yoga_brand
    }
}
