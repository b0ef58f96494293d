/*
 * A message bubble whose text background is shaped in the app's primary colour. initData sets the
 * text and setViewOnClickListener handles taps. inflate with this view as root returns the root
 * itself, so view is this MessageView. Click handling and the spring animation therefore act on
 * the whole component.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.utils.setShape

/**
 * 消息提示
 */
class MessageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val view: View = LayoutInflater.from(context).inflate(R.layout.view_message, this)
    private val messageText: TextView

    init {
        messageText = findViewById(R.id.messageText)
        messageText.setShape(BaseApplication.getColorPrimary(), BaseApplication.getColorPrimary(), 20f, false)
    }

    private fun setAnimation() {
        // Starts 100 px below its rest position. The spring then pulls translationY back to 0.
        view.translationY = 100f
        val springAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0f)
        springAnimation.spring.stiffness = 50F //刚度
        // A damping ratio below 1 with low stiffness gives a slow spring that overshoots and
        // bounces before settling.
        springAnimation.spring.dampingRatio = 0.2F //阻尼
        springAnimation.start()
    }

    fun initData(message: String) {
        messageText.text = message
    }

    fun setViewOnClickListener(listener: OnClickListener) {
        view.setOnClickListener(listener)
    }
}
