/*
 * Shows each StackLayoutBean as a fixed-size card with a blurred background image, avatar,
 * nickname, position text, course count and introduction. The card width comes from itemViewWidth,
 * and its height follows a 315:285 ratio plus 20dp. The background URL depends on position: "1"
 * uses core, "2" uses other, and anything else gives an empty string. Taps on the subscription
 * text go to the listener set through setOnFollowStateListener, together with the item and its
 * holder.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.StackLayoutBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.glide.BlurTransformation
import com.beltenor.utils.setShape
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.hdodenhof.circleimageview.CircleImageView

class StackLayoutItemAdapter : RecycleViewAdapter<StackLayoutBean, StackLayoutItemAdapter.ItemViewHolder>() {

    /**
     * Stays null until registered; taps before then do nothing because of the safe call at the
     * click site.
     */
    private var listener: FollowStateChangeListener? = null

    /**
     * Card width in pixels, read once when the adapter is created.
     */
    private var itemViewWidth = AppUtils.getNeedWidth(60)


    fun setOnFollowStateListener(listener: FollowStateChangeListener) {
        this.listener = listener
    }


    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_stack_layout
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: StackLayoutBean, holder: ItemViewHolder, position: Int) {
        // width = 315

        val params =holder.itemView.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams
        params.width = itemViewWidth
        // Example: itemViewWidth 630 px and 20dp = 40 px gives 630*285/315 = 570, plus 40 = 610 px
        // tall.
        params.height = (285 * itemViewWidth)/315 + AppUtils.dip2px(20f)
        holder.itemView.layoutParams = params




        // Only the exact strings "1" and "2" pick a URL; null or any other value loads an empty
        // string.
        val url: String = if (item.position == "1") {
            item.core
        } else if (item.position == "2") {
            item.other
        } else ""


        //高斯模糊 加载图片

        Glide.with(BaseApplication.getContext())
                .load(url)
                .asBitmap()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(BlurTransformation(BaseApplication.getContext(),17,2))
                .into(holder.image)

        Glide.with(BaseApplication.getContext())
                .load(item.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.avatar)

        holder.nickName.text = item.nickName
        holder.positionText.text = "全是瑜" + item.position_text

        setShape(holder.courseTotal, R.color.colorGray1, R.color.colorGray1, 15f)

        holder.courseTotal.text = "共" + item.course_total + "节课程"
        holder.introduce.text = item.introduce

        // A new lambda is set on each bind and captures the current item and holder, so a recycled
        // view reports the item it now shows.
        holder.subscriptionText.setOnClickListener { listener?.onFollowStateChangeListener(item, holder) }
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        var nickName: TextView = itemView.findViewById(R.id.nickName)
        var positionText: TextView = itemView.findViewById(R.id.positionText)
        var courseTotal: TextView = itemView.findViewById(R.id.courseTotal)
        var introduce: TextView = itemView.findViewById(R.id.introduce)
        var subscriptionText: TextView = itemView.findViewById(R.id.subscriptionText)
    }


    /**
     * Called with the tapped item and its holder when the subscription text is clicked.
     */
    interface FollowStateChangeListener {
        fun onFollowStateChangeListener(item: StackLayoutBean, holder: ItemViewHolder)
    }
}
