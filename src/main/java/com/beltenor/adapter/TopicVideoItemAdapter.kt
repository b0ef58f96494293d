/*
 * Binds one video row inside a topic card from a SiteIndexVideo, showing the title, teacher names,
 * a combined duration/level/category line and a center-cropped thumbnail. TopicItemAdapter creates
 * it and feeds it each topic's videos through setDataSource. The topic_video_item layout comes
 * from getItemLayout, and the holder caches its views once when it is created.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SiteIndexVideo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TopicVideoItemAdapter : RecycleViewAdapter<SiteIndexVideo, TopicVideoItemAdapter.ItemViewHolder>() {
    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SiteIndexVideo, holder: ItemViewHolder, position: Int) {
        holder.title.text = item.title
        holder.teacherName.text = item.teacher_names
        // The three texts are joined with three spaces each. If any of them is null, string
        // concatenation renders it as the text "null".
        holder.timeZhLevelCategory.text = item.time_zh_text + "   " + item.level_text + "   " + item.category_id_text
        // The image is center-cropped to fill the thumbnail. Memory caching is left on, and the
        // source image is cached on disk.
        Glide.with(BaseApplication.getContext())
                .load(item.video_thumb)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.videoThumb)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.topic_video_item
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView

        var teacherName: TextView

        var timeZhLevelCategory: TextView

        var videoThumb: ImageView

        init {
            title = itemView.findViewById(R.id.title)
            teacherName = itemView.findViewById(R.id.teacherName)
            timeZhLevelCategory = itemView.findViewById(R.id.timeZhLevelCategory)
            videoThumb = itemView.findViewById(R.id.videoThumb)
        }
    }
}
