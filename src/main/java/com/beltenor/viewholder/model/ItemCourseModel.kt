/*
 * Binds course data onto the views of one list row. The constructor looks up every child view once
 * and reads two text colours. onBeforeBindViewHolder then fills those views from an Item's course
 * on each bind. Visibility of the NEW and price or trial labels follows the show flags of the
 * holder being bound, while the two time colours come from the instance the method is called on.
 * Each branch sets every property it touches, so a recycled row never keeps values from an earlier
 * item.
 */
package com.beltenor.viewholder.model

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ItemCourseModel(itemView: View) : ItemBaseModel(itemView) {

    var courseRoot: ConstraintLayout
    var new_flag_view: TextView
    var video_thumb_view: ImageView
    var video_flag_view: TextView
    var video_title_view: TextView
    var time_num_view: TextView
    var time_unit_view: TextView
    var level_num_view: TextView
    var level_unit_view: TextView
    var category_view: TextView
    var teacher_view: TextView

    /**
     * These display switches are read from the holder at bind time; showTryPlay starts false, so
     * the trial label stays hidden unless a caller turns it on.
     */
    var showNew = true
    var showPrice = true
    var showTryPlay = false
    var showVip = true
    var commonTimeColor: Int
    var seriesTimeColor: Int

    override val layout: Int
        get() = R.layout.course_model_item

    init {
        courseRoot = itemView.findViewById<View>(R.id.courseRoot) as ConstraintLayout
        new_flag_view = itemView.findViewById<View>(R.id.new_flag_view) as TextView
        video_thumb_view = itemView.findViewById<View>(R.id.video_thumb_view) as ImageView
        video_flag_view = itemView.findViewById<View>(R.id.video_flag_view) as TextView
        video_title_view = itemView.findViewById<View>(R.id.video_title_view) as TextView

        time_num_view = itemView.findViewById<View>(R.id.time_num_view) as TextView
        time_unit_view = itemView.findViewById<View>(R.id.time_unit_view) as TextView

        level_num_view = itemView.findViewById<View>(R.id.level_num_view) as TextView
        level_unit_view = itemView.findViewById<View>(R.id.level_unit_view) as TextView
        category_view = itemView.findViewById<View>(R.id.category_view) as TextView

        teacher_view = itemView.findViewById<View>(R.id.teacher_view) as TextView

        // Both colours are resolved once per instance from the application context, not on each
        // bind.
        commonTimeColor = BaseApplication.getContext().resources.getColor(R.color.colorGray)
        seriesTimeColor = BaseApplication.getContext().resources.getColor(R.color.colorPrimary)
    }

    override fun createViewHolder(v: View): ItemCourseModel {
        return ItemCourseModel(v)
    }

    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        // The cast assumes the holder passed in is an ItemCourseModel; any other holder type
        // throws here.
        val courseModel = holder as ItemCourseModel
        //是否显示NEW标签
        if (courseModel.showNew && item.course.is_new) {
            courseModel.new_flag_view.visibility = View.VISIBLE
            courseModel.new_flag_view.text = "NEW"
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so neighbouring views do not
            // shift between rows that have and lack the flag.
            courseModel.new_flag_view.visibility = View.INVISIBLE
        }

        val course = item.course
        //收费或试看
        if (courseModel.showPrice && !course.free && course.linked_info.bought) {
            // The price label needs showPrice, a non-free course and linked_info.bought all true.
            // Failing that, the trial label is tried, and if that also fails the label is hidden.
            courseModel.video_flag_view.visibility = View.VISIBLE
            courseModel.video_flag_view.text = "¥" + item.course.price
        } else if (courseModel.showTryPlay && item.course.try_play) {
            courseModel.video_flag_view.visibility = View.VISIBLE
            courseModel.video_flag_view.text = "试看"
        } else {
            courseModel.video_flag_view.visibility = View.INVISIBLE
        }

        // Series courses replace the duration with fixed text at 12sp in the series colour and
        // remove the unit with GONE. Other courses restore 15sp, the unit and the common colour,
        // undoing any series styling left on a reused row.
        if (course.is_series) {
            courseModel.time_num_view.text = "系列课程"
            courseModel.time_num_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            courseModel.time_unit_view.visibility = View.GONE
            courseModel.time_num_view.setTextColor(seriesTimeColor)
        } else {
            courseModel.time_num_view.text = course.time_num
            courseModel.time_num_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            courseModel.time_unit_view.text = item.course.time_unit
            courseModel.time_unit_view.visibility = View.VISIBLE
            courseModel.time_num_view.setTextColor(commonTimeColor)
        }

        val video_thumb = item.course.video_thumb
        // Glide with the application context ties the request to the application lifecycle. The
        // placeholder shows until the bitmap arrives, and SOURCE caches the original download on
        // disk.
        Glide.with(BaseApplication.getContext())
                .load(video_thumb).asBitmap()
                .placeholder(R.mipmap.bg_player_default)
                .centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(courseModel.video_thumb_view)


        courseModel.video_title_view.text = item.course.title
        courseModel.teacher_view.text = item.course.teacher_names
        courseModel.level_num_view.text = item.course.level_num
        courseModel.level_unit_view.text = item.course.level_unit
        courseModel.category_view.text = item.course.category_id_text

        // The listener is replaced on every bind, so it captures the current item; the id is
        // passed to the detail screen in its string form.
        courseModel.courseRoot.setOnClickListener {
            ExoVideoDetailActivity.actionStart(ac, "" + item.course.id)
        }
    }
}
