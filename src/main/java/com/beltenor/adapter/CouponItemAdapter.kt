/*
 * Shows coupon items for one of three tabs, "1", "2" or "3", fixed when the adapter is
 * constructed. The tab decides whether a row shows a gradient "use" button with click callbacks or
 * a status image in a grey palette. Within a tab, item.type picks the badge label, and in tab "1"
 * it also picks the colours and the callback. Clicks go to the OnTypeClickListener set through
 * setOnTypeClickListener, and each callback receives data from the item captured when the row was
 * bound.
 */
package com.beltenor.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.CouponPageListBean
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.CouponCustomView
import com.beltenor.view.DottedLineView

/**
 * tab is matched against the string literals "1", "2" and "3". Any other value matches no branch,
 * so every colour stays 0, the badge label stays empty, and the visibility of use and image is not
 * touched.
 */
class CouponItemAdapter(val tab: String) :
    RecycleViewAdapter<CouponPageListBean.Data.Item, CouponItemAdapter.ViewHolder>() {

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * This is null until setOnTypeClickListener is called. Because the button lambdas read it with
     * ?. at click time, clicks before registration do nothing, and a listener registered after
     * binding still receives later clicks.
     */
    private var listener: OnTypeClickListener? = null

    fun setOnTypeClickListener(listener: OnTypeClickListener) {
        this.listener = listener
    }

    override fun onBeforeBindViewHolder(item: CouponPageListBean.Data.Item, holder: ViewHolder, position: Int) {
        holder.discountNum.text = item.discount_num
        holder.discountUnit.text = item.discount_unit
        holder.title.text = item.title
        holder.validTime.text = item.valid_start_time + "-" + item.valid_end_time

        val type = item.type
        var typeTitle = ""

        // All colours start at 0 and are overwritten only by the tab and type branches that match.
        var colorTextMain = 0
        var colorDotted = 0
        var colorPrimary = 0
        var colorSecondary = 0
        var colorDiscount = 0
        var colorClick1 = 0
        var colorClick2 = 0
        var colorClick3 = 0

        when(tab){

            "1" -> {
                colorTextMain = Color.parseColor("#2f2f2f")
                // Every tab sets the visibility of both use and image on each bind. Reused holders
                // may carry the state of a row from another tab, so both must be set each time.
                holder.use.visibility = View.VISIBLE
                holder.image.visibility = View.GONE

                when (type) {

                    1 -> {
                        colorDotted = Color.parseColor("#c8b285")
                        colorPrimary = Color.parseColor("#f3e7ca")
                        colorSecondary = Color.parseColor("#c6a966")
                        colorDiscount = Color.parseColor("#ceb995")
                        colorClick1 = Color.parseColor("#d8a35d")
                        colorClick2 = Color.parseColor("#e3b270")
                        colorClick3 = Color.parseColor("#e8b878")
                        typeTitle = "会员期"
                        // The lambda captures this row's item, so the code passed to the listener
                        // belongs to the coupon bound to this holder at bind time.
                        holder.use.setOnClickListener { listener?.exchangeCode(item.code) }
                    }

                    2 -> {
                        colorDotted = Color.parseColor("#e49696")
                        colorPrimary = Color.parseColor("#fde8e1")
                        colorSecondary = Color.parseColor("#ecbbbc")
                        colorDiscount = Color.parseColor("#e4a7a1")
                        colorClick1 = Color.parseColor("#e97f74")
                        colorClick2 = Color.parseColor("#ef8a81")
                        colorClick3 = Color.parseColor("#f79e98")
                        typeTitle = "指定系列课"
                        // The arguments are passed in the interface's order: code, then series_id,
                        // then id.
                        holder.use.setOnClickListener { listener?.uniqueSeries(item.code, item.series_id, item.id) }
                    }

                    3 -> {
                        colorDotted = Color.parseColor("#e49696")
                        colorPrimary = Color.parseColor("#fde8e1")
                        colorSecondary = Color.parseColor("#ecbbbc")
                        colorDiscount = Color.parseColor("#e4a7a1")
                        colorClick1 = Color.parseColor("#e97f74")
                        colorClick2 = Color.parseColor("#ef8a81")
                        colorClick3 = Color.parseColor("#f79e98")
                        typeTitle = "全部系列课"
                        // The all-series callback gets no item data, so the listener cannot tell
                        // which coupon was tapped.
                        holder.use.setOnClickListener { listener?.allSeries() }
                    }
                }

                // This runs only for tab "1", because the button is hidden in the other tabs. For
                // a type outside 1..3, all three gradient colours stay 0.
                setGradientShape(
                    holder.use,
                    colorClick1, colorClick2, colorClick3, 15F,
                    GradientDrawable.Orientation.TL_BR
                )
            }

            "2" -> {
                // Tabs "2" and "3" use the same grey palette and text colour and differ only in
                // the image resource.
                colorDotted = Color.parseColor("#d9d9d9")
                colorPrimary = Color.parseColor("#f0f0f0")
                colorSecondary = Color.parseColor("#d9d9d9")
                colorTextMain = Color.parseColor("#666666")
                holder.use.visibility = View.GONE
                holder.image.visibility = View.VISIBLE
                holder.image.setImageResource(R.mipmap.img_yishiyong)

                // Every type gets the same grey badge colour here, so the label is the only thing
                // that depends on type. A type outside 1..3 leaves colorDiscount at 0 and the
                // label empty.
                when (type) {

                    1 -> {
                        colorDiscount = Color.parseColor("#b6b6b6")
                        typeTitle = "会员期"
                    }

                    2 -> {
                        colorDiscount = Color.parseColor("#b6b6b6")
                        typeTitle = "指定系列课"
                    }

                    3 -> {
                        colorDiscount = Color.parseColor("#b6b6b6")
                        typeTitle = "全部系列课"
                    }
                }
            }

            "3" -> {
                // This repeats the tab "2" styling but shows R.mipmap.img_yishixiao instead of
                // img_yishiyong.
                colorDotted = Color.parseColor("#d9d9d9")
                colorPrimary = Color.parseColor("#f0f0f0")
                colorSecondary = Color.parseColor("#d9d9d9")
                colorTextMain = Color.parseColor("#666666")
                holder.use.visibility = View.GONE
                holder.image.visibility = View.VISIBLE
                holder.image.setImageResource(R.mipmap.img_yishixiao)

                when (type) {

                    1 -> {
                        colorDiscount = Color.parseColor("#b6b6b6")
                        typeTitle = "会员期"
                    }

                    2 -> {
                        colorDiscount = Color.parseColor("#b6b6b6")
                        typeTitle = "指定系列课"
                    }

                    3 -> {
                        colorDiscount = Color.parseColor("#b6b6b6")
                        typeTitle = "全部系列课"
                    }
                }
            }
        }

        // From here on, styling is shared by all tabs and applies whatever colours the branches
        // above left, including 0 for unmatched cases.
        holder.couponCustomView.updateBackGroundColor(colorPrimary,colorSecondary)
        holder.dottedLineView.setLineAttribute(
            colorDotted, 4F,
            floatArrayOf(AppUtils.dip2px(1F).toFloat(), AppUtils.dip2px(2F).toFloat())
        )

        // These three views take colorTextMain, which is dark for tab "1" and grey for tabs "2"
        // and "3". validTime's colour is never set here, so it keeps whatever the layout defines.
        holder.discountNum.setTextColor(colorTextMain)
        holder.discountUnit.setTextColor(colorTextMain)
        holder.title.setTextColor(colorTextMain)

        setShape(
            holder.type,
            colorDiscount, colorDiscount, 5F, 0F, 10F, 0F, false
        )

        holder.type.text = typeTitle
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.view_coupon_item
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var couponCustomView: CouponCustomView = itemView.findViewById(R.id.couponCustomView)
        var type: TextView = itemView.findViewById(R.id.type)
        var discountNum: TextView = itemView.findViewById(R.id.discountNum)
        var discountUnit: TextView = itemView.findViewById(R.id.discountUnit)
        var dottedLineView: DottedLineView = itemView.findViewById(R.id.dottedLineView)
        var title: TextView = itemView.findViewById(R.id.title)
        var validTime: TextView = itemView.findViewById(R.id.validTime)
        var use: TextView = itemView.findViewById(R.id.use)
        var image: ImageView = itemView.findViewById(R.id.image)
    }

    /**
     * There is one callback per coupon type: exchangeCode for type 1, uniqueSeries for type 2 and
     * allSeries for type 3. They are only wired to the use button, which is visible only in tab
     * "1".
     */
    interface OnTypeClickListener {
        fun exchangeCode(code: String)
        fun uniqueSeries(code: String, seriesID: String, id: String)
        fun allSeries()
    }
}
