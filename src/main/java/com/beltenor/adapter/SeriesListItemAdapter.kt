/*
 * Binds SeriesItemBean items to the item_series layout for a RecyclerView, through the
 * RecycleViewAdapter base class. The list is handed in through the constructor and stored as the
 * base class's dataSource. onBeforeBindViewHolder fills in the text, the thumbnail and a
 * popularity badge. It also chooses one price display from the purchase state. ViewHolder applies
 * the card shape once, when the holder is created.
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

class SeriesListItemAdapter(dataSource: List<SeriesItemBean>) :
    RecycleViewAdapter<SeriesItemBean, SeriesListItemAdapter.ViewHolder>() {

    init {
        // The base class reads its items from dataSource, so the constructor list is what gets
        // bound.
        this.dataSource = dataSource
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder = ViewHolder(v)

    override fun onBeforeBindViewHolder(item: SeriesItemBean, holder: ViewHolder, position: Int) {
        holder.hotText.text = item.hot_value
        // The badge shows only when hot_value, trimmed, is non-empty and does not parse to 0. For
        // example " 12 " and "abc" show it, since "abc" parses to null and null is not 0. Null, ""
        // and "0" hide it.
        holder.hotRoot.visibility = if (item.hot_value?.trim()?.isNotEmpty() == true &&
            item.hot_value?.trim()?.toIntOrNull() != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        Glide.with(BaseApplication.getContext())
            .load(item.video_thumb)
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.videoThumb)

        holder.title.text = item.title
        holder.teacherName.text = item.teacher_names
        holder.type.text = item.series_type_name
        // Both lines are built from template strings. A null field would show as the text "null".
        holder.levelTextAndCategoryIdText.text = "${item.level_text} · ${item.category_id_text}"
        // For example, total_minutes "90分钟" and sub_videos_total 12 give "共90分钟(12节)".
        holder.totalMinutesAndSubVideosTotal.text = "共${item.total_minutes}(${item.sub_videos_total}节)"

        // The price area follows a fixed order: bought, then free, then group buy, then the plain
        // price. Exactly one of bought, groupInfoRoot or price stays visible. Every branch sets
        // all the views it covers, so recycled holders keep no stale state.
        if (item.linked_info.bought) {
            holder.bought.visibility = View.VISIBLE
            holder.groupInfoRoot.visibility = View.GONE
            holder.price.visibility = View.GONE
        } else {
            holder.bought.visibility = View.GONE
            if (item.free) {
                holder.groupInfoRoot.visibility = View.GONE
                holder.price.visibility = View.VISIBLE
                holder.price.text = "限时免费"
            } else {
                if (item.group_buy_enabled) {
                    holder.groupInfoRoot.visibility = View.VISIBLE
                    holder.price.visibility = View.GONE
                    // In group-buy mode groupPrice takes the text from
                    // group_buy_params.price_text, and the plain price view is hidden.
                    holder.groupPrice.text = item.group_buy_params.price_text
                } else {
                    holder.groupInfoRoot.visibility = View.GONE
                    holder.price.visibility = View.VISIBLE
                    // The ¥ sign is prepended to the raw price value with no formatting applied.
                    holder.price.text = "¥${item.price}"
                }
            }
        }
    }

    override fun getItemLayout(viewType: Int) = R.layout.item_series

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraintLayout)
        var hotText: TextView = itemView.findViewById(R.id.hotText)
        var hotRoot: LinearLayout = itemView.findViewById(R.id.hotRoot)
        var videoThumb: ImageView = itemView.findViewById(R.id.videoThumb)
        var title: TextView = itemView.findViewById(R.id.title)
        var teacherName: TextView = itemView.findViewById(R.id.teacherName)
        var type: TextView = itemView.findViewById(R.id.type)
        var levelTextAndCategoryIdText: TextView = itemView.findViewById(R.id.levelTextAndCategoryIdText)
        var totalMinutesAndSubVideosTotal: TextView = itemView.findViewById(R.id.totalMinutesAndSubVideosTotal)
        var groupInfoRoot: ConstraintLayout = itemView.findViewById(R.id.groupInfoRoot)
        var groupPrice: TextView = itemView.findViewById(R.id.groupPrice)
        var price: TextView = itemView.findViewById(R.id.price)
        var bought: TextView = itemView.findViewById(R.id.bought)

        /**
         * The holder's init block runs setShape once per holder rather than on each bind. It
         * passes the two gray color resources and 20f to constraintLayout.
         */
        init {
            setShape(constraintLayout, R.color.colorGray1, R.color.colorGray3, 20f)
        }
    }
}
