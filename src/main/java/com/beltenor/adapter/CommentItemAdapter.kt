/*
 * Binds each comment row of a RecyclerView list. The base adapter takes the item_comment layout
 * and a holder from getItemLayout and createViewHolder, then calls onBeforeBindViewHolder for each
 * row with its CommentItem. The avatar, names, content and date are filled from that item. Taps on
 * the avatar or names open the matching user's homepage through the activity given to the
 * constructor, which is also handed to the like and more views.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.userCenter.HomepageActivity
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.CommentItem
import com.beltenor.utils.copy
import com.beltenor.view.CommentLikeView
import com.beltenor.view.MoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import de.hdodenhof.circleimageview.CircleImageView

class CommentItemAdapter(val ac: StatusManagerBaseActivity) : RecycleViewAdapter<CommentItem, CommentItemAdapter.CommentViewHolder>() {

    /**
     * Looks up each child view once per holder, so binding a recycled row only sets values.
     */
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        var fromNickName: TextView = itemView.findViewById(R.id.fromNickName)
        var replyText: TextView = itemView.findViewById(R.id.replyText)
        var toNickName: TextView = itemView.findViewById(R.id.toNickName)
        var more: MoreView = itemView.findViewById(R.id.more)
        var contentText: TextView = itemView.findViewById(R.id.contentText)
        var commentLikeView: CommentLikeView = itemView.findViewById(R.id.commentLikeView)
        var dateText: TextView = itemView.findViewById(R.id.dateText)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_comment
    }

    override fun createViewHolder(v: View, viewType: Int): CommentViewHolder {
        return CommentViewHolder(v)
    }

    override fun onBeforeBindViewHolder(item: CommentItem, holder: CommentViewHolder, position: Int) {
        // The placeholder avatar shows until the bitmap loads; the disk cache keeps the source
        // image for later rows with the same URL.
        Glide.with(BaseApplication.getContext()).load(item.from_user.avatar).asBitmap().placeholder(R.mipmap.def_avatar).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.avatar)
        holder.fromNickName.text = item.from_user.nickname

        // Hide the "reply to" part when the comment has no target or replies to its own author
        if (item.to_user == null || item.from_user.uid == item.to_user.uid) {
            holder.replyText.visibility = View.GONE
            holder.toNickName.visibility = View.GONE
        } else {
            // Holders are recycled, so both views must be made visible again here; otherwise a row
            // reused from a self-reply or untargeted comment would stay hidden.
            holder.replyText.visibility = View.VISIBLE
            holder.toNickName.visibility = View.VISIBLE
            holder.toNickName.text = item.to_user?.nickname

        }
        holder.contentText.text = item.content
        holder.dateText.text = item.create_at_str
        holder.commentLikeView.initData(ac, item, "reply")
        holder.more.initData(ac, item.id, "feed-comment", item.is_self_comment)
        holder.avatar.setOnClickListener {
            HomepageActivity.actionStart(ac, item.from_user.uid)
        }
        holder.fromNickName.setOnClickListener {
            HomepageActivity.actionStart(ac, item.from_user.uid)
        }
        // This listener is set even when the view is hidden; the null-safe chain makes a tap do
        // nothing when there is no target user.
        holder.toNickName.setOnClickListener {
            item.to_user?.uid?.let { uid ->
                HomepageActivity.actionStart(ac, uid)
            }
        }

        copy(ac, holder.contentText, item.content)
    }
}
