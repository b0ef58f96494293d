/*
 * Binds a video-only feed item into a recycled row. The container gets a 16:9 height, Glide loads
 * the poster, the duration text is set, and the play button opens the detail screen for the item.
 */
package com.beltenor.viewholder.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.beltenor.utils.app.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ItemVideoModel(itemView: View) : ItemBaseModel(itemView) {

    var video: ConstraintLayout =
        itemView.findViewById(R.id.video)

    var thumb: ImageView = itemView.findViewById(R.id.thumb)
    var startPlay: ImageView = itemView.findViewById(R.id.startPlay)
    var duration: TextView = itemView.findViewById(R.id.duration)

    override fun createViewHolder(v: View): ItemBaseModel {
        return ItemVideoModel(v)
    }

    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        val holdData: ItemVideoModel = holder as ItemVideoModel
        var thumbWidth = AppUtils.getNeedWidth(ac, 40)
        val thumbParams = holdData.video.layoutParams as ConstraintLayout.LayoutParams
        // Integer math with the multiplication done first: a width of 720 gives 720 * 9 / 16 =
        // 405.
        thumbParams.height = thumbWidth * 9 / 16
        holdData.video.layoutParams = thumbParams
        // The application context keeps the request independent of the hosting screen. The memory
        // cache stays on, and SOURCE caches the original poster on disk.
        Glide.with(BaseApplication.getContext())
            .load(item.video.poster)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holdData.thumb)
        holdData.duration.text = item.video.duration
        // The listener is replaced on every bind, so a recycled row launches the detail screen
        // with the current item's id.
        holdData.startPlay.setOnClickListener {
            TimeDetailActivity.actionStart(ac, item.id.toString())
        }
    }

    override val layout: Int get() {
        return R.layout.video_model_item
    }
}
