/*
 * Lays out rank options as equal-width checkboxes, each one third of a width from AppUtils.
 * Binding either mirrors each bean's isChecked or, after setSelection, checks only the selected
 * position and writes that state back into the beans. Clicks pass the bean, position and checkbox
 * to the listener; the adapter changes nothing itself on click.
 */
package com.beltenor.filter.adapter

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.bean.RankBean
import com.beltenor.player.adapter.BaseAdapter
import com.beltenor.utils.app.AppUtils

class RankItemAdapter(val activity: Activity, data: List<RankBean>) : BaseAdapter<RankBean, RankItemAdapter.ViewHolder>() {

    /**
     * Computed once at construction; integer division drops any remainder.
     */
    private val itemWidth: Int = AppUtils.getNeedWidth(activity, 45) / 3
    /**
     * A value of -1 means no forced selection, and bind shows each bean's own flag.
     */
    private var selected = -1

    init {
        dataSource = data
    }

    var listener: OnCheckBoxClickListener? = null

    /**
     * 切换CheckBox文字的颜色
     */
    private fun toggleCheckBoxState(checkBox: CompoundButton) {
        val resources = activity.resources
        if (checkBox.isChecked()) {
            checkBox.setTextColor(resources.getColor(R.color.colorFf))
        } else {
            checkBox.setTextColor(resources.getColor(R.color.colorText))
        }
    }

    fun setOnCheckBoxClickListener(listener: OnCheckBoxClickListener) {
        this.listener = listener
    }

    override fun createViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: RankBean, holder: ViewHolder, position: Int) {

        // The cast requires the checkbox's parent in the layout to be a LinearLayout.
        val layoutParams = holder.text.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = itemWidth
        holder.text.layoutParams = layoutParams

        if (selected == -1) {
            holder.text.setChecked(item.isChecked)
        } else {
            // After setSelection(2) and a rebind, row 2 and its bean become checked, and rows 0
            // and 1 unchecked.
            if (selected == position) {
                item.setChecked(true)
                holder.text.setChecked(true)
            } else {
                item.setChecked(false)
                holder.text.setChecked(false)
            }
        }

        holder.text.setText(item.key)
        // Runs after the checked state is set so the colour matches it.
        toggleCheckBoxState(holder.text)

        holder.text.setOnClickListener {
            listener?.onCheckBoxClick(item, position, holder.text)
        }

    }

    override fun getItemLayout(): Int {
        return R.layout.filter_rank_item
    }

    fun setSelection(position: Int) {
        // This does not notify, so the new selection shows only after the caller rebinds the rows.
        selected = position
    }

    interface OnCheckBoxClickListener {
        fun onCheckBoxClick(item: RankBean, position: Int, checkbox: CompoundButton)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: CheckBox = itemView.findViewById(R.id.text)
    }
}
