/*
 * Turns on inter-word justification when the view is built, on platforms that support it, so every
 * full line stretches to the view's width.
 */
package com.beltenor.view.textview

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 两端对齐的多行文字：除最后一行外，每行都撑满整行宽度。
 */
class AlignTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Systems before API 26 have no justification and keep start alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Set once during construction; a later assignment to justificationMode replaces it.
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
