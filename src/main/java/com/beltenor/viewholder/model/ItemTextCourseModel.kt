/*
 * Binds one feed item that carries a course into a list row: the constructor looks up every child
 * view once, and onBeforeBindViewHolder then fills them from item.course on each bind. The
 * holder's isShow flags decide whether the NEW badge and the price or try-play label may appear,
 * and the two time colours are resolved once per holder. layout names the row resource, and
 * createViewHolder wraps an already inflated view in a fresh instance of this class.
 */
package com.beltenor.viewholder.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ItemTextCourseModel(itemView: View) : ItemBaseModel(itemView) {
    lateinit var textCourseRoot: ConstraintLayout
    lateinit var textMessage: AppCompatTextView
    lateinit var new_flag_view: TextView//NEW
    lateinit var video_thumb_view: ImageView//封面
    lateinit var video_flag_view: TextView//价格  试看
    lateinit var video_title_view: TextView//标题
    lateinit var time_num_view: TextView
    lateinit var time_unit_view: TextView
    lateinit var level_num_view: TextView
    lateinit var level_unit_view: TextView
    lateinit var category_view: TextView
    lateinit var teacher_view: TextView

    /**
     * Per-holder switches checked on each bind; try-play starts off, so its label only shows after
     * a caller sets it to true.
     */
    var isShowNew = true
    var isShowPrice = true
    var isShowVip = true
    var isShowTryPlay = false

    /**
     * Resolved from the application context when the holder is built, so a bind does no resource
     * lookup.
     */
    var commonTimeColor = BaseApplication.getContext().resources.getColor(R.color.colorGray)!!
    var seriesTimeColor = BaseApplication.getContext().resources.getColor(R.color.colorPrimary)!!

    init {
        // Views are found once here, so each later bind reuses these references instead of
        // searching the tree again.
        textCourseRoot = itemView.findViewById<ConstraintLayout>(R.id.textCourseRoot)
        textMessage = itemView.findViewById<AppCompatTextView>(R.id.textMessage)
        new_flag_view = itemView.findViewById<TextView>(R.id.new_flag_view)
        video_thumb_view = itemView.findViewById<ImageView>(R.id.video_thumb_view)
        video_flag_view = itemView.findViewById<TextView>(R.id.video_flag_view)
        video_title_view = itemView.findViewById<TextView>(R.id.video_title_view)
        time_num_view = itemView.findViewById<TextView>(R.id.time_num_view)
        time_unit_view = itemView.findViewById<TextView>(R.id.time_unit_view)
        level_num_view = itemView.findViewById<TextView>(R.id.level_num_view)
        level_unit_view = itemView.findViewById<TextView>(R.id.level_unit_view)
        category_view = itemView.findViewById<TextView>(R.id.category_view)
        teacher_view = itemView.findViewById<TextView>(R.id.teacher_view)
    }

    override val layout: Int
        get() =  R.layout.textcourse_model_item

    override fun createViewHolder(v: View): ItemBaseModel {
        return ItemTextCourseModel(v)
    }

    /**
     * Fills the row from the item's course; every view is written in both branches, so a recycled
     * row keeps nothing from the item it showed before.
     */
    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        // Smart cast for the rest of the method; a holder of any other type throws
        // ClassCastException here.
        holder as ItemTextCourseModel
        val content = item.content
        val textMessage = holder.textMessage

        textMessage.setRichText(content,ac)
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
        // with or without it.
        if (holder.isShowNew && item.course.is_new) {
            holder.new_flag_view.visibility = View.VISIBLE
            holder.new_flag_view.text = "NEW"
        } else {
            holder.new_flag_view.visibility = View.INVISIBLE
        }
        val course = item.course
        // The price branch is checked first and wins: a course that is not free, is bought and has
        // try_play set shows the price, not the try-play label.
        if (holder.isShowPrice && !course.free && course.linked_info.bought) {
            holder.video_flag_view.visibility = View.VISIBLE
            holder.video_flag_view.text = "¥" + item.course.price
        } else if (holder.isShowTryPlay && item.course.try_play) {
            holder.video_flag_view.visibility = View.VISIBLE
            holder.video_flag_view.text = "试看"
        }  else {
            holder.video_flag_view.visibility = View.INVISIBLE
        }
        val course1 = item.course
        // A series shows a fixed label in the primary colour with the unit removed (GONE); the
        // other branch sets the unit VISIBLE again because a recycled row may still hide it from
        // an earlier series item.
        if (course1.is_series) {
            holder.time_num_view.text = "系列课程"
            holder.time_unit_view.visibility = View.GONE
            holder.time_num_view.setTextColor(seriesTimeColor)
        } else {
            holder.time_num_view.text = course1.time_num
            holder.time_unit_view.text = item.course.time_unit
            holder.time_unit_view.visibility = View.VISIBLE
            holder.time_num_view.setTextColor(commonTimeColor)
        }
        val video_thumb = item.course.video_thumb
        // The placeholder shows until the bitmap arrives, and DiskCacheStrategy.SOURCE keeps the
        // downloaded original on disk for later loads.
        Glide.with(BaseApplication.getContext())
                .load(video_thumb)
                .asBitmap()
                .placeholder(R.mipmap.bg_player_default)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.video_thumb_view)
        holder.video_title_view.text = item.course.title
        holder.teacher_view.text = item.course.teacher_names
        holder.level_num_view.text = item.course.level_num
        holder.level_unit_view.text = item.course.level_unit
        holder.category_view.text = item.course.category_id_text
        // The listener is set again on every bind, so a click opens the detail screen for the
        // course currently shown, with its id passed as a string.
        holder.textCourseRoot.setOnClickListener {
            ExoVideoDetailActivity.actionStart(ac, item.course.id.toString() + "")
        }
    }
}
