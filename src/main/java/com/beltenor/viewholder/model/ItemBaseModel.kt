/*
 * Base view holder for list items. It looks up a user header and a share/comment/like bar from the
 * item view. It also carries display flags that callers can switch off before binding. Subclasses
 * supply the layout id, build their own holders and prepare binding for an Item. setActivity must
 * be called before ac or resources are read.
 */
package com.beltenor.viewholder.model

import android.content.res.Resources
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.bean.Item
import com.beltenor.view.ShareCommentLikeView
import com.beltenor.view.UserTopView

/**
 * 列表item不同布局抽象接口，每个实现实体实现自己的UI逻辑。
 */
abstract class ItemBaseModel constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Set only through setActivity. Reading it earlier throws because it is lateinit.
     */
    lateinit var ac: StatusManagerBaseActivity
    /**
     * Looked up once when the holder is built, so each item layout is expected to carry both of
     * these ids.
     */
    var userTopView: UserTopView = itemView.findViewById(R.id.userTopView)
    var shareCommentLikeView: ShareCommentLikeView = itemView.findViewById(R.id.shareCommentLikeView)
    /**
     * These three flags start true, and this class's own methods only ever set them to false.
     */
    var isShowShareCommentLikeView = true
    var isSetBackGroundColor = true
    var isMoreTextHide = true
    /**
     * Filled from the activity in setActivity, together with ac.
     */
    lateinit var resources: Resources

    fun setActivity(activity: StatusManagerBaseActivity) {
        ac = activity
        resources = activity.resources
    }

    /**
     * 设置更多不可见
     */
    fun setMoreTextHide() {
        // Sets isMoreTextHide to false, which is the opposite of its default.
        isMoreTextHide = false
    }

    abstract val layout: Int

    abstract fun createViewHolder(v: View): ItemBaseModel

    /**
     * Receives the holder as a separate argument, so an implementation can act on a holder other
     * than this one.
     */
    abstract fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int)

    fun setHideItemViewBackGroundColor() {
        isSetBackGroundColor = false
    }

    fun setShareCommentLikeViewHide() {
        isShowShareCommentLikeView = false
    }
}
