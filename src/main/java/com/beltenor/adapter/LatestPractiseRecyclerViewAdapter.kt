/*
 * Binds home-page practise videos to cards that show a thumbnail, a title and a practise-time
 * string. The thumbnail width is computed once per adapter as AppUtils.getNeedWidth(60) divided by
 * three. Each bind sets the card background, sizes the thumbnail from that width at a fixed ratio
 * and loads the image through Glide with a rounded-corner transform.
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
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.glide.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LatestPractiseRecyclerViewAdapter : RecycleViewAdapter<SiteIndexPractiseVideo, LatestPractiseRecyclerViewAdapter.ItemViewHolder>() {
    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_latest_practise
    }

    /**
     * Integer division: if getNeedWidth(60) returned 900, every thumbnail would be 300 pixels
     * wide.
     */
    private var itemViewWidth = AppUtils.getNeedWidth(60) / 3


    override fun onBeforeBindViewHolder(
        item: SiteIndexPractiseVideo,
        holder: ItemViewHolder,
        position: Int
    ) {

        val itemView = holder.itemView
        setShape(itemView, R.color.colorGray2, R.color.colorGray2, 5f)

        val layoutParams = holder.videoThumb.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = itemViewWidth
        // Keeps a 105:59 ratio with truncation: a width of 300 gives 17700 / 105 = 168.
        layoutParams.height = itemViewWidth * 59 / 105
        // Reassigning the params is what makes the view apply the new size.
        holder.videoThumb.layoutParams = layoutParams



        val roundedCornersTransform= RoundedCornersTransform(BaseApplication.getContext(),AppUtils.dip2px(5f))
        // Only the first two corner flags are on, unlike the four in LatestPractiseItemAdapter.
        roundedCornersTransform.setNeedCorner(true,true,false,false)
        Glide.with(BaseApplication.getContext())
            .load(item.video_thumb)
            .asBitmap()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(roundedCornersTransform)
            .into(holder.videoThumb);
        holder.title.text = item.title
        holder.practiseAt.text = item.practise_at_str
    }


    /**
     * Finds the three views once per holder; the ids must exist in item_latest_practise.
     */
    inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var videoThumb: ImageView = itemView.findViewById(R.id.videoThumb)
        var title: TextView =itemView.findViewById(R.id.title)
        var practiseAt: TextView =itemView.findViewById(R.id.practiseAt)
  }

}
