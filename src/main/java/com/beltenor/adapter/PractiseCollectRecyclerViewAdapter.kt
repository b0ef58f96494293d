/*
 * Shows settings-style tiles, each with a name and an icon, in the me_setting_item layout. The
 * tile width is worked out once in init from the constructor's width and is forced onto each row
 * when it is bound. Each icon comes either from a local resource or, when an icon URL is present,
 * from a Glide download.
 */
package com.beltenor.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.MeSettingItemBean
import com.beltenor.utils.app.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PractiseCollectRecyclerViewAdapter(width: Int) : RecycleViewAdapter<MeSettingItemBean, PractiseCollectRecyclerViewAdapter.ItemViewHolder>(){

    override fun getItemLayout(viewType: Int): Int = R.layout.me_setting_item

    private var itemViewWidth = 0

    init {
        // The tile width is a quarter of what AppUtils.getNeedWidth returns, using integer
        // division. For example, a result of 1082 gives 270, and the 2-pixel remainder is dropped.
        itemViewWidth = AppUtils.getNeedWidth(width) / 4
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: MeSettingItemBean, holder: ItemViewHolder, position: Int) {

        // The cast assumes the row is attached to a RecyclerView, whose layout params are
        // RecyclerView.LayoutParams.
        val layoutParams = holder.itemView.getLayoutParams()
        val params = layoutParams as RecyclerView.LayoutParams
        params.width = itemViewWidth
        // Setting the params again is what makes the new width take effect on the row.
        holder.itemView.setLayoutParams(params)

        holder.name.text = item.name
        // When iconUrl is null or empty, the local resource icon is used. Otherwise Glide loads
        // the URL and shows the view's current drawable, which may be left from a recycled row,
        // until the download finishes.
        if (TextUtils.isEmpty(item.iconUrl)) {
            holder.icon.setImageResource(item.icon)
        } else {
            Glide.with(BaseApplication.getContext()).load(item.iconUrl)
                    .placeholder(holder.icon.drawable)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icon)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var icon: ImageView = itemView.findViewById(R.id.icon)
    }
}
