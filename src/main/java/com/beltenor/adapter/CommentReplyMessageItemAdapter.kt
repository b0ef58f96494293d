/*
 * Renders comment-reply message rows and, when a row allows it, opens a bottom-sheet menu for
 * acting on that comment. The base RecycleViewAdapter gets each row's layout from getItemLayout,
 * wraps it in an ItemViewHolder through createViewHolder, and fills it in onBeforeBindViewHolder.
 * Binding picks one of two target-preview layouts, depending on whether the target has a title
 * suffix, and sets click handlers that capture the bound item. Tapping the content opens
 * showDialog. It builds two options whose type tags, "3" and "4", decide what the listener does
 * when an option is tapped.
 */
package com.beltenor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.log.CommentDetailActivity
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.adapter.bottomsheet.SingleChoiceDialogItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.CommentReplyMessageItem
import com.beltenor.bean.ReplyDataBean
import com.beltenor.bean.SingleChoiceDialogData
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.single.SingleChoiceBottomSheetBuilder
import com.beltenor.utils.dialog.ReplyCommentDialog
import com.beltenor.utils.textview.setTextHighLightWithClick
import com.beltenor.view.MessageUserTopView
import com.beltenor.view.space.LineVerticalItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog

class CommentReplyMessageItemAdapter (val ac: StatusManagerBaseActivity)
    : RecycleViewAdapter<CommentReplyMessageItem, CommentReplyMessageItemAdapter.ItemViewHolder>() {

    /**
     * Builds the two options, shows the sheet, then attaches the click listener to the sheet's
     * adapter. Every tap dismisses the sheet, whichever branch runs.
     */
    private fun showDialog(item: CommentReplyMessageItem) {

        val data = ArrayList<SingleChoiceDialogData>()
        // Option tagged "3" carries the row's target_type and a ReplyDataBean made from
        // comment_id, the sender's nickname and target_id. The listener reads these back to open
        // the reply dialog.
        data.add(SingleChoiceDialogData("回复", item.target_id, AppUtils.dip2px(14f)
                , ac.resources.getColor(R.color.color609), AppUtils.dip2px(14f)
                , ac.resources.getColor(R.color.color609), false, false, "3",
                item.target_type,ReplyDataBean(item.comment_id,item.from_user.nickname,item.target_id)))
        // Option tagged "4" routes a tap to the comment detail screen, built from the root comment
        // id rather than this reply's own id.
        data.add(SingleChoiceDialogData("查看历史对话", item.root_comment_id, AppUtils.dip2px(14f)
                , ac.resources.getColor(R.color.color609), AppUtils.dip2px(14f)
                , ac.resources.getColor(R.color.color609), false, false, "4","4"))

        // Declared before the builder chain so the cancel callback and the item listener can reach
        // it. Both read it only when they are invoked, which is after the assignment below.
        var dialog: BottomSheetDialog? = null
        val builder = BaseBottomSheetBuilder()
                .setContext(ac)
                .setLayoutResource(R.layout.dialog_bottom_single)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
        val singleChoiceDialogAdapter = SingleChoiceDialogItemAdapter(data)
        dialog = SingleChoiceBottomSheetBuilder(builder = builder)
                .setCancel(R.id.cancel, AppUtils.dip2px(14f), ac.resources.getColor(R.color.color609)) {
                    dialog?.dismiss()
                }
                .setRecyclerView(R.id.recyclerView, singleChoiceDialogAdapter,
                        LinearLayoutManager(ac, LinearLayoutManager.VERTICAL, false),
                        LineVerticalItemDecoration(ac.resources.getColor(R.color.colorGray3), false))
                .build().show()

        singleChoiceDialogAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SingleChoiceDialogData, SingleChoiceDialogItemAdapter.ViewHolder> {
            override fun onItemRender(holder: SingleChoiceDialogItemAdapter.ViewHolder, item: SingleChoiceDialogData) {
            }

            override fun onItemClick(holder: SingleChoiceDialogItemAdapter.ViewHolder, data: SingleChoiceDialogData) {

                val type = data.type
                when (type) {
                    "3" -> {

                        // Only feed targets can be replied to; other types just show a toast.
                        // Missing reply fields fall back to empty strings.
                        if(data.targetType == "feed"){

                            ReplyCommentDialog.show(ac,data.reply?.toId?:"",data.reply?.fromUserNickName?:""
                                    ,data.reply?.targetId?:"",ac.supportFragmentManager)
                        }else{
                            AppUtils.showToast("该数据不支持回复")
                        }


                    }
                    "4" -> {

                        CommentDetailActivity.actionStart(ac,data.value)

                    }

                }

                // Runs after either branch and also for an unknown type, so the sheet always
                // closes on a tap.
                dialog?.dismiss()
            }

        })
    }

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder {
        return ItemViewHolder(v)
    }

    /**
     * Every view whose state depends on the item is set on each bind, because recycled holders
     * still carry the previous row's state.
     */
    override fun onBeforeBindViewHolder(item: CommentReplyMessageItem, holder: ItemViewHolder, position: Int) {

        holder.messageUserTopView.initData(ac, item.from_user.avatar
                , item.from_user.nickname, item.create_at, item.uid)

        holder.content.text = item.content


        // Reset to GONE first so a recycled holder does not keep showing another row's quoted
        // comment when this item has no to_comment.
        holder.replyComment.visibility = View.GONE
        item.to_comment?.let { it ->
            holder.replyComment.visibility = View.VISIBLE
            // The list holds the names to highlight inside the text s. For example, from "Ann" and
            // to "Bo" give ["Ann", "Bo:"]. Here s is "Ann", the connector literal, then "Bo:", and
            // the quoted content follows.
            val list = ArrayList<String>()
            list.add(it.from)
            if (it.to.isNullOrEmpty()) {
                list.add(it.to)
            } else {
                list.add(it.to + ":")
            }
            val s = it.from + "回复" + it.to + ":"
            // A deleted quoted comment shows its content alone, without the name prefix or
            // highlighting.
            if (it.deleted) {
                holder.replyComment.text = it.content
            } else {
                setTextHighLightWithClick(holder.replyComment, ac.resources.getColor(R.color.colorPrimary), false, s + it.content, list, null)
            }

        }


        // An empty title suffix selects the alternate preview. It hides the nickname/suffix row
        // and the image count and loads the image into unusualTargetImage. Otherwise the normal
        // image and the nickname row are used.
        if (item.target_title_suffix.isEmpty()) {

            holder.normalTargetImageCount.visibility = View.GONE
            holder.targetUserNicknameAndTitleSuffix.visibility = View.GONE

            holder.normalTargetImage.visibility = View.GONE
            holder.unusualTargetImage.visibility = View.VISIBLE
            Glide.with(BaseApplication.getContext()).load(item.target_image).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.unusualTargetImage)


        } else {

            holder.targetUserNicknameAndTitleSuffix.visibility = View.VISIBLE
            holder.targetUserNickname.text = item.target_user_nickname
            holder.targetTitleSuffix.text = item.target_title_suffix

            holder.normalTargetImage.visibility = View.VISIBLE
            holder.unusualTargetImage.visibility = View.GONE
            Glide.with(BaseApplication.getContext()).load(item.target_image).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.normalTargetImage)

            // The count badge appears only for more than one image. A count of 3 shows "3", while
            // 1 or 0 hides it.
            if (item.target_image_count > 1) {
                holder.normalTargetImageCount.visibility = View.VISIBLE
                holder.normalTargetImageCount.text = item.target_image_count.toString()
            } else {
                holder.normalTargetImageCount.visibility = View.GONE
            }

        }

        holder.targetContentSummary.text = item.target_content_summary

        // Listeners are reassigned on every bind so they capture the current item. When
        // click_action is false, the tap does nothing.
        holder.contentRoot.setOnClickListener {
            if(item.click_action){
                showDialog(item)
            }
        }
        // Only feed targets open the detail screen; taps on other target types are ignored.
        holder.bottom.setOnClickListener{
            if(item.target_type == "feed"){
                TimeDetailActivity.actionStart(ac,item.target_id)
            }

        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_comment_reply_message
    }

    /**
     * Looks up each child view once per holder so binding can reuse the references.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var messageUserTopView: MessageUserTopView = itemView.findViewById(R.id.messageUserTopView)
        var contentRoot: ConstraintLayout = itemView.findViewById(R.id.contentRoot)
        var content: TextView = itemView.findViewById(R.id.content)
        var replyComment: TextView = itemView.findViewById(R.id.replyComment)

        var unusualTargetImage: ImageView = itemView.findViewById(R.id.unusualTargetImage)
        var normalTargetImage: ImageView = itemView.findViewById(R.id.normalTargetImage)
        var normalTargetImageCount: TextView = itemView.findViewById(R.id.normalTargetImageCount)

        var targetUserNicknameAndTitleSuffix: LinearLayout = itemView.findViewById(R.id.targetUserNicknameAndTitleSuffix)
        var targetUserNickname: TextView = itemView.findViewById(R.id.targetUserNickname)
        var targetTitleSuffix: TextView = itemView.findViewById(R.id.targetTitleSuffix)

        var targetContentSummary: TextView = itemView.findViewById(R.id.targetContentSummary)

        var bottom: ConstraintLayout = itemView.findViewById(R.id.bottom)

    }

}
