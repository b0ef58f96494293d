/*
 * Binds topic cards, each of which shows a colored or gradient background, a fixed-ratio
 * thumbnail, a title, an optional tag and a nested vertical list of videos. The RecycleViewAdapter
 * hooks are overridden here: createViewHolder wraps the inflated topic_model_item view, and
 * onBeforeBindViewHolder fills it from a SiteIndexTopic. Color fields arrive as hex text without a
 * leading '#', so Color.parseColor throws IllegalArgumentException if the text is malformed. The
 * nested list gets its own TopicVideoItemAdapter, which is fed item.videos.
 */
package com.beltenor.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SiteIndexTopic
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.InterceptRelativeLayout
import com.beltenor.view.OvalImageView
import com.beltenor.view.space.SpaceItemVerticalDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TopicItemAdapter(val activity: Activity) : RecycleViewAdapter<SiteIndexTopic, TopicItemAdapter.ViewHolder>() {
    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SiteIndexTopic, holder: ViewHolder, position: Int) {
        // bg_type "1" gives a solid rounded shape in bg_color. "2" gives a top-to-bottom gradient
        // from bg_color to bg_color2. Any other value, including null, falls through to the
        // layout's own background.
        if (item.bg_type == "1") {
            setShape(holder.root, Color.parseColor("#" + item.bg_color), Color.parseColor("#" + item.bg_color), 10f, false)
        } else if (item.bg_type == "2") {
            setGradientShape(holder.root, Color.parseColor("#" + item.bg_color), Color.parseColor("#" + item.bg_color), Color.parseColor("#" + item.bg_color2), 10f, GradientDrawable.Orientation.TOP_BOTTOM)
        } else {
            // This restore is needed because holders are recycled, and a holder last bound to a
            // type 1 or 2 topic would otherwise keep that shape.
            holder.root.background = holder.defaultBackground
        }
        // Thumbnail keeps a 350:100 aspect ratio
        val needWidth = AppUtils.getNeedWidth(20)
        val params = holder.thumb.layoutParams as ConstraintLayout.LayoutParams
        params.width = needWidth
        // Integer math truncates the result. For example, a width of 1000 gives 100000 / 350 = 285
        // px high.
        params.height = needWidth * 100 / 350
        holder.thumb.layoutParams = params
        // The application context is used for Glide rather than the activity, so the request is
        // not scoped to the activity's lifecycle.
        Glide.with(BaseApplication.getContext()).load(item.thumb).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.thumb)
        holder.title.text = item.title
        holder.title.setTextColor(Color.parseColor("#" + item.font_color))
        holder.subTitle.text = item.sub_title
        holder.subTitle.setTextColor(Color.parseColor("#" + item.font_color))
        // Both branches set visibility, so a recycled holder never shows a tag left over from an
        // earlier item. GONE also removes the tag's space from the layout.
        if (item.tag_text.isEmpty()) {
            holder.tagText.visibility = View.GONE
        } else {
            holder.tagText.visibility = View.VISIBLE
            holder.tagText.text = item.tag_text
            setShape(holder.tagText, Color.parseColor("#e6ffffff"), Color.parseColor("#e6ffffff"), 30f, false)
        }
        // Each bind builds a fresh adapter and vertical layout manager for the holder's inner list
        // and hands it this topic's videos.
        val topicVideoItemAdapter = TopicVideoItemAdapter()
        holder.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        holder.recyclerView.adapter = topicVideoItemAdapter
        topicVideoItemAdapter.setDataSource(item.videos)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.topic_model_item
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: InterceptRelativeLayout

        var title: TextView

        var subTitle: TextView

        var tagText: TextView

        var thumb: OvalImageView

        var recyclerView: RecyclerView

        val defaultBackground: Drawable?

        init {
            root = itemView.findViewById(R.id.root)
            // The background is captured right after lookup, before any bind replaces it, so the
            // else branch above can restore it later.
            defaultBackground = root.background
            title = itemView.findViewById(R.id.title)
            subTitle = itemView.findViewById(R.id.subTitle)
            tagText = itemView.findViewById(R.id.tagText)
            thumb = itemView.findViewById(R.id.thumb)
            recyclerView = itemView.findViewById(R.id.recyclerView)
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            // The decoration is added once per holder in init. Adding it during bind would stack
            // another 30dp spacer on every rebind.
            recyclerView.addItemDecoration(SpaceItemVerticalDecoration(AppUtils.dip2px(30f)))
        }
    }

}
