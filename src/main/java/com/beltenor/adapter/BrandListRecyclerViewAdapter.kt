/*
 * Lists BrandListBean entries with name, city, distance, phone and address, and passes taps on the
 * phone number to a listener the caller supplies. Every bind restyles the row and the city label
 * through setShape, then copies the bean's strings into the holder's views.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BrandListBean
import com.beltenor.utils.setShape

class BrandListRecyclerViewAdapter : RecycleViewAdapter<BrandListBean, BrandListRecyclerViewAdapter.ItemViewHolder>() {
    interface OnCallPhoneListener {
        fun callPhone(item: BrandListBean)
    }

    /**
     * Holds at most one listener. A later setOnCallPhoneListener call replaces the earlier one,
     * and while it is null, phone taps do nothing.
     */
    private var callPhoneListener: OnCallPhoneListener? = null

    fun setOnCallPhoneListener(callPhoneListener: OnCallPhoneListener) {
        this.callPhoneListener = callPhoneListener
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: BrandListBean, holder: ItemViewHolder, position: Int) {
        setShape(holder.itemView, R.color.colorGray2, R.color.colorGray4, 0f)
        setShape(holder.city, R.color.colorGray3, R.color.colorGray3, 10f)
        with(holder) {
            name.text = item.name
            city.text = item.city
            distance.text = item.distance
            tel.text = item.tel
            address.text = item.address
            // This is set on every bind, so a recycled holder reports the item it currently shows,
            // not the one it was first bound to.
            tel.setOnClickListener { callPhoneListener?.callPhone(item) }
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_brand_list
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var city: TextView = itemView.findViewById(R.id.city)
        var distance: TextView = itemView.findViewById(R.id.distance)
        var tel: TextView = itemView.findViewById(R.id.tel)
        var address: TextView = itemView.findViewById(R.id.address)
    }

}
