/*
 * Inflates a layout holding one expandable text view and fills it from an Item, substituting a
 * fixed prompt when the content is empty.
 */
package com.beltenor.view.time

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.beltenor.R
import com.beltenor.bean.Item
import com.beltenor.utils.StringUtil
import com.beltenor.view.textview.ExpandUnderlineLayoutView

class TextModelView(context: Context? ,attrs: AttributeSet?): LinearLayout(context, attrs) {

    private val textMessage :ExpandUnderlineLayoutView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_text_model, this)
        textMessage = this.findViewById<ExpandUnderlineLayoutView>(R.id.textMessage)
    }

    fun initData(ac: Activity, item: Item){
        val content = item.content
        // Empty content is replaced by the fixed prompt, so the text view is never handed blank
        // text.
        val text = if (StringUtil.isEmpty(content)) "请升级到最新app体验" else content
        textMessage.setText(ac, text, item.isClick, item.id.toString())
    }
}
