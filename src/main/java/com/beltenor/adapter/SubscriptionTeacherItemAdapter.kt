/*
 * Shows teacher names as chips whose text color and rounded background depend on each item's
 * isChecked flag. The adapter only reads that flag, so the chips change only when the list is
 * bound again. The activity supplies the text colors.
 */
package com.beltenor.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SubscriptionIndexTeacher
import com.beltenor.utils.setShape

class SubscriptionTeacherItemAdapter(val activity: Activity) : RecycleViewAdapter<SubscriptionIndexTeacher, SubscriptionTeacherItemAdapter.ViewHolder>() {


    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_subscribtion_teacher
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SubscriptionIndexTeacher, holder: ViewHolder, position: Int) {
        holder.text.text = item.realname

        // Both branches set the color and the shape, so a recycled holder never keeps the previous
        // item's look.
        if (item.isChecked) {
            holder.text.setTextColor(activity.resources.getColor(R.color.colorGray1))
            setShape(holder.text, R.color.colorPrimary, R.color.colorPrimary, 20f, true)
        } else {
            holder.text.setTextColor(activity.resources.getColor(R.color.colorGray9))
            setShape(holder.text, R.color.colorGray2, R.color.colorGray2, 20f, true)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
    }


}
