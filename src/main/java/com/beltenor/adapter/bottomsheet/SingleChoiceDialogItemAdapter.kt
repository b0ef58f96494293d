/*
 * Binds single-choice options into rows of text plus a selection mark. Each entry carries its own
 * sizes and colors for both states, so the adapter copies those values and adds no styling of its
 * own.
 */
package com.beltenor.adapter.bottomsheet

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SingleChoiceDialogData

class SingleChoiceDialogItemAdapter(data: List<SingleChoiceDialogData>) : RecycleViewAdapter<SingleChoiceDialogData, SingleChoiceDialogItemAdapter.ViewHolder>() {

    init {
        this.items = data
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
        var selectIcon: ImageView = itemView.findViewById(R.id.selectIcon)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.single_choice_item
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SingleChoiceDialogData, holder: ViewHolder, position: Int) {
        holder.text.text = item.text
        if (item.isSelect) {
            // Sizes are applied as raw pixels, so the entry's sizes must already be pixel values,
            // not sp or dp.
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSelectSize.toFloat())
            // The color is used directly as a color int, not as a resource id.
            holder.text.setTextColor(item.textSelectColor)
        } else {
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize.toFloat())
            holder.text.setTextColor(item.textColor)
        }

        // The mark needs both flags, so an entry with isSelect true but isShowSelect false gets
        // selected styling without the mark.
        if (item.isShowSelect && item.isSelect) {
            holder.selectIcon.visibility = View.VISIBLE
        } else {
            holder.selectIcon.visibility = View.GONE
        }
    }
}
