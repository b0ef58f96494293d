/*
 * Renders text chips whose text, text colour and rounded background colour all come from the
 * VideoDescData strings, with an optional leading icon. Colours go through Color.parseColor, which
 * throws IllegalArgumentException for a string it cannot parse, so every item needs valid colour
 * strings.
 */
package com.beltenor.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VideoDescData
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils

class VideoDescItemAdapter(data: List<VideoDescData>) : RecycleViewAdapter<VideoDescData, VideoDescItemAdapter.ViewHolder>() {

    init {
        // The list given to the constructor is the only source of items set in this class.
        this.items = data
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: VideoDescData, holder: ViewHolder, position: Int) {
        holder.text.text = item.text
        holder.text.setTextColor(Color.parseColor(item.fontColor))
        // The same parsed background colour is passed for both colour arguments, with a radius of
        // 20f.
        setShape(holder.text, Color.parseColor(item.backGroundColor), Color.parseColor(item.backGroundColor), 20f,false)
        // An icon value of -1 means no icon: the icon is hidden with GONE and the text gets even
        // 10dp side padding. Otherwise the left padding grows to 18dp and the right to 15dp. Both
        // branches set visibility and padding, so a recycled holder is fully reset.
        if (item.icon == -1) {
            holder.icon.visibility = View.GONE
            holder.text.setPadding(AppUtils.dip2px(10f), AppUtils.dip2px(3f), AppUtils.dip2px(10f), AppUtils.dip2px(3f))
        } else {
            holder.icon.visibility = View.VISIBLE
            holder.icon.setImageResource(item.icon)
            holder.text.setPadding(AppUtils.dip2px(18f), AppUtils.dip2px(3f), AppUtils.dip2px(15f), AppUtils.dip2px(3f))
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_video_desc
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView
        var icon: ImageView

        init {
            text = itemView.findViewById(R.id.text)
            icon = itemView.findViewById(R.id.icon)
        }
    }
}
