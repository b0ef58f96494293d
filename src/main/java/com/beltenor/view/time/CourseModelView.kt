/*
 * Renders one course Item as a card: the constructor inflates view_course_model and caches its
 * child views, and initData then fills them from item.course and wires the card click. initData
 * must run after construction and can run again on the same instance, because every branch sets
 * both the visibility and the content of the views it touches, so no value from an earlier item
 * survives. The display flags and the two time colors are public fields that initData overwrites
 * on each call, except isShowTryPlay, which only a caller can turn on.
 */
package com.beltenor.view.time

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CourseModelView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val courseRoot: ConstraintLayout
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
        // Passing this as the root makes the layout's views children of this LinearLayout, so the
        // findViewById lookups below search that inflated tree and have to come after this call.
        factory.inflate(R.layout.view_course_model, this)

        courseRoot = findViewById(R.id.courseRoot)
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


        // These flags are forced true on every call, so any value a caller set before is
        // overwritten; isShowTryPlay is left as the caller set it, false by default.
        isShowNew = true
        isShowPrice = true
        isShowVip = true

        // Both colors are resolved through the application context, not the view's own context,
        // and kept for the series branch below.
        commonTimeColor = BaseApplication.getContext().getResources().getColor(R.color.colorGray)
        seriesTimeColor = BaseApplication.getContext().getResources().getColor(R.color.colorPrimary)


        //是否显示NEW
        if (isShowNew && item.course.is_new) {
            new_flag_view.setVisibility(View.VISIBLE)
            new_flag_view.setText("NEW")
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout while hiding it.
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
            time_num_view.setText("系列课程")
            // Series cards show a fixed label at 12sp with the unit hidden; the else branch
            // restores 15sp and the unit, which matters when the same view is reused for a
            // non-series course.
            time_num_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            time_unit_view.setVisibility(View.GONE)
            time_num_view.setTextColor(seriesTimeColor)
        } else {
            time_num_view.setText(item.course.time_num)
            time_num_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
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

        // The course id is turned into a String by concatenation with an empty string before it is
        // passed to the detail screen.
        courseRoot.setOnClickListener { ExoVideoDetailActivity.actionStart(ac, "" + item.course.id) }
    }


}
