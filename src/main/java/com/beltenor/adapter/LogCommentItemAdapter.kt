/*
 * Binds feed comments into list rows. Each row has an avatar, nickname, date, like control, more
 * menu and text, plus, when enabled, a gray rounded box listing the comment's top replies. The
 * constructor flag isShowReplyComment lets a screen turn the reply box off entirely. ac supplies
 * inflation, resources and the context for the custom views and for starting the detail and
 * homepage screens. Each bind clears and refills the reply box because the holder may still carry
 * views from an earlier item.
 */
package com.beltenor.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.log.CommentDetailActivity
import com.beltenor.activity.userCenter.HomepageActivity
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.CommentItem
import com.beltenor.utils.copy
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.textview.setTextHighLightWithClick
import com.beltenor.view.CommentLikeView
import com.beltenor.view.InterceptConstrainLayout
import com.beltenor.view.MoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import de.hdodenhof.circleimageview.CircleImageView

class LogCommentItemAdapter(val ac: StatusManagerBaseActivity, private val isShowReplyComment: Boolean) :
    RecycleViewAdapter<CommentItem, LogCommentItemAdapter.LogCommentViewHolder>() {

    override fun onBeforeBindViewHolder(item: CommentItem, holder: LogCommentViewHolder, position: Int) {

        val avatar = item.from_user.avatar
        // The avatar shows def_avatar until the image arrives and is cropped to fill the circular
        // view.
        Glide.with(BaseApplication.getContext()).load(avatar).asBitmap().placeholder(R.mipmap.def_avatar).centerCrop()
            .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.avatar)
        holder.nickName.text = item.from_user.nickname
        holder.dateText.text = item.create_at_str
        holder.commentLikeView.initData(ac, item, "root")
        holder.contentText.text = item.content
        val top_reply_comments = item.top_reply_comments
        // The box shows only when the comment has replies and the flag allows it. A reply_count of
        // 5 shows the box and the see-all link, 2 shows the box without the link, and 0 hides the
        // box.
        if (item.reply_count > 0 && isShowReplyComment) {
            holder.bottomRoot.visibility = View.VISIBLE
            setShape(holder.bottomRoot)
            if (item.reply_count > 3) {
                holder.lookAllReplyComment.visibility = View.VISIBLE
            } else {
                holder.lookAllReplyComment.visibility = View.GONE
            }
            // Without this, reply views from the previously bound item would stay above the new
            // ones.
            holder.replyCommentRoot.removeAllViews()
            for (item2 in top_reply_comments)
                (LayoutInflater.from(ac).inflate(R.layout.textview_reply_comment, null) as TextView).run {
                    apply {
                        val mutableList = mutableListOf<String>()
                        // When the reply's sender and recipient uid match, the prefix is just the
                        // sender's name and a colon. Otherwise it reads sender, 回复, recipient,
                        // colon. mutableList gathers the same names without the separator, to be
                        // passed along with the primary color.
                        val results: String = if (item2.from_user.uid == item2.to_user?.uid ?: "") {
                            mutableList.add("${item2.from_user.nickname}:")
                            "${item2.from_user.nickname}:"
                        } else {
                            mutableList.add(item2.from_user.nickname)
                            // to_user may be null, so its nickname is added only when present, and
                            // the prefix then ends right after 回复.
                            item2.to_user?.nickname?.let { mutableList.add(it) }
                            "${item2.from_user.nickname}回复${item2.to_user?.nickname ?: ""}:"
                        }
                        setTextHighLightWithClick(
                            this,
                            ac.resources.getColor(R.color.colorPrimary),
                            false,
                            "${results}${item2.content}",
                            mutableList,
                            null
                        )
                    }

                    holder.replyCommentRoot.addView(this)
                    // copy receives only the reply's own content, without the name prefix.
                    copy(ac, this, item2.content)
                }
        } else {
            holder.bottomRoot.visibility = View.GONE
        }
        // This is set whether or not the box is visible and opens the thread by root_id.
        holder.bottomRoot.setOnClickListener {
            CommentDetailActivity.actionStart(ac, item.root_id)
        }
        holder.more.initData(ac, item.id, "feed-comment", item.is_self_comment)
        holder.avatar.setOnClickListener {
            HomepageActivity.actionStart(ac, item.uid)
        }
        holder.nickName.setOnClickListener {
            HomepageActivity.actionStart(ac, item.uid)
        }
        // The main text is handed to copy in the same way as each reply.
        copy(ac, holder.contentText, item.content)

    }

    private fun setShape(view: View) {
        GradientDrawable().apply {
            // 设置颜色
            setColor(ac.resources.getColor(R.color.colorGray2))
            // radius is 5 dp converted to pixels by AppUtils.dip2px. cornerRadii takes an x and a
            // y value per corner, hence eight equal copies. A new drawable is built on each bind.
            val radius = AppUtils.dip2px(5F).toFloat()
            // 设置四个角的半径
            cornerRadii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            )
            view.background = this
        }
    }


    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_log_comment
    }

    override fun createViewHolder(v: View, viewType: Int): LogCommentViewHolder {
        return LogCommentViewHolder(v)
    }

    /**
     * Looks up each child view once per holder, so binds only assign data.
     */
    inner class LogCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        var nickName: TextView = itemView.findViewById(R.id.nickName)
        var dateText: TextView = itemView.findViewById(R.id.dateText)
        var commentLikeView: CommentLikeView = itemView.findViewById(R.id.commentLikeView)
        var more: MoreView = itemView.findViewById(R.id.more)
        var contentText: TextView = itemView.findViewById(R.id.contentText)
        var bottomRoot: InterceptConstrainLayout = itemView.findViewById(R.id.bottomRoot)
        var replyCommentRoot: LinearLayout = itemView.findViewById(R.id.replyCommentRoot)
        var lookAllReplyComment: TextView = itemView.findViewById(R.id.lookAllReplyComment)
    }
}
