/*
 * Defines a ClickableSpan that passes clicks to an optional listener and draws its text range with
 * a chosen color and underline setting.
 */
package com.beltenor.utils.textview

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TextViewClickSpan(val listener: View.OnClickListener?) : ClickableSpan() {
    private var highLightColor: Int = Color.RED
    private var underline: Boolean = false
    /**
     * This constructor overrides the red, non-underlined defaults, while the one-argument form
     * keeps them.
     */
    constructor(highLightColor: Int, underline: Boolean, listener: View.OnClickListener?) : this(listener) {
        this.highLightColor = highLightColor
        this.underline = underline
    }
    override fun onClick(widget: View) {
        this.listener?.onClick(widget)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = this.highLightColor
        textPaint.isUnderlineText = this.underline
    }
}
