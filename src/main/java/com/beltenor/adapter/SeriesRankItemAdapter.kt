/*
 * Binds series items into ranked list rows for a RecyclerView by supplying a layout, a holder and
 * a per-item bind step to RecycleViewAdapter. The bind uses the adapter position twice: once to
 * choose the top-three styling and once to print the 1-based rank. It then fills the thumbnail and
 * text lines and picks one of three price displays in a fixed order: free first, then group buy,
 * then plain price. The holder looks up its views once and applies the card shape in its
 * initializer, so each bind only changes content and visibility.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SeriesItemBean
import com.beltenor.utils.setShape
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SeriesRankItemAdapter:RecycleViewAdapter<SeriesItemBean,SeriesRankItemAdapter.ViewHolder>() {
    override fun getItemLayout(viewType: Int)=R.layout.item_series_rank

    override fun createViewHolder(v: View, viewType: Int)=ViewHolder(v)

    override fun onBeforeBindViewHolder(item: SeriesItemBean, holder: ViewHolder, position: Int) {

        val resource = BaseApplication.getContext().resources

        // Positions 0 to 2 (ranks 1 to 3) show the lines and use the primary color. From position
        // 3 on, the points and the gray color are shown instead. Each branch sets every affected
        // view so that a recycled row does not carry over the other style.
        if (position > 2) {
            holder.pointLeft.visibility = View.VISIBLE
            holder.pointRight.visibility = View.VISIBLE
            holder.lineLeft.visibility = View.GONE
            holder.lineRight.visibility = View.GONE
            holder.topText.setTextColor(resource.getColor(R.color.colorGray8))
            holder.position.setTextColor(resource.getColor(R.color.colorGray8))
        } else {
            holder.pointLeft.visibility = View.GONE
            holder.pointRight.visibility = View.GONE
            holder.lineLeft.visibility = View.VISIBLE
            holder.lineRight.visibility = View.VISIBLE
            holder.topText.setTextColor(resource.getColor(R.color.colorPrimary))
            holder.position.setTextColor(resource.getColor(R.color.colorPrimary))
        }

        // Adapter positions are zero-based, so position 0 displays 1 and position 3 displays 4.
        holder.position.text = (position+1).toString()

        holder.hotRoot.visibility = View.GONE
        holder.hotText.text = item.hot_value

        Glide.with(BaseApplication.getContext()).load(item.video_thumb)
            .centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.videoThumb)

        holder.title.text = item.title
        holder.teacherName.text = item.teacher_names
        holder.type.text = item.series_type_name
        // For example, level_text A and category_id_text B produce "A · B".
        holder.levelTextAndCategoryIdText.text = item.level_text+" · "+item.category_id_text
        // For total_minutes 90 and sub_videos_total 12 this line reads 共90(12节).
        holder.totalMinutesAndSubVideosTotal.text = "共"+item.total_minutes+"("+item.sub_videos_total+"节)"

        // free is checked first, so a free item shows the free label even when group_buy_enabled
        // is also true. Only the group-buy branch hides price and shows groupInfoRoot.
        if (item.free) {
            holder.groupInfoRoot.visibility = View.GONE
            holder.price.visibility = View.VISIBLE
            holder.price.text = "限时免费"
        } else if (item.group_buy_enabled) {
            holder.groupInfoRoot.visibility = View.VISIBLE
            holder.price.visibility = View.GONE
            holder.groupPrice.text = item.group_buy_params.price_text

        } else {
            holder.groupInfoRoot.visibility = View.GONE
            holder.price.visibility = View.VISIBLE
            // For a price of 99 this shows ¥99.
            holder.price.text = "¥" + item.price
        }
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var topText:TextView = itemView.findViewById(R.id.topText)
        var position:TextView = itemView.findViewById(R.id.position)
        var lineLeft:View = itemView.findViewById(R.id.lineLeft)
        var pointLeft:TextView = itemView.findViewById(R.id.pointLeft)
        var lineRight:View = itemView.findViewById(R.id.lineRight)
        var pointRight:TextView = itemView.findViewById(R.id.pointRight)

        var hotRoot:LinearLayout = itemView.findViewById(R.id.hotRoot)
        var hotText:TextView = itemView.findViewById(R.id.hotText)

        var videoThumb:ImageView = itemView.findViewById(R.id.videoThumb)
        var title:TextView = itemView.findViewById(R.id.title)
        var teacherName:TextView = itemView.findViewById(R.id.teacherName)
        var type:TextView = itemView.findViewById(R.id.type)

        var levelTextAndCategoryIdText:TextView = itemView.findViewById(R.id.levelTextAndCategoryIdText)
        var totalMinutesAndSubVideosTotal:TextView = itemView.findViewById(R.id.totalMinutesAndSubVideosTotal)

        var groupInfoRoot:ConstraintLayout = itemView.findViewById(R.id.groupInfoRoot)
        var groupPrice:TextView = itemView.findViewById(R.id.groupPrice)

        var price:TextView = itemView.findViewById(R.id.price)
        var bought:TextView = itemView.findViewById(R.id.bought)

        var constraintLayout:ConstraintLayout = itemView.findViewById(R.id.constraintLayout)

        /**
         * This runs once per holder, so the card shape is set when the holder is created rather
         * than on every bind.
         */
        init {
            constraintLayout.setShape(R.color.colorGray1,R.color.colorGray3,10f)
        }
    }
}
