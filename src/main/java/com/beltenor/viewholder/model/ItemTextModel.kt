/*
 * Binds a plain text item to a row whose single ExpandLayoutView shows the content collapsed or
 * expanded. An empty content is replaced by a fixed message, and the expand state lives on the
 * item, so it survives recycling.
 */
package com.beltenor.viewholder.model

import android.view.View

import com.beltenor.R
import com.beltenor.bean.Item
import com.beltenor.utils.StringUtil
import com.beltenor.view.textview.ExpandLayoutView

class ItemTextModel(itemView: View) : ItemBaseModel(itemView){
    lateinit var textMessage: com.beltenor.view.textview.ExpandLayoutView

    init {
        textMessage = itemView.findViewById<ExpandLayoutView>(R.id.textMessage)
    }

    override val layout: Int
        get() =  R.layout.text_model_item

    override fun createViewHolder(v: View): ItemBaseModel {
        return ItemTextModel(v)
    }

    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        holder as ItemTextModel
        var content = item.content
        // Fallback text so the row is never blank when the item carries no content.
        if (StringUtil.isEmpty(content)) content = "请升级到最新app体验"
        val textMessage = holder.textMessage
        // The current item.expand is passed in, and the listener flips it on each toggle; the next
        // bind of this item therefore restores the state the user left it in.
        textMessage.setText(ac, content, item.expand,
                object : com.beltenor.view.textview.ExpandLayoutView.OnExpandListener {
                    override fun expandChange() {
                        item.expand = !item.expand
                    }
                }, isMoreTextHide, item.isClick,
                item.id.toString() + "")
    }
}
