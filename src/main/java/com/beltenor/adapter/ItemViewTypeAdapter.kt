/*
 * Turns a list of Item records into rows that use one of eight layouts, chosen from each item's
 * numeric type. getItemViewType turns the raw type into a view-type constant, getItemLayout maps
 * that constant to a layout resource, and createViewHolder wraps a view in the matching model.
 * onBeforeBindViewHolder then fills the parts every row shares before handing off to the
 * type-specific bind. Flags passed through the chained constructors stay fixed for the adapter's
 * life and are applied to every holder when it is created or bound. Each model type also has a
 * field that keeps the newest holder of that type, and binding calls through these fields.
 */
package com.beltenor.adapter

import android.view.View
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.Item
import com.beltenor.viewholder.model.ItemBaseModel
import com.beltenor.viewholder.model.ItemCourseModel
import com.beltenor.viewholder.model.ItemPhotoModel
import com.beltenor.viewholder.model.ItemTextCourseModel
import com.beltenor.viewholder.model.ItemTextModel
import com.beltenor.viewholder.model.ItemTextPhotoLogModel
import com.beltenor.viewholder.model.ItemTextPhotoModel
import com.beltenor.viewholder.model.ItemTextVideoModel
import com.beltenor.viewholder.model.ItemVideoModel

/**
 * These are view-type codes, and each one equals the Item.type value that getItemViewType maps to
 * it, so the codes jump from 5 to 21. Type 1 and every unrecognised value share the text code.
 */
const val ITEM_TYPE_TEXT = 1
const val ITEM_TYPE_PHOTO = 2
const val ITEM_TYPE_TEXTPHOTO = 3
const val ITEM_TYPE_VIDEO = 4
const val ITEM_TYPE_TEXTVIDEO = 5
const val ITEM_TYPE_COURSE = 21
const val ITEM_TYPE_TEXTCOURSE = 22
const val ITEM_TYPE_TEXLOG = 23

