package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 拦截所有触摸事件的 ConstraintLayout：子 View 收不到点击，整块区域只响应自己的点击监听。
 */
class InterceptConstrainLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    /**
     * 圆角背景：color、strokeColor 是颜色资源 id，size 为圆角 dp。
     */
    fun setShape(color: Int, strokeColor: Int, size: Float) {
        com.beltenor.utils.setShape(this, color, strokeColor, size)
    }
}
