/*
 * Inflates video_model_item into itself, sizes the cover frame to 16:9 of a width from AppUtils,
 * loads the poster with Glide and shows the duration. A tap on the play button hands the video's
 * source to any app that plays video.
 */
package com.beltenor.view.time

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.bean.Item
import com.beltenor.utils.app.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 动态详情里的视频：16:9 的封面、时长，点播放键用系统的视频播放器打开 item.video.src。
 * 与动态列表的视频项用同一个布局（video_model_item）。
 */
class VideoModelView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val video: ConstraintLayout
    private val thumb: ImageView
    private val startPlay: ImageView
    private val duration: TextView

    init {
        // Inflating with this view as root attaches the layout's views here, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.video_model_item, this)
        video = findViewById(R.id.video)
        thumb = findViewById(R.id.thumb)
        startPlay = findViewById(R.id.startPlay)
        duration = findViewById(R.id.duration)
    }

    fun initData(ac: Activity, item: Item) {
        // An item without a video returns before any view is touched, so the view keeps whatever
        // it showed before.
        val videoBean = item.video ?: return
        val thumbWidth = AppUtils.getNeedWidth(ac, 40)
        val thumbParams = video.layoutParams as ConstraintLayout.LayoutParams
        // Height is nine sixteenths of the width with integer division: a width of 650 gives 5850
        // / 16 = 365.
        thumbParams.height = thumbWidth * 9 / 16
        video.layoutParams = thumbParams
        Glide.with(BaseApplication.getContext())
            .load(videoBean.poster)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(thumb)
        duration.text = videoBean.duration
        // The listener reads src at tap time; a video without src makes the tap do nothing.
        startPlay.setOnClickListener {
            val src = videoBean.src ?: return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(src), "video/*")
            // Without an app that plays video the tap does nothing.
            if (intent.resolveActivity(ac.packageManager) != null) {
                ac.startActivity(intent)
            }
        }
    }
}
