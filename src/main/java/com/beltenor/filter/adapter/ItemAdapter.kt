/*
 * Binds a list of FilterItemBean options to equally wide checkboxes and keeps each bean's
 * isChecked flag in step with its box. One shared change listener finds the bean through the
 * position stored in the checkbox tag. It then updates the flag, recolours the text and notifies
 * the OnItemClickListener. Binding clears the tag before restoring the checked state, so changes
 * made during bind are ignored.
 */
package com.beltenor.filter.adapter

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.FilterItemBean
import com.beltenor.utils.app.AppUtils

class ItemAdapter(
    val activity: Activity, data: List<FilterItemBean>, width: Int, count: Int
) : RecycleViewAdapter<FilterItemBean, ItemAdapter.ViewHolder>() {

    /**
     * This is integer division: if getNeedWidth returns 301 and count is 3, each item gets 100 and
     * the remainder is dropped. A count of 0 throws ArithmeticException.
     */
    private val itemWidth: Int = AppUtils.getNeedWidth(activity, width) / count

    init {
        dataSource = data
    }

    private var listener: OnItemClickListener? = null

    private fun toggleCheckBoxState(checkbox: CompoundButton, item: FilterItemBean) {
        val res: Resources = activity.resources
        if (item.isChecked) {
            checkbox.setTextColor(res.getColor(R.color.colorFf))
        } else {
            checkbox.setTextColor(res.getColor(R.color.colorText))
        }
    }

    fun reset() {
        for (item in dataSource) {
            item.isChecked = false
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.filter_rank_item
    }

    private val onCheckedChange = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        val postion: Int = (buttonView.tag ?: return@OnCheckedChangeListener) as Int
        val item: FilterItemBean = dataSource[postion]
        item.isChecked = isChecked
        toggleCheckBoxState(buttonView, item)
        listener?.OnItemClick(item)
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v).apply {
            text.setOnCheckedChangeListener(onCheckedChange)
        }
    }

    public override fun onBeforeBindViewHolder(
        item: FilterItemBean, holder: ViewHolder, position: Int
    ) {
        // The cast throws ClassCastException unless the checkbox's layout params are
        // LinearLayout.LayoutParams.
        val params: LinearLayout.LayoutParams =
            holder.text.layoutParams as LinearLayout.LayoutParams
        params.width = itemWidth
        holder.text.layoutParams = params
        holder.text.text = item.name
        // Setting isChecked below fires the listener. With the tag cleared, the listener returns
        // early instead of writing this state into the bean at the position the recycled holder
        // last showed.
        holder.text.tag = null
        holder.text.isChecked = item.isChecked
        toggleCheckBoxState(holder.text, item)
        // The checked-change listener reads the bound position back from the tag
        holder.text.tag = position
        holder.text.setOnCheckedChangeListener(onCheckedChange)
    }

    interface OnItemClickListener {
        fun OnItemClick(item: FilterItemBean)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: CheckBox = itemView.findViewById(R.id.text)
    }
}
