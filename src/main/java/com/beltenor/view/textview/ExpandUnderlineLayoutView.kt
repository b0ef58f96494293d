/*
 * Shows rich text with RichUnderlineTextView, always in full, with no folding or bar. setText
 * routes taps much as ExpandLayoutView does: the body opens the detail screen when isClick is
 * true, and @ and topic taps show the name in a toast. A link opens through an in-app intent when
 * its target starts with "beltenor", and otherwise in the web view.
 */
package com.beltenor.view.textview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.beltenor.R
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.scheme.SchemeUtils
import com.beltenor.utils.copy
import com.beltenor.utils.app.AppUtils
import com.beltenor.webview.NativeWebViewActivity

/*可展开的content*/
class ExpandUnderlineLayoutView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val content: RichUnderlineTextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_expand_underline_layout, this)
        content = view.findViewById(R.id.content)
    }

    fun setText(ac: Activity, text: String, isClick: Boolean, id: String) {
        ac.copy(content, text)

        // With isClick false, body taps are ignored, while link, @ and topic taps still work.
        content.setOnClickListener {
            if (isClick) {
                TimeDetailActivity.actionStart(ac, id)
            }
        }

        content.setOnRichTextClickListener(object : RichUnderlineTextView.OnRichTextClickListener {
            override fun onAtClick(view: View, at: String) {
                // The @ scheme prefix of content is cut off, so the toast shows only the name.
                val showAtName: String = at.substring(content.getSchemeAtLength(), at.length)
                AppUtils.showToastCenter(showAtName)
            }

            override fun onLinkClick(view: View, url: String) {
                // Strip the scheme prefix. Targets starting with "beltenor" in any letter case open
                // in the app, and everything else opens in the web view.
                val showURL: String = url.substring(content.getSchemeUrlLength(), url.length)
                if (showURL.lowercase().startsWith("beltenor")) {
                    // 跳转意图
                    val intent: Intent? = SchemeUtils.getInstance().createInnerLinkIntent(showURL)
                    ac.startActivity(intent)
                } else {
                    NativeWebViewActivity.actionStart(ac, showURL, true)
                }
            }

            override fun onTopicClick(view: View, topic: String) {
                val showTopicName: String = topic.substring(content.getSchemeTopicLength(), topic.length)
                AppUtils.showToastCenter(showTopicName)
            }
        })
        // The line limit is removed before rendering, so the whole text is always shown.
        content.maxLines = Int.MAX_VALUE
        content.setRichTextContent(resources.getDrawable(R.mipmap.ic_link), text)
    }
}