//这个类是定义Item的展示样式的通用模板
class ItemViewTypeAdapter(
    private val isHide: Boolean,
    dataSource: List<Item>,
    var activity: StatusManagerBaseActivity
) :
    RecycleViewAdapter<Item, ItemBaseModel>() {
    /**
     * createViewHolder overwrites each of these fields with the newest holder of its type.
     * onBeforeBindViewHolder calls through them, so a field must be set before any holder of that
     * type is bound, which holds when holders only come from createViewHolder.
     */
    private lateinit var textModel: ItemTextModel
    private lateinit var photoModel: ItemPhotoModel
    private lateinit var textPhotoLogModel: ItemTextPhotoLogModel
    private lateinit var textPhotoModel: ItemTextPhotoModel
    private lateinit var videoModel: ItemVideoModel
    private lateinit var textVideoModel: ItemTextVideoModel
    private lateinit var courseModel: ItemCourseModel
    private lateinit var textCourseModel: ItemTextCourseModel
    /**
     * These defaults apply under the three-parameter primary constructor: rows are clickable,
     * setMoreTextHide is never called, and the item background is left alone.
     */
    private var click: Boolean = true
    private var moreTextHide: Boolean = true
    private var hideItemViewBackGroundColor: Boolean = false

    /**
     * This runs as part of the primary constructor, so every secondary constructor also stores the
     * list in the base class's dataSource before its own body runs.
     */
    init {
        this.dataSource = dataSource
    }

    constructor(
        isHide: Boolean,
        isHideItemViewBackGroundColor: Boolean,
        dataSource: List<Item>,
        activity: StatusManagerBaseActivity
    ) : this(isHide, dataSource, activity) {
        // A secondary constructor's body runs after the property initializers, so this assignment
        // overrides the false default instead of being reset by it.
        this.hideItemViewBackGroundColor = isHideItemViewBackGroundColor
    }

    //定于哪个viewModel具有点击跳转到timeDetail
    constructor(
        isClick: Boolean,
        isHide: Boolean,
        isHideItemViewBackGroundColor: Boolean,
        dataSource: List<Item>,
        activity: StatusManagerBaseActivity
    ) : this(isHide, isHideItemViewBackGroundColor, dataSource, activity) {
        this.click = isClick
    }

    //定于哪个ViewModel具有moretext
    constructor(
        isMoreTextHide: Boolean,
        isClick: Boolean,
        isHide: Boolean,
        isHideItemViewBackGroundColor: Boolean,
        dataSource: List<Item>,
        activity: StatusManagerBaseActivity
    ) : this(isClick, isHide, isHideItemViewBackGroundColor, dataSource, activity) {
        // Only this six-argument form can set moreTextHide to false. When it is false,
        // createViewHolder calls setMoreTextHide on text, text-photo, text-video and
        // text-photo-log holders, and never on photo, video or course ones.
        this.moreTextHide = isMoreTextHide

    }

    /**
     * Values 2 to 5 and 21 to 23 map to the constant of the same value. Every other value, for
     * example 1, 0 or 7, falls back to ITEM_TYPE_TEXT, so an unknown type still renders with the
     * text layout.
     */
    override fun getItemViewType(position: Int): Int {
        when (dataSource[position].type) {
            3 -> return ITEM_TYPE_TEXTPHOTO
            2 -> return ITEM_TYPE_PHOTO
            4 -> return ITEM_TYPE_VIDEO
            5 -> return ITEM_TYPE_TEXTVIDEO
            21 -> return ITEM_TYPE_COURSE
            22 -> return ITEM_TYPE_TEXTCOURSE
            23 -> return ITEM_TYPE_TEXLOG
            else -> return ITEM_TYPE_TEXT
        }


    }

    /**
     * Builds the model for a view type and applies the adapter-wide flags. The activity is always
     * attached, setShareCommentLikeViewHide is called when isHide is true, and
     * setHideItemViewBackGroundColor is called when hideItemViewBackGroundColor is true. The new
     * model is also stored in that type's field for later binds.
     */
    override fun createViewHolder(v: View, viewType: Int): ItemBaseModel {
        when (viewType) {

            ITEM_TYPE_COURSE -> {
                courseModel = ItemCourseModel(v)
                courseModel.setActivity(activity)
                if (isHide) {
                    courseModel.setShareCommentLikeViewHide()
                }
                if (hideItemViewBackGroundColor)
                    courseModel.setHideItemViewBackGroundColor()
                return courseModel
            }

            ITEM_TYPE_TEXTCOURSE -> {
                textCourseModel = ItemTextCourseModel(v)
                textCourseModel.setActivity(activity)
                if (isHide) textCourseModel.setShareCommentLikeViewHide()
                if (hideItemViewBackGroundColor)
                    textCourseModel.setHideItemViewBackGroundColor()
                return textCourseModel
            }

            ITEM_TYPE_TEXLOG -> {
                textPhotoLogModel = ItemTextPhotoLogModel(v)
                textPhotoLogModel.setActivity(activity)
                if (isHide) textPhotoLogModel.setShareCommentLikeViewHide()
                if (hideItemViewBackGroundColor)
                    textPhotoLogModel.setHideItemViewBackGroundColor()
                if (!moreTextHide) textPhotoLogModel.setMoreTextHide()
                return textPhotoLogModel
            }

            ITEM_TYPE_PHOTO -> {
                photoModel = ItemPhotoModel(v)
                photoModel.setActivity(activity)
                if (isHide) photoModel.setShareCommentLikeViewHide()
                if (hideItemViewBackGroundColor)
                    photoModel.setHideItemViewBackGroundColor()
                return photoModel
            }
            ITEM_TYPE_TEXTPHOTO -> {
                textPhotoModel = ItemTextPhotoModel(v)
                textPhotoModel.setActivity(activity)
                if (isHide) textPhotoModel.setShareCommentLikeViewHide()
                if (hideItemViewBackGroundColor)
                    textPhotoModel.setHideItemViewBackGroundColor()
                if (!moreTextHide) textPhotoModel.setMoreTextHide()
                return textPhotoModel
            }
            ITEM_TYPE_VIDEO -> {
                videoModel = ItemVideoModel(v)
                videoModel.setActivity(activity)
                if (isHide) videoModel.setShareCommentLikeViewHide()
                if (hideItemViewBackGroundColor)
                    videoModel.setHideItemViewBackGroundColor()
                return videoModel
            }
            ITEM_TYPE_TEXTVIDEO -> {
                textVideoModel = ItemTextVideoModel(v)
                textVideoModel.setActivity(activity)
                if (isHide) textVideoModel.setShareCommentLikeViewHide()
                if (hideItemViewBackGroundColor)
                    textVideoModel.setHideItemViewBackGroundColor()
                if (!moreTextHide) textVideoModel.setMoreTextHide()
                return textVideoModel
            }
            else -> {
                textModel = ItemTextModel(v)
                textModel.setActivity(activity)
                if (isHide) textModel.setShareCommentLikeViewHide()
                if (hideItemViewBackGroundColor)
                    textModel.setHideItemViewBackGroundColor()
                if (!moreTextHide) textModel.setMoreTextHide()
                return textModel
            }
        }

    }

    /**
     * Prepares the parts of a row that every type shares, and must run before the type-specific
     * bind at the end.
     */
    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {

        if (holder.isSetBackGroundColor)
            holder.itemView.setBackgroundColor(holder.ac.resources.getColor(R.color.colorGray1))
        holder.userTopView.initData(holder.ac, item)
        // The adapter's click flag overwrites whatever isClick the item carried, so all items in
        // one adapter behave alike. When the flag is true, both the header and the whole row open
        // TimeDetailActivity with the id turned into a string, so id 42 becomes "42".
        item.isClick = click
        if (item.isClick) {
            holder.userTopView.topRootClick(holder.ac, "${item.id}")
            holder.itemView.setOnClickListener {
                TimeDetailActivity.actionStart(holder.ac, "${item.id}")
            }
        }
        // Visibility is set in both branches so that a reused holder never keeps the previous
        // row's state. The callback passed to initData opens the same detail screen as the row
        // click.
        if (holder.isShowShareCommentLikeView) {
            holder.shareCommentLikeView.visibility = View.VISIBLE
            holder.shareCommentLikeView.initData(holder.ac, item) {
                TimeDetailActivity.actionStart(holder.ac, "${item.id}")

            }
        } else {
            holder.shareCommentLikeView.visibility = View.GONE
        }

        // Calls the stored model field for the holder's type and passes in the holder being bound.
        // The first matching is-check wins, so this order matters if one model class extends
        // another. A holder that matches none of the checks gets no type-specific bind.
        when (holder) {
            is ItemTextModel -> {
                textModel.onBeforeBindViewHolder(item, holder, position)
            }
            is ItemPhotoModel -> {
                photoModel.onBeforeBindViewHolder(item, holder, position)
            }

            is ItemVideoModel -> {
                videoModel.onBeforeBindViewHolder(item, holder, position)
            }

            is ItemCourseModel -> {
                courseModel.onBeforeBindViewHolder(item, holder, position)
            }

            is ItemTextPhotoModel -> {
                textPhotoModel.onBeforeBindViewHolder(item, holder, position)
            }

            is ItemTextVideoModel -> {
                textVideoModel.onBeforeBindViewHolder(item, holder, position)

            }
            is ItemTextCourseModel -> {
                textCourseModel.onBeforeBindViewHolder(item, holder, position)
            }
            is ItemTextPhotoLogModel -> {
                textPhotoLogModel.onBeforeBindViewHolder(item, holder, position)
            }
            else -> {

            }
        }


    }

    /**
     * Gives the layout resource for each view type. getItemViewType only returns the eight
     * constants, so the 0 fallback is never reached through it.
     */
    override fun getItemLayout(viewType: Int): Int {
        return when (viewType) {
            ITEM_TYPE_TEXT -> R.layout.text_model_item
            ITEM_TYPE_PHOTO -> R.layout.photo_model_item
            ITEM_TYPE_TEXTPHOTO -> R.layout.textphoto_model_item
            ITEM_TYPE_VIDEO -> R.layout.video_model_item
            ITEM_TYPE_TEXTVIDEO -> R.layout.textvideo_model_item
            ITEM_TYPE_COURSE -> R.layout.course_model_item
            ITEM_TYPE_TEXTCOURSE -> R.layout.textcourse_model_item
            ITEM_TYPE_TEXLOG -> R.layout.textphotolog_item
            else -> 0
        }

    }
}
