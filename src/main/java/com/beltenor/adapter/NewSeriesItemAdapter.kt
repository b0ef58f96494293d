/*
 * Renders course series cards: a cropped thumbnail over a blurred copy of the same image, then
 * teacher, title, subtitle, a summary line and a price that switches to group-buy pricing when
 * that option is enabled. All values come from one SeriesItemBean per bind. Nothing is kept
 * between binds except what the reused holder's views still display.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SeriesItemBean
import com.beltenor.utils.setShape
import com.beltenor.utils.glide.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

@Suppress("UNCHECKED_CAST")
class NewSeriesItemAdapter :
    RecycleViewAdapter<SeriesItemBean, NewSeriesItemAdapter.ItemViewHolder>() {
    override fun getItemLayout(viewType: Int): Int = R.layout.item_new_series

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(
        item: SeriesItemBean,
        holder: ItemViewHolder,
        position: Int
    ) {
        // The same thumbnail URL is loaded twice as bitmaps: center-cropped into videoThumb, and
        // passed through BlurTransformation into defaultVideoThumb. Both requests cache the source
        // on disk, so the second may reuse the first download.
        Glide.with(BaseApplication.getContext())
            .load(item.video_thumb)
            .asBitmap()
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.videoThumb)

        Glide.with(BaseApplication.getContext())
            .load(item.video_thumb)
            .asBitmap()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .transform(BlurTransformation(BaseApplication.getContext(), 25, 1))
            .into(holder.defaultVideoThumb)

        holder.teacherName.text = item.teacher_names
        holder.title.text = item.title
        // Joins three fields with a middle dot; with 12 sub-videos, level "Beginner" and category
        // "Yoga" it reads "12节·Beginner·Yoga".
        holder.subVideosTotalAndCategoryIdText.text = "${item.sub_videos_total}节·${item.level_text}·${item.category_id_text}"
        holder.subTitle.text = item.sub_title
        val priceText: String
        // Group-buy items use the ready-made price_text and show the styled group badge. Other
        // items print the raw price after the ￥ sign, so a price of 99 becomes "￥99", and they
        // hide the badge.
        if (item.group_buy_enabled) {
            priceText = item.group_buy_params.price_text
            holder.groupText.visibility = View.VISIBLE
            holder.groupText.setShape(
                BaseApplication.getColorPrimary(),
                BaseApplication.getColorPrimary(),
                3f,
                false
            )
        } else {
            priceText = "￥${item.price}"
            holder.groupText.visibility = View.GONE
        }
        // The price colour is set again on every bind and uses the app's primary colour in both
        // branches.
        holder.price.text = priceText
        holder.price.setTextColor(BaseApplication.getColorPrimary())
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videoThumb: ImageView
        var defaultVideoThumb: ImageView
        var teacherName: TextView
        var title: TextView
        var subTitle: TextView
        var subVideosTotalAndCategoryIdText: TextView
        var groupText: TextView
        var price: TextView

        init {
            videoThumb = itemView.findViewById(R.id.videoThumb)
            defaultVideoThumb = itemView.findViewById(R.id.defaultVideoThumb)
            teacherName = itemView.findViewById(R.id.teacherName)
            title = itemView.findViewById(R.id.title)
            subTitle = itemView.findViewById(R.id.subTitle)
            subVideosTotalAndCategoryIdText =
                itemView.findViewById(R.id.subVideosTotalAndCategoryIdText)
            groupText = itemView.findViewById(R.id.groupText)
            price = itemView.findViewById(R.id.price)
        }
    }
}
