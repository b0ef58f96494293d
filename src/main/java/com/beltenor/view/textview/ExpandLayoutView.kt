/*
 * Shows rich text that can be folded to maxLineCount lines, with a "展开更多" bar over a gradient that
 * unfolds it in place when tapped. setText first wires the click handlers. Tapping the body opens
 * the detail screen, @ and topic taps show a toast, and link taps go either to an in-app intent or
 * to the web view. It then either shows the full text right away or, when isMoreTextHide is true,
 * hands off to showText. showText measures the string with a StaticLayout to decide between the
 * folded and full forms. The view does not remember that it was unfolded. It calls expandChange so
 * the owner can pass isExpanded = true on the next setText, and setMaxLineCount must come before
 * setText to affect that measurement.
 */
package com.beltenor.view.textview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.beltenor.R
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.scheme.SchemeUtils
import com.beltenor.utils.copy
import com.beltenor.utils.app.AppUtils
import com.beltenor.webview.NativeWebViewActivity

/*可展开的content*/
class ExpandLayoutView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnExpandListener {
        /*展开点击折叠改变*/
        fun expandChange()
    }

    private val content: RichTextView
    private val expandText: AppCompatTextView
    private var mListener: OnExpandListener? = null
    private var isExpanded: Boolean = false
    /**
     * The line limit that showText checks the measured line count against; it defaults to 4.
     */
    private var maxLineCount: Int = 4

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_expand_layout, this)
        content = view.findViewById(R.id.content)
        expandText = view.findViewById(R.id.expandText)
    }

    /*展开提示栏渐变*/
    private fun applyFadeBar(){
        // The negative top margin pulls the bar 36dp up over the last lines of content, and the
        // 40dp top padding pushes its label down, so the label sits 4dp below the content's bottom
        // while the gradient covers the text above it.
        val layoutParams = expandText.layoutParams as LayoutParams
        layoutParams.topMargin = -AppUtils.dip2px(36f)
        expandText.background = ContextCompat.getDrawable(context, R.drawable.bg_expand_fade)
        expandText.setPadding(0, AppUtils.dip2px(40f), 0, AppUtils.dip2px(4f))
        expandText.layoutParams = layoutParams
    }

    /*展开提示栏清空渐变*/
    private fun clearFadeBar(){
        // Resets every property applyFadeBar changes, so a view that was folded before shows a
        // plain bar or none after it is rebound.
        val layoutParams = expandText.layoutParams as LayoutParams
        layoutParams.topMargin = 0
        expandText.background = null
        expandText.setPadding(0, AppUtils.dip2px(2f), 0, AppUtils.dip2px(2f))
        expandText.layoutParams = layoutParams
    }

    /*获取文本行数*/
    private fun getStaticLayout(textView: TextView, realWidth: Int, text: String): StaticLayout {
        // Builds the layout with the TextView's own paint, line spacing and font padding at
        // realWidth, so its lineCount follows how content wraps the same raw string. No line limit
        // is set, so every line is counted.
        return StaticLayout(text, 0, text.length, textView.paint, realWidth, Layout.Alignment.ALIGN_NORMAL, textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding, textView.ellipsize, realWidth)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun getStaticLayout23(textView: TextView, realWidth: Int, text: String): StaticLayout {
        val staticLayoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, realWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setIncludePad(textView.includeFontPadding)
                .setBreakStrategy(textView.breakStrategy)
                .setHyphenationFrequency(textView.hyphenationFrequency)
                .setMaxLines(if (textView.maxLines == -1) Int.MAX_VALUE else textView.maxLines)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            staticLayoutBuilder.setJustificationMode(textView.justificationMode)
        }
        if (textView.ellipsize != null && textView.keyListener == null) {
            staticLayoutBuilder.setEllipsize(textView.ellipsize).setEllipsizedWidth(realWidth)
        }
        return staticLayoutBuilder.build()
    }

    /*设置展开组件内容字体样式*/
    fun setContentStyle(textSize: Int, color: Int) {
        // The size is taken in pixels, not sp, so callers pass an already converted value.
        content.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        content.setTextColor(color)
    }

    fun setText(ac: Activity, text: String, isExpanded: Boolean, listener: OnExpandListener, isMoreTextHide: Boolean,
                isClick: Boolean, id: String) {
        mListener = listener
        this.isExpanded = isExpanded
        ac.copy(content, text)

        // Unfolding tells the listener first, then removes the line limit, hides the bar, resets
        // the gradient and renders the text again.
        expandText.setOnClickListener {
            mListener?.expandChange()
            content.maxLines = Int.MAX_VALUE
            expandText.visibility = View.GONE
            clearFadeBar()
            content.setRichTextContent(resources.getDrawable(R.mipmap.ic_link), text)
            content.requestLayout()
        }

        content.setOnClickListener {
            // Body taps open the detail screen only when isClick is true; otherwise they do
            // nothing.
            if (isClick) {
                TimeDetailActivity.actionStart(ac, id)
            }
        }

        content.setOnRichTextClickListener(object : RichTextView.OnRichTextClickListener {
            override fun onAtClick(view: View, at: String) {
                // The scheme prefix of content is cut off, so only the bare @ name is shown.
                val showAtName: String = at.substring(content.getSchemeAtLength(), at.length)
                AppUtils.showToastCenter(showAtName)
            }

            override fun onLinkClick(view: View, url: String) {
                val showURL: String = url.substring(content.getSchemeUrlLength(), url.length)
                // Links starting with "beltenor" in any letter case open in the app through
                // SchemeUtils; all others open in the web view.
                if (showURL.lowercase().startsWith("beltenor")) {
                    // 跳转意图
                    val intent: Intent? = SchemeUtils.getInstance().createInnerLinkIntent(showURL)
                    ac.startActivity(intent)
                } else {
                    NativeWebViewActivity.actionStart(ac, showURL, true)
                }
            }

            override fun onTopicClick(view: View, topic: String) {
                // The topic scheme prefix is cut off the same way, and only the bare name is shown
                // in a toast.
                val showTopicName: String = topic.substring(content.getSchemeTopicLength(), topic.length)
                AppUtils.showToastCenter(showTopicName)
            }
        })
        // When isMoreTextHide is false, the text is shown in full without measuring it, and the
        // bar stays hidden.
        if (!isMoreTextHide) {
            content.maxLines = Int.MAX_VALUE
            content.setRichTextContent(resources.getDrawable(R.mipmap.ic_link), text)
            expandText.visibility = View.GONE
        } else {
            showText(text, isExpanded)
        }
    }

    /*设置文本内容*/
    private fun showText(text: String, isExpanded: Boolean) {
        // The width passed to getNeedWidth(40) sets the wrap width, so the line count holds only
        // if content really gets that width.
        val needWidth = AppUtils.getNeedWidth(40)
        val layout = getStaticLayout(content, needWidth, text)
        //文本的行数超过了最大行数,进行收起展开处理
        if (layout.lineCount > maxLineCount) {
            if (isExpanded) { //展开状态
                content.maxLines = Int.MAX_VALUE
                content.setRichTextContent(resources.getDrawable(R.mipmap.ic_link), text)
                expandText.visibility = View.GONE
                clearFadeBar()
            } else if (!isExpanded) { //收起状态
                // Folded form: 4 lines with an ellipsis at the end of the last one, and a visible
                // bar with the gradient over the text.
                content.maxLines = maxLineCount
                content.ellipsize = TextUtils.TruncateAt.END
                expandText.text = "展开更多"
                expandText.visibility = View.VISIBLE
                applyFadeBar()
                content.setRichTextContent(resources.getDrawable(R.mipmap.ic_link), text)
            }
        } else {
            content.maxLines = Int.MAX_VALUE
            content.setRichTextContent(resources.getDrawable(R.mipmap.ic_link), text)
            expandText.visibility = View.GONE
        }
        // Forces a new layout so the changed maxLines and bar margin take effect at once.
        content.requestLayout()
    }

    /*设置展开文字显示方向*/
    fun setExpandLinkGravity(gravity: Int) {
        expandText.gravity = gravity
    }

    /*设制提词行数,超出后逐逻辑判断*/
    fun setMaxLineCount(maxLineCount: Int) {
        // showText reads this during setText, so changing it afterwards has no effect until
        // setText is called again.
        this.maxLineCount = maxLineCount
    }
}
