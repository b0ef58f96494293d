/*
 * Binds FeedSearchUser items to the item_search_user layout in a RecyclerView, through the
 * RecycleViewAdapter base class. The base class inflates the layout from getItemLayout and builds
 * holders with createViewHolder. For each item it calls onBeforeBindViewHolder, which sizes and
 * loads the avatar. That method also turns the row at position 3 into a "更多" tile instead of a
 * user entry.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.AbstractActivity
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.FeedSearchUser
import com.beltenor.utils.app.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import de.hdodenhof.circleimageview.CircleImageView

class SearchUserItemAdapter(val ac: AbstractActivity) :
    RecycleViewAdapter<FeedSearchUser, SearchUserItemAdapter.ItemViewHolder>() {

    /**
     * This is a quarter of what AppUtils.getNeedWidth returns for the activity and 100. It is
     * computed once when the adapter is built and reused for every avatar.
     */
    private val itemWidth = AppUtils.getNeedWidth(ac, 100) / 4

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder = ItemViewHolder(v)

    override fun onBeforeBindViewHolder(item: FeedSearchUser, holder: ItemViewHolder, position: Int) {
        // The avatar's width is replaced on every bind, so recycled holders always get the same
        // fixed width.
        val lp = holder.avatar.layoutParams as ConstraintLayout.LayoutParams
        lp.width = itemWidth
        holder.avatar.layoutParams = lp

        Glide.with(BaseApplication.getContext())
            .load(item.avatar)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.avatar)

        // Position 3 is treated as the trailing "more" entry. It marks the item with isLast, hides
        // the verify badge and shows endUserRoot. The avatar loaded above still appears.
        if (position == 3) {
            item.isLast = true
            holder.nickName.text = "更多"
            holder.verifyIcon.visibility = View.GONE
            holder.endUserRoot.visibility = View.VISIBLE
        } else {
            // Each branch sets the visibility of verifyIcon and endUserRoot explicitly, so a
            // recycled holder never keeps the badge or the "more" overlay from its earlier row.
            if (item.verify_icon.isNullOrEmpty()) {
                holder.verifyIcon.visibility = View.GONE
            } else {
                holder.verifyIcon.visibility = View.VISIBLE
                Glide.with(BaseApplication.getContext())
                    .load(item.verify_icon)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.verifyIcon)
            }
            holder.nickName.text = item.nickname
            holder.endUserRoot.visibility = View.GONE
        }
    }

    override fun getItemLayout(viewType: Int) = R.layout.item_search_user

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        var verifyIcon: ImageView = itemView.findViewById(R.id.verifyIcon)
        var endUserRoot: ConstraintLayout = itemView.findViewById(R.id.endUserRoot)
        var nickName: TextView = itemView.findViewById(R.id.nickName)
    }
}
