/*
 * Shows a list of coupons in which one coupon can be marked as selected. Each row comes from
 * R.layout.view_coupon_available_item, and ViewHolder looks up its child views once. On each bind,
 * onBeforeBindViewHolder fills the text and picks a colour set from item.type. The selection lives
 * only in selectedId, which is compared with item.id when a row is bound, so a new value shows
 * only on rows bound after it is set.
 */
package com.beltenor.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.CouponPageListBean
import com.beltenor.utils.setOvalShape
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.CheckMarkView
import com.beltenor.view.CouponCustomView
import com.beltenor.view.DottedLineView

class CouponAvailableItemAdapter :
    RecycleViewAdapter<CouponPageListBean.Data.Item, CouponAvailableItemAdapter.ViewHolder>() {
    /**
     * This adapter never assigns selectedId; it is only read during binding to pick the colour
     * passed to setOvalShape for selectRoot.
     */
    var selectedId = ""

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: CouponPageListBean.Data.Item, holder: ViewHolder, position: Int) {
        // Both branches pass the same 18f, so selection changes only the colour resource:
        // colorPrimary for the selected row and colorWhite09 for the others.
        if (selectedId == item.id){
            setOvalShape(holder.selectRoot, R.color.colorPrimary, 18f)
        } else {
            setOvalShape(holder.selectRoot, R.color.colorWhite09, 18f)
        }

        holder.discountNum.text = item.discount_num
        holder.discountUnit.text = item.discount_unit
        holder.title.text = item.title
        // The two values are joined with a hyphen as they are, with no formatting; a start of "a"
        // and an end of "b" shows "a-b".
        holder.validTime.text = item.valid_start_time + "-" + item.valid_end_time

        val type = item.type
        var typeTitle = ""

        // Every coupon type uses this one text colour; only the background, dotted line and type
        // badge change with type.
        val colorTextMain = Color.parseColor("#2f2f2f")
        // These start at 0. A type outside 1..3 leaves them at colour int 0 and leaves typeTitle
        // empty, and those values are still applied below.
        var colorDotted = 0
        var colorPrimary = 0
        var colorSecondary = 0
        var colorDiscount = 0

        when(type){
            1 -> {
                colorDotted = Color.parseColor("#c8b285")
                colorPrimary = Color.parseColor("#f3e7ca")
                colorSecondary = Color.parseColor("#c6a966")
                colorDiscount = Color.parseColor("#ceb995")
                typeTitle = "会员期"
            }

            2 -> {
                colorDotted = Color.parseColor("#e49696")
                colorPrimary = Color.parseColor("#fde8e1")
                colorSecondary = Color.parseColor("#ecbbbc")
                colorDiscount = Color.parseColor("#e4a7a1")
                typeTitle = "指定系列课"
            }

            // Type 3 uses the same colours as type 2, so the badge text is the only visible
            // difference.
            3 -> {
                colorDotted = Color.parseColor("#e49696")
                colorPrimary = Color.parseColor("#fde8e1")
                colorSecondary = Color.parseColor("#ecbbbc")
                colorDiscount = Color.parseColor("#e4a7a1")
                typeTitle = "全部系列课"
            }
        }

        holder.couponCustomView.updateBackGroundColor(colorPrimary,colorSecondary)
        // The two lengths are 1 dp and 2 dp, converted to pixels through AppUtils.dip2px before
        // they go into the float array.
        holder.dottedLineView.setLineAttribute(
            colorDotted, 4F,
            floatArrayOf(AppUtils.dip2px(1F).toFloat(), AppUtils.dip2px(2F).toFloat())
        )

        holder.discountNum.setTextColor(colorTextMain)
        holder.discountUnit.setTextColor(colorTextMain)
        holder.title.setTextColor(colorTextMain)

        // The same colour is passed twice, so the badge shape uses one colour throughout.
        setShape(
            holder.type,
            colorDiscount, colorDiscount, 5F, 0F, 10F, 0F, false
        )

        holder.type.text = typeTitle
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.view_coupon_available_item
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var couponCustomView: CouponCustomView = itemView.findViewById(R.id.couponCustomView)
        var type: TextView = itemView.findViewById(R.id.type)
        var discountNum: TextView = itemView.findViewById(R.id.discountNum)
        var discountUnit: TextView = itemView.findViewById(R.id.discountUnit)
        var dottedLineView: DottedLineView = itemView.findViewById(R.id.dottedLineView)
        var title: TextView = itemView.findViewById(R.id.title)
        var validTime: TextView = itemView.findViewById(R.id.validTime)
        var selectRoot: ConstraintLayout = itemView.findViewById(R.id.selectRoot)
        var select: CheckMarkView = itemView.findViewById(R.id.select)
    }
}
