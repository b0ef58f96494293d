/*
 * Binds a list of course entries into fixed-width rows, each showing a label, a selection mark and
 * an optional remote image. The constructor stores the list and computes one width that every row
 * reuses. On each bind the row is first resized, then labelled, then styled and given an image
 * according to whether the entry is selected, with selected entries using their active image.
 */
package com.beltenor.adapter.bottomsheet

import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.AllCourseSheetData
import com.beltenor.utils.app.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class AllCourseSheetItemAdapter(data: List<AllCourseSheetData>) : RecycleViewAdapter<AllCourseSheetData, AllCourseSheetItemAdapter.ItemViewHolder>() {

    /**
     * Computed once from 80 in init and applied to every row, so all rows share the same width.
     */
    private var itemWidth: Int
    init {
        this.items = data
        itemWidth = AppUtils.getNeedWidth(80)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var selectIcon: ImageView = itemView.findViewById(R.id.selectIcon)
        var icon: ImageView = itemView.findViewById(R.id.icon)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.all_course_sheet_item
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: AllCourseSheetData, holder: ItemViewHolder, position: Int) {
        // The cast assumes RecyclerView created this row's layout params; null or another params
        // type would throw here.
        var layoutParams: ViewGroup.MarginLayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = itemWidth
        // Assigning the params back is what makes the new width take effect on the next layout
        // pass.
        holder.itemView.layoutParams = layoutParams

        // An empty total hides the count: text "Math" with total "12" shows "Math(12)", and with
        // total "" shows just "Math".
        val length = item.total.length
        if (length > 0) {
            holder.name.text = item.text + "(" + item.total + ")"
        } else {
            holder.name.text = item.text
        }

        val resources: Resources = holder.name.getResources()
        // Both branches set color, typeface and visibility for every view, because a recycled
        // holder keeps whatever the previous entry left on it.
        if (item.isSelect) {
            holder.name.setTextColor(resources.getColor(R.color.colorGray9))
            holder.name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.selectIcon.visibility = View.VISIBLE
            if (item.active_image.length > 0) {
                holder.icon.visibility = View.VISIBLE
                Glide.with(BaseApplication.getContext()).load(item.active_image).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icon)
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the label stays in the
                // same place whether or not an image exists.
                holder.icon.visibility = View.INVISIBLE
            }
        } else {
            holder.name.setTextColor(resources.getColor(R.color.colorGray8))
            holder.name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.selectIcon.visibility = View.GONE
            if (item.image.length > 0) {
                holder.icon.visibility = View.VISIBLE
                Glide.with(BaseApplication.getContext()).load(item.image).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icon)
            } else {
                holder.icon.visibility = View.INVISIBLE
            }
        }
    }
}
