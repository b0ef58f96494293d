/*
 * Lays out filter options as fixed-width cells, each showing a title with an optional count, a
 * select mark and an icon that depends on the item's isChecked state. For the icon, a remote image
 * URL is tried first, then a local drawable id, and -1 leaves the icon's space empty. The checked
 * and unchecked branches set the same view properties, so recycled holders never keep stale
 * colour, typeface or icons.
 */
package com.beltenor.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoFilterPopupData
import com.beltenor.utils.app.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class VideoFilterPopupWindowAdapter(data: List<VideoFilterPopupData>) : RecycleViewAdapter<VideoFilterPopupData, VideoFilterPopupWindowAdapter.ItemViewHolder>() {
    /**
     * Width in pixels applied to every item view. It is computed once from getNeedWidth(80) in
     * init and reused at each bind.
     */
    private var itemWidth = 0

    init {
        this.items = data
        itemWidth = AppUtils.getNeedWidth(80)
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VideoFilterPopupData, holder: ItemViewHolder, position: Int) {
        // The cast assumes the item view already carries RecyclerView layout params. Setting the
        // width on every bind keeps recycled views at the same fixed width.
        val layoutParams: ViewGroup.MarginLayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = itemWidth
        holder.itemView.layoutParams = layoutParams
        // A non-empty total is appended in parentheses: title "A" with total "12" shows "A(12)".
        // An empty total shows the title alone.
        if (item.total.isNotEmpty()) {
            holder.name.text = item.title + "(" + item.total + ")"
        } else {
            holder.name.text = item.title
        }
        val resources = holder.name.resources
        if (item.isChecked) {
            holder.name.setTextColor(resources.getColor(R.color.colorGray9))
            holder.name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.selectIcon.visibility = View.VISIBLE
            if (item.active_image.isNotEmpty()) {
                holder.icon.visibility = View.VISIBLE
                // Glide is given the application context rather than the holder's view, so the
                // load follows the application's lifetime instead of a screen's.
                Glide.with(BaseApplication.getContext())
                        .load(item.active_image)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.icon)
            } else if (item.active_image_local == -1) {
                holder.icon.visibility = View.INVISIBLE
            } else {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(item.active_image_local)
            }
        } else {
            // The unchecked branch mirrors the checked one, using the plain image fields and
            // hiding the select mark with GONE. A holder previously shown as checked loses that
            // state here.
            holder.name.setTextColor(resources.getColor(R.color.colorGray8))
            holder.name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.selectIcon.visibility = View.GONE
            if (item.image.isNotEmpty()) {
                holder.icon.visibility = View.VISIBLE
                Glide.with(BaseApplication.getContext())
                        .load(item.image)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.icon)
            } else if (item.image_local == -1) {
                holder.icon.visibility = View.INVISIBLE
            } else {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(item.image_local)
            }
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_videofilter_popupwindow
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView
        var selectIcon: ImageView
        var icon: ImageView

        init {
            name = itemView.findViewById(R.id.name)
            selectIcon = itemView.findViewById(R.id.selectIcon)
            icon = itemView.findViewById(R.id.icon)
        }
    }
}
