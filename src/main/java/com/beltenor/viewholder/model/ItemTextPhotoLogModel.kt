/*
 * Binds a practice log item: an optional course block with a remark, optional expandable text, and
 * an optional grid of images. Each part is shown only when its data is present and hidden with
 * GONE otherwise, so empty parts take no room. A tap on the course block opens video detail using
 * the item's practise_data. The constructor finds the views and styles the course block once per
 * holder.
 */
package com.beltenor.viewholder.model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.MyNineGridImageViewAdapter
import com.beltenor.bean.Item
import com.beltenor.bean.NineGridBean
import com.beltenor.ninegridimage.SameItemNineGridImageView
import com.beltenor.utils.StringUtil
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.textview.ExpandLayoutView

/**
 * Open, so subclasses can reuse these views and this bind logic.
 */
open class ItemTextPhotoLogModel(itemView: View) :ItemBaseModel(itemView){

    private lateinit  var courseDescRoot: ConstraintLayout//课程信息
    lateinit  var remark: TextView
    lateinit  var expandLayout: ExpandLayoutView
    lateinit  var nineGrid: SameItemNineGridImageView<NineGridBean>

    init {
        courseDescRoot = itemView!!.findViewById<ConstraintLayout>(R.id.courseDescRoot)
        remark = itemView!!.findViewById<TextView>(R.id.remark)
        expandLayout = itemView!!.findViewById<ExpandLayoutView>(R.id.expand_layout)
        nineGrid = itemView!!.findViewById<SameItemNineGridImageView<NineGridBean>>(R.id.nineGrid)

        expandLayout.setExpandLinkGravity(Gravity.START or Gravity.LEFT)
        // The gradient background is applied once here, not on each bind, because it is the same
        // for every item.
        courseDescRoot.setGradientShape(Color.parseColor("#ebedee"),
                Color.parseColor("#ebedee"), Color.parseColor("#fdfbfb"),
                2f, GradientDrawable.Orientation.LEFT_RIGHT)
    }

    override val layout: Int
        get() =  R.layout.textphotolog_item

    override fun createViewHolder(v: View): ItemBaseModel {
        return ItemTextPhotoLogModel(v)
    }

    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        holder as ItemTextPhotoLogModel

        val  remark = item!!.remark
        // An empty remark hides the whole course block, which also makes its click handler
        // unreachable for that item.
        if (StringUtil.isEmpty(remark)) {
            holder.courseDescRoot.visibility = View.GONE
        } else {
            holder.courseDescRoot.visibility = View.VISIBLE
            holder.remark.text = remark
        }
        if (StringUtil.isEmpty(item.content)) {
            holder.expandLayout.visibility = View.GONE
        } else {
            holder.expandLayout.visibility = View.VISIBLE
            val expandLayout = holder.expandLayout
            // As in the plain text row, the expand state is kept on the item, and the listener
            // toggles it.
            expandLayout.setText(ac, item.content, item.expand,
                    object: ExpandLayoutView.OnExpandListener {
                        override fun expandChange() {
                            item.expand = !item.expand

                        }
                    }, isMoreTextHide, item.isClick,
                    item.id.toString() + "")
        }
        //nineGrid
        val images = item.images
        if (images != null && images.size > 0) {
            holder.nineGrid.visibility = View.VISIBLE
            // A new adapter is attached on each bind, so the grid never reuses an adapter tied to
            // an earlier item.
            val adapter = MyNineGridImageViewAdapter(ac, holder.nineGrid)
            holder.nineGrid.setAdapter(adapter) 
            // Cell width is one third of the screen width less 46dp; for example, a 1080 px screen
            // at density 3 gives 1080 - 138 = 942, so each cell is 314 px square.
            val gridWidth = AppUtils.getScreenWidth() - AppUtils.dip2px(46f)

            holder.nineGrid.setSingleImgSize(gridWidth / 3,gridWidth / 3) 
            holder.nineGrid.setImagesData(getPhotos(item))
        } else {
            holder.nineGrid.visibility = View.GONE
        }
        //视频相关
        holder.courseDescRoot.setOnClickListener {
            val practise_data = item.practise_data
            // A sub-video is checked first and opens with both its series id and video id.
            // Otherwise a plain video opens with its video id alone, and if neither flag is set
            // the tap does nothing.
            if (practise_data.is_sub_video) {
                ExoVideoDetailActivity.actionStart(ac, item.practise_data.series_id, item.practise_data.video_id)
            } else if (practise_data.is_video) {
                ExoVideoDetailActivity.actionStart(ac, item.practise_data.video_id)
            }
        }
    }

}
