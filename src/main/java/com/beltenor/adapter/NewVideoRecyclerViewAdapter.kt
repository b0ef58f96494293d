/*
 * Binds each course entry to the item_new_video row, filling the teacher's avatar, a follow badge,
 * a dot and text fields from SiteIndexNewVideo. The RecycleViewAdapter base asks for the layout
 * through getItemLayout and for a holder through createViewHolder, then passes each item to
 * onBeforeBindViewHolder. ItemViewHolder looks up the row's views once, so each bind only sets
 * their values.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SiteIndexNewVideo
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.setShape
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 课程
 */
class NewVideoRecyclerViewAdapter : RecycleViewAdapter<SiteIndexNewVideo, NewVideoRecyclerViewAdapter.ItemViewHolder>(){

    override fun getItemLayout(viewType: Int): Int = R.layout.item_new_video

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SiteIndexNewVideo, holder: ItemViewHolder, position: Int) {

        // Glide fetches the avatar asynchronously. skipMemoryCache(false) keeps the memory cache
        // on, and DiskCacheStrategy.SOURCE caches the downloaded source data on disk.
        Glide.with(BaseApplication.getContext()).load(item.teacher_info.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.avatar)
        // The badge appears only for followed teachers. A position of exactly "1" gets the
        // coloredb fill, and any other value, including an empty string, gets colore56.
        if (item.teacher_info.follow_status) {
            holder.followStatus.visibility = View.VISIBLE
            if (item.teacher_info.position == "1") {
                setShape(holder.followStatus, R.color.coloredb, R.color.coloredb, 10f)
            } else {
                setShape(holder.followStatus, R.color.colore56, R.color.colore56, 10f)
            }

        } else {
            // Both branches set visibility because holders are recycled, so a row reused from a
            // followed teacher would otherwise keep its badge.
            holder.followStatus.visibility = View.GONE
        }

        // The separator dot is reshaped on every bind, using the same gray color and 2f on each
        // row.
        setOvalShape(holder.point, R.color.colorGray10, 2f)

        holder.nickName.text = item.teacher_info.realname
        holder.title.text = item.title
        holder.timeText.text = item.level_text
        holder.levelText.text = item.category_id_text
        holder.categoryText.text = item.time_zh_text
    }



    /**
     * Views are found by id once when the holder is created and then reused on every later bind.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        var followStatus: TextView = itemView.findViewById(R.id.followStatus)
        var nickName: TextView = itemView.findViewById(R.id.nickName)
        var point: View = itemView.findViewById(R.id.point)
        var title: TextView = itemView.findViewById(R.id.title)
        var levelText: TextView = itemView.findViewById(R.id.levelText)
        var categoryText: TextView = itemView.findViewById(R.id.categoryText)
        var timeText: TextView = itemView.findViewById(R.id.timeText)
    }
}
