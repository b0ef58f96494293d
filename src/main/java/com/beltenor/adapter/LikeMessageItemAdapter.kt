/*
 * Binds like notifications into RecyclerView rows, one LikeMessageItem per row.
 * onBeforeBindViewHolder fills the sender header, the text, a preview image of the liked target
 * and a tap handler on the bottom area. getItemLayout and createViewHolder give the base adapter
 * the row layout and the holder that caches its views. Because holders are reused, every bind sets
 * each view's visibility and listener again instead of relying on what an earlier item left
 * behind.
 */
package com.beltenor.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.log.CommentDetailActivity
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.LikeMessageItem
import com.beltenor.view.MessageUserTopView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LikeMessageItemAdapter(val activity: Activity) :
    RecycleViewAdapter<LikeMessageItem, LikeMessageItemAdapter.ItemViewHolder>() {

    override fun onBeforeBindViewHolder(item: LikeMessageItem, holder: ItemViewHolder, position: Int) {

        holder.messageUserTopView.initData(
            activity,
            item.from_user.avatar,
            item.from_user.nickname,
            item.create_at,
            item.uid
        )
        holder.content.text = item.content

        // click_action picks between two image slots. True shows the center-cropped normal image
        // and makes the row tappable. False shows the unusual image, loaded without cropping, and
        // leaves the tap inert.
        if (item.click_action) {
            // The count badge appears only for more than one image: a count of 3 shows "3", while
            // a count of 1 or 0 hides it.
            if (item.target_image_count > 1) {
                holder.normalTargetImageCount.visibility = View.VISIBLE
                holder.normalTargetImageCount.text = item.target_image_count.toString()
            } else {
                holder.normalTargetImageCount.visibility = View.GONE
            }
            holder.normalTargetImage.visibility = View.VISIBLE
            holder.unusualTargetImage.visibility = View.GONE
            // Loading through the application context ties the request to the app's lifetime
            // rather than the activity's. SOURCE keeps the original downloaded data in the disk
            // cache.
            Glide.with(BaseApplication.getContext()).load(item.target_image).asBitmap().centerCrop()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.normalTargetImage)
        } else {
            holder.normalTargetImageCount.visibility = View.GONE
            holder.normalTargetImage.visibility = View.GONE
            holder.unusualTargetImage.visibility = View.VISIBLE
            Glide.with(BaseApplication.getContext()).load(item.target_image).asBitmap().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.unusualTargetImage)
        }

        // The listener is replaced on every bind, so this early return is what stops a reused
        // holder from navigating for an item whose click_action is false.
        holder.bottom.setOnClickListener {

            if (!item.click_action) {
                return@setOnClickListener
            }
            // Comment targets open the comment detail by target_root_id, while feed and video
            // targets open by target_id. Any other target_type does nothing.
            if (item.target_type == "feed-comment-reply" || item.target_type == "feed-comment") {
                CommentDetailActivity.actionStart(activity, item.target_root_id)
            } else if (item.target_type == "feed") {
                TimeDetailActivity.actionStart(activity, item.target_id)
            } else if (item.target_type == "video") {
                ExoVideoDetailActivity.actionStart(activity, item.target_id)
            }

        }
        holder.targetContentSummary.text = item.target_content_summary
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_like_message
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    /**
     * Looks up each child view once when the holder is created, so binds only assign data.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var messageUserTopView: MessageUserTopView = itemView.findViewById(R.id.messageUserTopView)
        var content: TextView = itemView.findViewById(R.id.content)
        var bottom: ConstraintLayout = itemView.findViewById(R.id.bottom)

        var unusualTargetImage: ImageView = itemView.findViewById(R.id.unusualTargetImage)
        var normalTargetImage: ImageView = itemView.findViewById(R.id.normalTargetImage)
        var normalTargetImageCount: TextView = itemView.findViewById(R.id.normalTargetImageCount)
        var targetContentSummary: TextView = itemView.findViewById(R.id.targetContentSummary)
    }
}
