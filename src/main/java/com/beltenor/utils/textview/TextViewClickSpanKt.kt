/*
 * Highlights the first occurrence of each keyword as a clickable span and sets the result on the
 * TextView, where LinkMovementMethod lets those spans receive touches.
 */
@file:JvmName("TextViewClickSpanKt")

package com.beltenor.utils.textview

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

fun setTextHighLightWithClick(textView: TextView, highLightColor: Int, underline: Boolean,
                              text: String, keyWordList: List<String>,
                              listener: View.OnClickListener?
) {
    textView.isClickable = true
    textView.movementMethod = LinkMovementMethod.getInstance()
    // Empty text leaves the view's text unchanged.
    if (text != ""){
        val spannableString = SpannableString(text)
        for (k in keyWordList){
            // Only the first match gets a span: in "ab ab", keyword "ab" covers 0 to 2 only.
            val position = text.indexOf(k)
            if (position != -1){
                spannableString.setSpan(
                    TextViewClickSpan(highLightColor, underline, listener),
                    position, position + k.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView.text = spannableString
    }
}
