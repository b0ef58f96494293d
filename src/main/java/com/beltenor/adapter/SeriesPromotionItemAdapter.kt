/*
 * Binds series items into promotion cards for a RecyclerView by giving RecycleViewAdapter an item
 * layout, a holder factory and a per-item bind step. Each bind fills in the thumbnail, the title,
 * the teacher and a combined count/level/category line. It then shows or hides the group-buy block
 * according to the item's group_buy_enabled flag.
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
import com.beltenor.bean.SeriesItemBean
import com.beltenor.utils.setShape
import com.beltenor.utils.app.GroupBuyCountDownUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SeriesPromotionItemAdapter :RecycleViewAdapter<SeriesItemBean,SeriesPromotionItemAdapter.ItemViewHolder>() {
    override fun getItemLayout(viewType: Int)=R.layout.item_series_promotion

    override fun createViewHolder(v: View, viewType: Int)=ItemViewHolder(v)

    override fun onBeforeBindViewHolder(item: SeriesItemBean, holder: ItemViewHolder, position: Int) {
        holder.itemView.setShape(R.color.colorGray1,R.color.colorGray1,5f)
        // Glide loads the thumbnail as a bitmap, center-cropped, and keeps the source image in the
        // disk cache.
        Glide.with(BaseApplication.getContext()).load(item.video_thumb).asBitmap()
            .centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.videoThumb)
        holder.title.text = item.title
        holder.teacherName.text = item.teacher_names
        // For example, sub_videos_total 12, level_text A and category_id_text B produce 共12节·A·B.
        holder.totalLevelCategory.text = "共"+item.sub_videos_total+"节·"+item.level_text+"·"+item.category_id_text
        // Both branches set the block's visibility because holders are recycled. Without the else
        // branch, a holder last bound to a group-buy item would keep showing that block.
        if (item.group_buy_enabled) {
            holder.groupBuyInfoRoot.visibility = View.VISIBLE
            // group_buy_expires is multiplied by 1000 before conversion, so a value of 3600
            // reaches the converter as 3600000.
            holder.expires.text = GroupBuyCountDownUtil.converLongTimeToStr(item.group_buy_expires.toLong()*1000)
            holder.groupBuyText.text = item.group_buy_params.group_buy_text
            holder.groupBuyText.setShape(R.color.colorPrimary,R.color.colorPrimary,3f)
            holder.price.text = item.group_buy_params.price_text
        } else {
            holder.groupBuyInfoRoot.visibility = View.GONE
        }
    }

    inner class ItemViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var videoThumb:ImageView = itemView.findViewById(R.id.videoThumb)
        var title:TextView = itemView.findViewById(R.id.title)
        var totalLevelCategory:TextView = itemView.findViewById(R.id.totalLevelCategory)
        var teacherName:TextView = itemView.findViewById(R.id.teacherName)

        var groupBuyInfoRoot:ConstraintLayout = itemView.findViewById(R.id.groupBuyInfoRoot)
        var groupBuyText:TextView = itemView.findViewById(R.id.groupBuyText)
        var price:TextView = itemView.findViewById(R.id.price)
        var expires:TextView = itemView.findViewById(R.id.expires)
    }
}
