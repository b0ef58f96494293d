/*
 * Stacks a text view above a video view in a vertical LinearLayout and passes each item to both,
 * so a single call fills the text and, when the item has one, the video.
 */
package com.beltenor.view.time

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.beltenor.bean.Item

/**
 * 动态详情里的“文字 + 视频”：上面是 TextModelView 的正文，下面是 VideoModelView 的视频。
 */
class TextVideoModelView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val textModelView = TextModelView(context, null)
    private val videoModelView = VideoModelView(context, null)

    init {
        orientation = VERTICAL
        // Adding the text view first puts it on top.
        addView(textModelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(videoModelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Both children read the same item.
     */
    fun initData(ac: Activity, item: Item) {
        textModelView.initData(ac, item)
        videoModelView.initData(ac, item)
    }
}
