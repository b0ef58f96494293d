/*
 * Shows sub-categories as a single-select row in which each item's isChecked flag sets its title
 * color and whether its underline shows. resetCheckState moves the selection by id and redraws
 * every row. getCurrentPosition finds an item's index in the data source. The activity supplies
 * the resources used for the colors.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SubCategoryData

class SubRecyclerViewAdapter(val activity: StatusManagerBaseActivity) : RecycleViewAdapter<SubCategoryData, SubRecyclerViewAdapter.ItemViewHolder>() {






    /**
     * Linear scan using equals on SubCategoryData; returns the first match's index, or -1 when
     * there is no match or the list is empty.
     */
    fun getCurrentPosition(subCategoryData: SubCategoryData): Int {
        var currentPosition = -1
        var i = 0
        for (data in dataSource) {
            if (data== subCategoryData) {
                currentPosition = i
                break
            }
            i++
        }
        return currentPosition
    }

    fun resetCheckState(subCategoryData: SubCategoryData) {
        // Checks the flag on the object passed in; if it is already checked, nothing changes and
        // no refresh happens.
        if (subCategoryData.isChecked) {
            return
        }
        for (data in dataSource) {
            // Items are matched by id, so every item sharing that id becomes checked and all
            // others are cleared.
            data.isChecked = data.id == subCategoryData.id
        }
        // Refreshes everything, because both the old and the new selection rows change.
        notifyDataSetChanged()
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SubCategoryData, holder: ItemViewHolder, position: Int) {

        holder.title.text = item.title

        val resources = activity.resources

        if (item.isChecked) {
            holder.title.setTextColor(resources.getColor(R.color.colorGray9))
            holder.line.visibility = View.VISIBLE
        } else {
            holder.title.setTextColor(resources.getColor(R.color.colorGray8))
            holder.line.visibility = View.GONE
        }
    }


    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_sub_category
    }

    inner class ItemViewHolder  (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var line: View = itemView.findViewById(R.id.line)
    }

}
