/*
 * Binds core parlor teacher cards: an icon, a blurred background image, a title, a count and a
 * description. The base RecycleViewAdapter inflates the layout from getItemLayout, wraps it in an
 * ItemViewHolder and calls onBeforeBindViewHolder for each item. Both images load through Glide
 * with disk caching, but only the background goes through BlurTransformation.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.CoreParlorTeacherItemBean
import com.beltenor.utils.glide.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CoreParlorTeacherRecyclerViewAdapter()
    :RecycleViewAdapter<CoreParlorTeacherItemBean,CoreParlorTeacherRecyclerViewAdapter.ItemViewHolder>() {

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: CoreParlorTeacherItemBean, holder: ItemViewHolder, position: Int) {

        Glide.with(BaseApplication.getContext()).load(item.icon).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icon)

        // Loaded as a bitmap so the blur transformation is applied to the decoded image before it
        // is set on the view.
        Glide.with(BaseApplication.getContext()).load(item.backGroundImage).asBitmap().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(BlurTransformation(BaseApplication.getContext(), 15, 2))
                .into(holder.backGroundImage)

        holder.title.text = item.title
        // The number is shown with a unit literal appended. For example, a count of 12 renders as
        // "12" followed by that literal.
        holder.count.text = item.count.toString()+"位"
        holder.desc.text = item.desc
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_core_parlor_teacher
    }

    /**
     * Child views are found once when the holder is created and then reused on every bind.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var icon: ImageView = itemView.findViewById(R.id.icon)
        var backGroundImage: ImageView = itemView.findViewById(R.id.backGroundImage)
        var title: TextView = itemView.findViewById(R.id.title)
        var count: TextView = itemView.findViewById(R.id.count)
        var desc: TextView = itemView.findViewById(R.id.desc)

    }

}
