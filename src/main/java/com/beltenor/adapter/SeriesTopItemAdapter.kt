/*
 * Binds each SeriesRank into a card with a header image, title, subtitle and a nested vertical
 * list of the rank's items. onBeforeBindViewHolder first sizes the header from itemWidth. It then
 * picks a header background color and a card border color, based on whether a remote image URL
 * exists and, if not, on the item's type. The background color goes to a new TopItemAdapter for
 * the nested list, and the border shape is drawn last. The Activity given to the constructor is
 * the context for each nested LinearLayoutManager.
 */
package com.beltenor.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SeriesRank
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setShape
import com.beltenor.view.ArrowsView
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SeriesTopItemAdapter(val activity: Activity) : RecycleViewAdapter<SeriesRank, SeriesTopItemAdapter.ViewHolder>() {

    /**
     * Card width in pixels from AppUtils.getNeedWidth(30); the header height is derived from it on
     * every bind.
     */
    var itemWidth = AppUtils.getNeedWidth(30)

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_series_top
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: SeriesRank, holder: ViewHolder, position: Int) {
        val params = holder.typeImage.layoutParams as ConstraintLayout.LayoutParams
        // Keeps the header at a 350:75 aspect ratio, e.g. itemWidth 700 gives 700*75/350 = 150 px;
        // integer division truncates any fraction.
        val h = (itemWidth * 75) / 350
        params.height = h
        holder.typeImage.layoutParams = params

        // Left unassigned so that every branch below must give it exactly one value before it is
        // used.
        val topBackgroundColor: Int

        // shape颜色 需要的时候传过来 现在固定
        val shapeColor: Int

        // Without a remote URL, the colors depend on type and a local drawable resource is shown;
        // any type other than "hot" or "popular" gets 0 for both colors, which is fully
        // transparent.
        if (TextUtils.isEmpty(item.typeImageUrl)) {
            if (item.type == "hot") {
                topBackgroundColor = Color.parseColor("#5a1c6c")
                shapeColor = Color.parseColor("#f0e7f2")
            } else if (item.type == "popular") {
                topBackgroundColor = Color.parseColor("#7c3306")
                shapeColor = Color.parseColor("#f8ebe3")
            } else {
                topBackgroundColor = 0
                shapeColor = 0
            }

            holder.typeImage.setImageResource(item.typeImage)
        } else {
            // With a remote URL, the same dark background and white border are used whatever the
            // type.
            topBackgroundColor = Color.parseColor("#2f2f2f")
            shapeColor = Color.parseColor("#ffffff")


            // The current drawable is the placeholder, so a recycled holder keeps showing its
            // previous image until the new one is ready.
            Glide.with(BaseApplication.getContext())
                .load(item.typeImageUrl)
                .placeholder(holder.typeImage.drawable)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.typeImage)
        }

        holder.title.text = item.title
        holder.subTitle.text = item.sub_title


        // 判断是否为空 不为空解析颜色来设置 不然默认为黑色[#000000]
        if (!TextUtils.isEmpty(item.textViewColor)) {
            // Color.parseColor throws on a string it cannot parse, and the catch falls back to
            // black instead of failing the bind.
            try {
                holder.title.setTextColor(Color.parseColor(item.textViewColor))
            } catch (ex: Exception) {
                holder.title.setTextColor(Color.parseColor("#000000"))
            }

        } else holder.title.setTextColor(Color.parseColor("#000000"))

        // 设置副标题颜色
        if (!TextUtils.isEmpty(item.textViewColor)) {
            // The subtitle reads the same textViewColor field, with the same fallback rules as the
            // title.
            try {
                holder.subTitle.setTextColor(Color.parseColor(item.textViewColor))
            } catch (ex: Exception) {
                holder.subTitle.setTextColor(Color.parseColor("#000000"))
            }

        } else holder.subTitle.setTextColor(Color.parseColor("#000000"))

        // 复用的ViewHolder已有分隔装饰时不再重复添加
        if (holder.recyclerView.itemDecorationCount == 0) {
            holder.recyclerView.addItemDecoration(
                SpaceItemFirstTopAndBottomDecoration(
                    AppUtils.dip2px(
                        20f
                    )
                )
            )
        }
        // The cast needs the nested RecyclerView to still use a DefaultItemAnimator, otherwise it
        // throws ClassCastException. Turning off change animations stops nested rows from
        // cross-fading when they are updated.
        val itemAnim = holder.recyclerView.itemAnimator as DefaultItemAnimator
        itemAnim.supportsChangeAnimations = false
        // A new adapter and layout manager are built on every bind, so a recycled holder never
        // keeps the previous rank's nested adapter or its background color.
        val dataAdapter = TopItemAdapter(topBackgroundColor)
        val mLayoutManager = LinearLayoutManager(activity)
        holder.recyclerView.layoutManager = mLayoutManager
        holder.recyclerView.adapter  = dataAdapter
        dataAdapter.setDataSource(item.items)


        // 设置边框圆角 颜色
        setShape(holder.itemView, shapeColor, shapeColor, 10f, false)

    }


    /**
     * Looks up each child view once when the holder is created, so binds reuse the references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var typeImage: ImageView = itemView.findViewById(R.id.typeImage)
        var next: ArrowsView = itemView.findViewById(R.id.next)
        var title: TextView = itemView.findViewById(R.id.title)
        var subTitle: TextView = itemView.findViewById(R.id.subTitle)
        var recyclerView: androidx.recyclerview.widget.RecyclerView = itemView.findViewById(R.id.recyclerView)

    }

}
