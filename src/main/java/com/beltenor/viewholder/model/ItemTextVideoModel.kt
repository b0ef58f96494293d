/*
 * Binds a feed item holding expandable text and a video thumbnail into a recycled row. On each
 * bind the video container is given a 16:9 height, Glide loads the poster, and the duration and
 * text are filled in. The play button is wired to open the detail screen for this item's id.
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
import com.beltenor.view.textview.ExpandLayoutView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ItemTextVideoModel(itemView: View) : ItemBaseModel(itemView) {

    var video: ConstraintLayout =
        itemView.findViewById(R.id.video)

    var textMessage: ExpandLayoutView =
        itemView.findViewById(R.id.textMessage)

    var thumb: ImageView = itemView.findViewById(R.id.thumb)
    var startPlay: ImageView = itemView.findViewById(R.id.startPlay)
    var duration: TextView = itemView.findViewById(R.id.duration)

    override fun createViewHolder(v: View): ItemBaseModel {
        return ItemTextVideoModel(v)
    }

    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        val holdData: ItemTextVideoModel = holder as ItemTextVideoModel
        var thumbWidth = AppUtils.getNeedWidth(ac, 40)
        val thumbParams = holdData.video.layoutParams as ConstraintLayout.LayoutParams
        // Multiplying before dividing keeps integer precision: a width of 960 gives 960 * 9 / 16 =
        // 540.
        thumbParams.height = thumbWidth * 9 / 16
        holdData.video.layoutParams = thumbParams
        // Using the application context ties the request to the app rather than the hosting
        // screen. The memory cache stays on, and SOURCE keeps the original poster in Glide's disk
        // cache.
        Glide.with(BaseApplication.getContext())
            .load(item.video.poster)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holdData.thumb)
        holdData.duration.text = item.video.duration
        holdData.textMessage.setText(
            ac,
            item.content,
            item.expand,
            object : ExpandLayoutView.OnExpandListener {
                override fun expandChange() {
                    // Storing the toggle on the item lets a rebound row restore its expanded
                    // state.
                    item.expand = !item.expand
                }
            },
            isMoreTextHide,
            item.isClick,
            item.id.toString()
        )
        // The listener is reset on every bind, so a recycled row opens the current item and not
        // the one it showed last.
        holdData.startPlay.setOnClickListener {
            TimeDetailActivity.actionStart(ac, item.id.toString())
        }
    }

    override val layout: Int get() {
        return R.layout.textvideo_model_item
    }
}
