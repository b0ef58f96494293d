/*
 * Binds ImageBean items into RecyclerView tiles for an upload grid: image thumbnails, video
 * thumbnails with a duration label, and an add tile. The base adapter's hooks are filled in here.
 * getItemLayout names item_image_recyclerview, createViewHolder wraps the given view in an
 * ItemViewHolder, and onBeforeBindViewHolder sets each tile's state. Binding first shows or hides
 * the upload progress overlay from the item's percent, then sizes the tile and loads its picture
 * by item type. Clicks on the delete icon go to the listener registered through
 * setOnImageDeleteListener.
 */
package com.beltenor.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.ImageBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape
import com.beltenor.view.ImageLoadingView
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

class ImageRecyclerViewAdapter : RecycleViewAdapter<ImageBean, ImageRecyclerViewAdapter.ItemViewHolder>() {
    /**
     * Stays null until setOnImageDeleteListener is called, so delete clicks before that do
     * nothing.
     */
    private var imageDeleteListener: OnImageDeleteListener? = null
    fun setOnImageDeleteListener(imageDeleteListener: OnImageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener
    }

    /**
     * Looks up each child view once, when the holder is created, so rebinding a recycled tile
     * needs no further findViewById calls.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image : ImageView = itemView.findViewById(R.id.image)
        var duration : TextView = itemView.findViewById(R.id.duration)
        var uploadRoot : ConstraintLayout = itemView.findViewById(R.id.uploadRoot)
        var loadingView : ImageLoadingView  = itemView.findViewById(R.id.imageLoadingView)
        var percent : TextView = itemView.findViewById(R.id.percent)
        var delete : ImageView = itemView.findViewById(R.id.delete)
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_image_recyclerview
    }

    override fun onBeforeBindViewHolder(item: ImageBean, holder: ItemViewHolder, position: Int) {
        // Any percent of 1 or more counts as finished and hides the overlay.
        if (item.percent >= 1f) {
            holder.uploadRoot.visibility = View.GONE
            holder.loadingView.loadCompleted()
        } else {
            holder.uploadRoot.visibility = View.VISIBLE
            // The 0% pattern multiplies by 100 and rounds to a whole number, so a percent of 0.426
            // shows as 43%.
            val format = DecimalFormat("0%")
            holder.percent.text = format.format(item.percent)
            holder.loadingView.progress = item.percent
            val resources: Resources = BaseApplication.getContext().resources
            holder.loadingView.insideCircleColor = resources.getColor(R.color.colorGray1)
            holder.loadingView.outsideCircleColor = resources.getColor(R.color.colorGray1)
        }
        // No other type value has a branch, so a recycled holder bound to such an item keeps the
        // sizes and visibilities from its previous binding.
        when (item.type) {
            TYPE_IMAGE -> {
                val params1: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                // three square items share one row
                val width = (AppUtils.getNeedWidth(50) - AppUtils.dip2px(15f)) / 3
                // This is integer division: if getNeedWidth(50) gave 1000 px and dip2px(15f) gave
                // 45 px, each cell would be 955 / 3 = 318 px.
                params1.width = width
                params1.height = width
                holder.itemView.layoutParams = params1
                var params: ConstraintLayout.LayoutParams = holder.image.layoutParams as ConstraintLayout.LayoutParams
                params.width = width - AppUtils.dip2px(10f)
                params.height = width - AppUtils.dip2px(10f)
                holder.image.layoutParams = params
                params = holder.loadingView.layoutParams as ConstraintLayout.LayoutParams
                params.width = AppUtils.dip2px(30f)
                params.height = AppUtils.dip2px(30f)
                holder.loadingView.layoutParams = params
                // Visibilities are set in every branch because a holder may last have shown a
                // different type.
                holder.delete.visibility = View.VISIBLE
                holder.duration.visibility = View.GONE
                Glide.with(BaseApplication.getContext()).load(item.image).into(holder.image)
            }
            TYPE_VIDEO -> {
                val params1 = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params1.width = AppUtils.dip2px(160f)
                params1.height = AppUtils.dip2px(160f)
                holder.itemView.layoutParams = params1

                var params: ConstraintLayout.LayoutParams = holder.image.layoutParams as ConstraintLayout.LayoutParams
                params.width = AppUtils.dip2px(150f)
                params.height = AppUtils.dip2px(150f)
                holder.image.layoutParams = params
                params = holder.loadingView.layoutParams as ConstraintLayout.LayoutParams
                params.width = AppUtils.dip2px(50f)
                params.height = AppUtils.dip2px(50f)
                holder.loadingView.layoutParams = params
                holder.delete.visibility = View.VISIBLE
                holder.duration.visibility = View.VISIBLE

                // format treats item.duration as milliseconds, so 125000 prints 02:05. Because mm
                // is minutes within the hour, 3725000 also prints 02:05.
                val sdf = SimpleDateFormat("mm:ss")
                // the duration is a length of time, not a local clock time
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                holder.duration.text = sdf.format(item.duration)
                Glide.with(BaseApplication.getContext()).load(item.image).into(holder.image)
            }
            // The add tile draws a colorGray3 shape under a fixed add icon instead of item.image.
            TYPE_FLAG -> {
                setShape(holder.image, R.color.colorGray3, R.color.colorGray3, 0f)
                val width= (AppUtils.getNeedWidth(50) - AppUtils.dip2px(15f)) / 3
                val params1 = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params1.width = width
                params1.height = width
                holder.itemView.layoutParams = params1

                val params: ConstraintLayout.LayoutParams = holder.image.layoutParams as ConstraintLayout.LayoutParams
                params.width = width - AppUtils.dip2px(10f)
                params.height = width - AppUtils.dip2px(10f)
                holder.image.layoutParams = params
                // Coming after the percent check, this hides the progress overlay on the add tile
                // whatever its percent.
                holder.uploadRoot.visibility = View.GONE
                holder.delete.visibility = View.GONE
                holder.duration.visibility = View.GONE
                Glide.with(BaseApplication.getContext()).load(R.mipmap.img_add).into(holder.image)
            }
        }

        // A new listener is attached on each bind, so the item and position it reports belong to
        // the current binding.
        holder.delete.setOnClickListener {
            imageDeleteListener?.imageDelete(item, position)
        }
    }

    /**
     * Receives the tapped item and the position passed to onBeforeBindViewHolder when the tile was
     * bound.
     */
    interface OnImageDeleteListener{
        fun imageDelete(item: ImageBean,position: Int)
    }
}
