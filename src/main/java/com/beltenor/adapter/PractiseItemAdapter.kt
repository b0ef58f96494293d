/*
 * Shows practice videos as rows with a title, a practice-time string and a thumbnail. Every
 * thumbnail gets the same width, computed once per adapter, and a height derived from it, and its
 * image is loaded with Glide straight into the row's ImageView.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SiteIndexPractiseVideo
import com.beltenor.utils.app.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 练习视频列表
 */
class PractiseItemAdapter : RecycleViewAdapter<SiteIndexPractiseVideo, PractiseItemAdapter.ItemViewHolder>() {

    /**
     * Computed once when the adapter is built: the value from AppUtils.getNeedWidth(60) split in
     * three, with integer division dropping any remainder.
     */
    private var itemWidth = AppUtils.getNeedWidth(60) / 3

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v);
    }

    override fun onBeforeBindViewHolder(item: SiteIndexPractiseVideo, holder: ItemViewHolder, position: Int) {

        var lp1 = holder.videoThumb.getLayoutParams() as ConstraintLayout.LayoutParams
        lp1.width = itemWidth
        // Keeps a 105:80 width-to-height ratio; multiplying before dividing keeps integer
        // precision, so a width of 300 gives 24000 / 105 = 228.
        lp1.height = itemWidth * 80 / 105

        holder.videoThumb.setLayoutParams(lp1)

        holder.title.text = item.title
        holder.practiseAt.text = item.practise_at_str

        // Loads through the application context rather than the row's, keeps the memory cache on
        // and caches source data on disk; centerCrop fills the sized thumbnail and crops the
        // overflow.
        Glide.with(BaseApplication.getContext())
            .load(item.video_thumb)
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.videoThumb);
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.practise_video_item
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videoThumb: ImageView = itemView.findViewById(R.id.videoThumb)
        var title: TextView = itemView.findViewById(R.id.title)
        var practiseAt: TextView = itemView.findViewById(R.id.practiseAt)
    }
}
