/*
 * Inflates view_time_release into this layout and paints its inner ConstraintLayout with the app's
 * primary colour as both fill and border, with a 20f corner radius.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.utils.setShape

/**
 * @道具： 限时发售
 */
class TimeReleaseView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The lazy lookup is first read in init, after the inflate call, so the inflated
     * ConstraintLayout is found rather than null.
     */
    private val constraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraintLayout) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_time_release, this)
        setShape(
            constraintLayout,
            BaseApplication.getColorPrimary(),
            BaseApplication.getColorPrimary(),
            20f,
            false
        )
    }

    /**
     * The listener goes on the inner layout, so clicks are handled on the styled area.
     */
    fun setViewOnClickListener(listener: View.OnClickListener) {
        this.constraintLayout.setOnClickListener(listener)
    }
}
