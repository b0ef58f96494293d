/*
 * Lays out medal records as a timeline grouped by group_title. A row starts a new group, with dot,
 * title and an extra top margin, only when its title differs from the row before it. The first row
 * always starts a group but has no top line. Grouping only joins adjacent rows, so titles A, B, A
 * produce three headers.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.MedalRecordItem
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.app.AppUtils

class MedalRecordListAdapter : RecycleViewAdapter<MedalRecordItem, MedalRecordListAdapter.ItemViewHolder>() {
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topLine: View = itemView.findViewById(R.id.topLine)
        var view: View = itemView.findViewById(R.id.view)
        var groupTitle: TextView = itemView.findViewById(R.id.groupTitle)
        var desc: TextView = itemView.findViewById(R.id.desc)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.medal_record_item
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: MedalRecordItem, holder: ItemViewHolder, position: Int) {
        // The same params object is changed and then assigned back in every branch, so the new
        // margins take effect.
        val layoutParams = (holder.desc.layoutParams as ConstraintLayout.LayoutParams)
        // Example with titles A, A, B: row 0 shows the header without a top line. Row 1 hides the
        // header, and desc gets a top margin of 0. Row 2 shows the top line, dot and title, and
        // desc gets a 20dp top margin.
        if (position > 0) {
            // The group header is shown only when the group title differs from the previous item
            if (dataSource[position - 1].group_title == item.group_title) {
                holder.topLine.visibility = View.GONE
                holder.view.visibility = View.GONE
                holder.groupTitle.visibility = View.GONE
                layoutParams.setMargins(AppUtils.dip2px(15f),0,0,AppUtils.dip2px(10f))
                holder.desc.layoutParams = layoutParams
            } else {
                holder.topLine.visibility = View.VISIBLE
                holder.view.visibility = View.VISIBLE
                holder.groupTitle.visibility = View.VISIBLE
                holder.view.setOvalShape(R.color.colorGray5, 10f)
                holder.groupTitle.text = item.group_title
                layoutParams.setMargins(AppUtils.dip2px(15f),AppUtils.dip2px(20f),0,AppUtils.dip2px(10f))
                holder.desc.layoutParams = layoutParams
            }
        } else {
            // Position 0 has no row above it to connect to, so only the top line is hidden while
            // the dot and title still show.
            holder.topLine.visibility = View.GONE
            holder.view.visibility = View.VISIBLE
            holder.groupTitle.visibility = View.VISIBLE
            holder.view.setOvalShape(R.color.colorGray5, 10f)
            holder.groupTitle.text = item.group_title
            layoutParams.setMargins(AppUtils.dip2px(15f),AppUtils.dip2px(20f),0,AppUtils.dip2px(10f))
            holder.desc.layoutParams = layoutParams
        }
        // The description is set after the branches because every row shows it, whether or not it
        // starts a group.
        holder.desc.text = item.desc
    }
}
