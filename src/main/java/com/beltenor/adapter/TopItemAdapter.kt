/*
 * Renders a numbered ranking of SeriesItemBean rows, each showing its number, title and teacher
 * names in one text color fixed when the adapter is created.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SeriesItemBean

/**
 * textColor is passed straight to setTextColor, so it must be a color value, not a resource id.
 */
class TopItemAdapter(val textColor: Int) : RecycleViewAdapter<SeriesItemBean, TopItemAdapter.ViewHolder>() {
    override fun onBeforeBindViewHolder(item: SeriesItemBean, holder: ViewHolder, position: Int) {
        // Numbers count from one using the adapter position: position 0 shows "1." and position 9
        // shows "10.".
        holder.number.text = (position + 1).toString() + "."
        holder.number.setTextColor(textColor)
        holder.title.text = item.title
        holder.title.setTextColor(textColor)
        holder.teacherName.text = item.teacher_names
        holder.teacherName.setTextColor(textColor)
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_top_item
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var number: TextView = itemView.findViewById(R.id.number)
        var title: TextView = itemView.findViewById(R.id.title)
        var teacherName: TextView = itemView.findViewById(R.id.teacherName)
    }
}
