/*
 * A header view that inflates view_follow_header, styles its inner ConstraintLayout through
 * setShape with colorGray3 and 30f, then sets that container's width from
 * AppUtils.getNeedWidth(40).
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape

class FragmentTimeFollowHeaderView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val constraintLayout:ConstraintLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_follow_header, this)

        constraintLayout = findViewById(R.id.constraintLayout) as ConstraintLayout
        setShape(constraintLayout, R.color.colorGray3,R.color.colorGray3,30f)
        // The cast to LinearLayout.LayoutParams requires the container's params to be of that
        // type.
        constraintLayout.layoutParams = (constraintLayout.layoutParams as LayoutParams).apply {
            width=AppUtils.getNeedWidth(40)
        }
    }

    constructor(context: Context?) : this(context, null)
    /**
     * Clicks register on the inner container, not on the whole header.
     */
    fun initListener(listener:View.OnClickListener){
        constraintLayout.setOnClickListener(listener)
    }
}
