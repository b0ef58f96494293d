/*
 * Shows VIP price options as equally wide cells, each with a title, a price and a price
 * description. A gradient is applied to the buy label on every bind.
 */
package com.beltenor.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.VipIndexPrice
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.TrapezoidView

/**
 * 价格列表
 */
class PriceItemAdapter : RecycleViewAdapter<VipIndexPrice, PriceItemAdapter.ItemViewHolder>() {

    /**
     * Three cells share the width left after subtracting dip2px(20f) from getNeedWidth(40);
     * integer division drops the remainder, so 940 pixels gives 313 per cell.
     */
    private var itemWidth = (AppUtils.getNeedWidth(40) - AppUtils.dip2px(20f)) / 3

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v);
    }

    override fun onBeforeBindViewHolder(item: VipIndexPrice, holder: ItemViewHolder, position: Int) {

        // The cast requires the row's layout params to be RecyclerView.LayoutParams; only the
        // width is changed, and the height stays as the layout sets it.
        var lp1 = holder.itemView.getLayoutParams() as RecyclerView.LayoutParams
        lp1.width = itemWidth

        holder.itemView.setLayoutParams(lp1)

        // The same three colours, the 15f value and the top-left to bottom-right orientation are
        // reapplied on every bind, whatever the item.
        setGradientShape(holder.buy, Color.parseColor("#d8a35d"),Color.parseColor("#d8a35d"),Color.parseColor("#e8b878"),15f,GradientDrawable.Orientation.TL_BR)



        holder.title.text = item.title
        holder.price.text = item.price
        holder.priceDesc.text = item.price_desc

    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_price
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var trapezoidView: TrapezoidView = itemView.findViewById(R.id.trapezoidView)
        var title: TextView = itemView.findViewById(R.id.title)
        var price: TextView = itemView.findViewById(R.id.price)
        var priceDesc: TextView = itemView.findViewById(R.id.priceDesc)
        var buy: TextView = itemView.findViewById(R.id.buy)
    }
}
