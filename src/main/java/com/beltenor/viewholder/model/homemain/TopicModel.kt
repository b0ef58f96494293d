/*
 * Builds one home-feed row for a topic. Each bind styles the row from the topic's hex colours,
 * sizes the banner thumbnail to a fixed aspect ratio and loads it with Glide. It then sets the
 * title and subtitle, shows or hides a tag label and fills a vertical inner list with a new
 * TopicVideoItemAdapter. All colour fields hold hex digits without the leading "#".
 * Color.parseColor throws IllegalArgumentException if a value is malformed.
 */
package com.beltenor.viewholder.model.homemain

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.TopicVideoItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.bean.HomeMainItem
import com.beltenor.bean.ItemTypeData
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.InterceptRelativeLayout
import com.beltenor.view.OvalImageView
import com.beltenor.view.space.SpaceItemVerticalDecoration
import com.beltenor.viewholder.model.NormalItemBaseModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TopicModel(val activity: StatusManagerBaseActivity) :
        NormalItemBaseModel<ItemTypeData<HomeMainItem>>() {

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: ItemTypeData<HomeMainItem>, holder: RecyclerView.ViewHolder, position: Int) {

        holder as ViewHolder
        // Rows of this view type must carry a topic. If it is null, this line throws
        // NullPointerException.
        val topic = item.data.topic!!

        // bg_type "1" paints a solid rounded fill. "2" paints a top-to-bottom gradient from
        // bg_color to bg_color2. Any other bg_type, or an empty bg_color, leaves the root's
        // background unchanged.
        if (topic.bg_color.isNotEmpty()) {
            if (topic.bg_type == "1") {
                setShape(holder.root,
                        Color.parseColor("#" + topic.bg_color),
                        Color.parseColor("#" + topic.bg_color),
                        10f, false)
            } else if (item.data.topic.bg_type == "2") {
                setGradientShape(holder.root,
                        Color.parseColor("#" + topic.bg_color),
                        Color.parseColor("#" + topic.bg_color),
                        Color.parseColor("#" + topic.bg_color2),
                        10f, GradientDrawable.Orientation.TOP_BOTTOM)
            }
        }

        val needWidth = AppUtils.getNeedWidth(20)
        (holder.thumb.layoutParams as ConstraintLayout.LayoutParams).run {
            width = needWidth
            // Keeps a 350:100 ratio with integer division. For example, a width of 700 gives a
            // height of 200, and 701 also gives 200.
            height = needWidth * 100 / 350
            // Assigning layoutParams again makes the view request a layout, so the new size takes
            // effect.
            holder.thumb.layoutParams = this
        }
        // Using the current drawable as the placeholder keeps the previous image visible until the
        // new one loads.
        Glide.with(BaseApplication.getContext())
                .load(topic.thumb)
                .placeholder(holder.thumb.drawable)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.thumb)
        holder.title.setText(topic.title)
        holder.subTitle.setText(item.data.topic.sub_title)

        //文字颜色
        if (topic.font_color.isNotEmpty()) {
            holder.title.setTextColor(Color.parseColor("#" + topic.font_color))
            holder.subTitle.setTextColor(Color.parseColor("#" + topic.font_color))
        }
        //标签文字
        if (topic.tag_text.isEmpty()) {
            holder.tagText.visibility = View.GONE
        } else {
            holder.tagText.visibility = View.VISIBLE
            holder.tagText.setText(topic.tag_text)
            setShape(holder.tagText,
                    Color.parseColor("#b3ffffff"),
                    Color.parseColor("#b3ffffff"),
                    30f, false)
        }

        // A new adapter on every bind replaces the inner list's data and adapter on a recycled
        // holder.
        val topicItemAdapter = TopicVideoItemAdapter()
        holder.recyclerView.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = topicItemAdapter
        }
        topicItemAdapter.setDataSource(topic.videos)

    }

    override fun getLayout(): Int {
        return R.layout.topic_model_item
    }

    override fun getViewType(): Int {
        return 6
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: InterceptRelativeLayout
        var title: TextView
        var subTitle: TextView
        var tagText: TextView
        var thumb: OvalImageView
        var recyclerView: RecyclerView

        /**
         * Runs once for each holder, so the 30dp vertical spacing decoration is added once and
         * does not pile up on rebinding.
         */
        init {
            root = itemView.findViewById(R.id.root)
            title = itemView.findViewById(R.id.title)
            subTitle = itemView.findViewById(R.id.subTitle)
            tagText = itemView.findViewById(R.id.tagText)
            thumb = itemView.findViewById(R.id.thumb)
            recyclerView = itemView.findViewById(R.id.recyclerView)

            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            recyclerView.addItemDecoration(SpaceItemVerticalDecoration(AppUtils.dip2px(30f)))

        }
    }

}
