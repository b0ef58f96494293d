/*
 * Renders an Item that carries rich text and a linked course: it inflates view_textcourse_model,
 * caches its views, and initData writes item.content into textMessage through setRichText before
 * filling the course card from item.course and wiring its click to the detail screen. initData can
 * be called again on the same instance because each branch sets both the visibility and the
 * content it controls. Unlike the plain course card, the series branch here changes only text and
 * color, never text size.
 */
package com.beltenor.view.time

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.beltenor.viewholder.model.setRichText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TextCourseModelView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {


    private val textCourseRoot: ConstraintLayout
    private val textMessage: AppCompatTextView
    private val new_flag_view: TextView
    private val video_thumb_view: ImageView
    private val video_flag_view: TextView
    private val video_title_view: TextView
    private val time_num_view: TextView
    private val time_unit_view: TextView
    private val level_num_view: TextView
    private val level_unit_view: TextView
    private val category_view: TextView
    private val teacher_view: TextView

    var isShowNew = false
    var isShowPrice = false
    var isShowTryPlay = false
    var isShowVip = false


    var commonTimeColor = 0

    var seriesTimeColor = 0

    init {

        val factory = LayoutInflater.from(context)
        // Inflating with this as root makes the findViewById lookups below search the inflated
        // tree, so they must come after it.
        factory.inflate(R.layout.view_textcourse_model, this)

        textCourseRoot = findViewById(R.id.textCourseRoot)
        textMessage = findViewById(R.id.textMessage)
        new_flag_view = findViewById(R.id.new_flag_view)
        video_thumb_view = findViewById(R.id.video_thumb_view)
        video_flag_view = findViewById(R.id.video_flag_view)
        video_title_view = findViewById(R.id.video_title_view)
        time_num_view = findViewById(R.id.time_num_view)
        time_unit_view = findViewById(R.id.time_unit_view)
        level_num_view = findViewById(R.id.level_num_view)
        level_unit_view = findViewById(R.id.level_unit_view)
        category_view = findViewById(R.id.category_view)
        teacher_view = findViewById(R.id.teacher_view)
    }


    fun initData(ac: Activity, item: Item) {


        // Flags are reset to true on each call, discarding caller values; isShowTryPlay keeps
        // whatever the caller set, false by default.
        isShowNew = true
        isShowPrice = true
        isShowVip = true


        commonTimeColor = BaseApplication.getContext().getResources().getColor(R.color.colorGray)
        seriesTimeColor = BaseApplication.getContext().getResources().getColor(R.color.colorPrimary)

        //填充富文本
        val content = item.content
        // Rich text is set first and does not depend on any course field, so it appears even when
        // the course badges are hidden.
        textMessage.setRichText(content,ac)

        //是否显示NEW
        if (isShowNew && item.course.is_new) {
            new_flag_view.setVisibility(View.VISIBLE)
            new_flag_view.setText("NEW")
        } else {
            // INVISIBLE keeps the badge's layout space while hiding it.
            new_flag_view.setVisibility(View.INVISIBLE)
        }

        //是否显示价格标签
        if (isShowPrice && !item.course.free && item.course.linked_info.bought) {
            video_flag_view.setVisibility(View.VISIBLE)
            video_flag_view.setText("¥" + item.course.price)
        } else {
            if (isShowTryPlay && item.course.try_play) {
                video_flag_view.setVisibility(View.VISIBLE)
                video_flag_view.setText("试看")
            } else {
                video_flag_view.setVisibility(View.INVISIBLE)
            }
        }

        //是否显示系列课程
        if (item.course.is_series) {
            // The series label keeps whatever text size the layout gives time_num_view, and the
            // unit view is GONE so it takes no space; the else branch makes it VISIBLE again for
            // reused views.
            time_num_view.setText("系列课程")
            time_unit_view.setVisibility(View.GONE)
            time_num_view.setTextColor(seriesTimeColor)
        } else {
            time_num_view.setText(item.course.time_num)
            time_unit_view.setText(item.course.time_unit)
            time_unit_view.setVisibility(View.VISIBLE)
            time_num_view.setTextColor(commonTimeColor)
        }

        //渲染视频图标
        val imageUrl = item.course.video_thumb
        // The thumbnail is loaded as a center-cropped bitmap with the default player placeholder,
        // kept in the memory cache and cached on disk as source data.
        Glide.with(BaseApplication.getContext()).load(imageUrl).asBitmap().placeholder(com.beltenor.R.mipmap.bg_player_default).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(video_thumb_view)

        // 渲染其它属性
        video_title_view.setText(item.course.title)
        teacher_view.setText(item.course.teacher_names)
        level_num_view.setText(item.course.level_num)
        level_unit_view.setText(item.course.level_unit)
        category_view.setText(item.course.category_id_text)

        // Tapping anywhere on the root opens the video detail screen for item.course.id, converted
        // to a String by concatenation.
        textCourseRoot.setOnClickListener { ExoVideoDetailActivity.actionStart(ac, "" + item.course.id) }
    }
}
