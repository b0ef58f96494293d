/*
 * Shows follow or fan list rows: each row loads the avatar and an optional verify badge with
 * Glide, fills in the nickname, VIP mark, identity and follower count, then styles the follow
 * button from the item's follow_status. updateFollowStatus picks the padding, plus-icon visibility
 * and colours, and leaves the rounded background and label to followBackground. Taps on the button
 * are not handled here but passed with the row's item to OnUserFollowListener, so a new status
 * shows only after the caller changes the item and the row is bound again.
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
import com.beltenor.bean.FollowFansItem
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.AddIconView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.hdodenhof.circleimageview.CircleImageView

class FollowFansItemAdapter constructor(val ac: AbstractActivity, val listener: OnUserFollowListener) :
    RecycleViewAdapter<FollowFansItem, FollowFansItemAdapter.ItemViewHolder>() {

    /**
     * Receives the bound item when its follow button is tapped; the adapter itself never changes
     * follow_status.
     */
    interface OnUserFollowListener {
        fun userFollow(item: FollowFansItem)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: CircleImageView = itemView.findViewById<CircleImageView>(R.id.avatar)
        var verifyIcon: ImageView = itemView.findViewById<ImageView>(R.id.verifyIcon)
        var nickname: TextView = itemView.findViewById<TextView>(R.id.nickname)
        var vip: ImageView = itemView.findViewById<ImageView>(R.id.vip)
        var verifyIdentity: TextView = itemView.findViewById<TextView>(R.id.verifyIdentity)
        var fansCount: TextView = itemView.findViewById<TextView>(R.id.fansCount)
        var followRoot: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.followRoot)
        var addIcon: AddIconView = itemView.findViewById<AddIconView>(R.id.addIcon)
        var follow: TextView = itemView.findViewById<TextView>(R.id.follow)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_follow_fans
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: FollowFansItem, holder: ItemViewHolder, position: Int) {
        // Loads through the application context, so requests are not tied to the activity's
        // lifecycle; the memory cache stays on and the source data is cached on disk.
        Glide.with(BaseApplication.context)
            .load(item.avatar)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(holder.avatar)
        // Visibility is set in both branches because holders are reused, and a badge left visible
        // from an earlier row would otherwise still show.
        if (item.verify_icon.isNullOrEmpty()) {
            holder.verifyIcon.visibility = View.GONE
        } else {
            holder.verifyIcon.visibility = View.VISIBLE
            Glide.with(BaseApplication.context)
                .load(item.verify_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.verifyIcon)
        }
        holder.nickname.text = item.nickname
        if (item.vip_valid) {
            holder.vip.visibility = View.VISIBLE
            holder.vip.setImageResource(R.mipmap.ic_vip)
        } else {
            holder.vip.visibility = View.GONE
        }
        holder.verifyIdentity.text = item.verify_identity
        // The label is "粉丝数：" (fan count) followed by the raw follower_count value.
        holder.fansCount.text = "粉丝数：${item.follower_count}"
        updateFollowStatus(item.follow_status, holder.follow, holder.followRoot, holder.addIcon)
        // A new listener is set on each bind, so a reused row reports the item it shows now, not
        // the one it first showed.
        holder.followRoot.setOnClickListener { listener.userFollow(item) }
    }

    /**
     * Passes the two colour ids and a 15f corner value to setShape for the button background;
     * textColor is a colour resource id resolved through the view's resources.
     */
    private fun followBackground(follow: TextView, followRoot: ConstraintLayout, colorGray1: Int, colorPrimary: Int, text: String, textColor: Int) {
        setShape(
            followRoot,
            colorGray1,
            colorPrimary,
            15f
        )
        follow.setTextColor(follow.resources.getColor(textColor))
        follow.text = text
    }

    private fun updateFollowStatus(
        follow_status: String,
        follow: TextView,
        followRoot: ConstraintLayout,
        addIcon: AddIconView
    ) {
        // Only "0" (not followed, label 关注 with the plus icon), "1" (followed, 已关注) and "2"
        // (mutual, 互相关注) are handled; any other value changes nothing, so the row keeps the
        // styling it had for its previous item.
        when (follow_status) {
            "0" -> {
                followRoot.setPadding(AppUtils.dip2px(15f), AppUtils.dip2px(5f), AppUtils.dip2px(15f), AppUtils.dip2px(5f))
                addIcon.visibility = View.VISIBLE
                followBackground(follow, followRoot, R.color.colorGray1, R.color.colorPrimary, "关注", R.color.colorPrimary)
            }
            "1" -> {
                followRoot.setPadding(AppUtils.dip2px(15f), AppUtils.dip2px(5f), AppUtils.dip2px(15f), AppUtils.dip2px(5f))
                addIcon.visibility = View.GONE
                followBackground(follow, followRoot, R.color.colorGray3, R.color.colorGray3, "已关注", R.color.colorGray6)
            }
            "2" -> {
                // Mutual follow uses 10dp side padding instead of 15dp, with the same 5dp top and
                // bottom.
                followRoot.setPadding(AppUtils.dip2px(10f), AppUtils.dip2px(5f), AppUtils.dip2px(10f), AppUtils.dip2px(5f))
                addIcon.visibility = View.GONE
                followBackground(follow, followRoot, R.color.colorGray3, R.color.colorGray3, "互相关注", R.color.colorGray6)
            }
        }
    }
}
