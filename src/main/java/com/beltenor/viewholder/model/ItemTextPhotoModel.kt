/*
 * Binds a feed item made of expandable text and an optional photo grid into a recycled row.
 * onBeforeBindViewHolder casts the holder to this type, fills the text view from the item's
 * content and expand flag, then shows or hides the grid depending on whether the item has images.
 */
package com.beltenor.viewholder.model

import android.view.View

import com.beltenor.R
import com.beltenor.adapter.MyNineGridImageViewAdapter
import com.beltenor.bean.Item
import com.beltenor.bean.NineGridBean
import com.beltenor.ninegridimage.SameItemNineGridImageView
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.textview.ExpandLayoutView

class ItemTextPhotoModel(itemView: View) : ItemBaseModel(itemView) {

    var textMessage: ExpandLayoutView =
        itemView.findViewById(R.id.textMessage)

    var nineGrid: SameItemNineGridImageView<NineGridBean> =
        itemView.findViewById(R.id.nineGrid)

    override fun createViewHolder(v: View): ItemBaseModel {
        return ItemTextPhotoModel(v)
    }

    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        val holdData: ItemTextPhotoModel = holder as ItemTextPhotoModel
        val content: String = item.content
        holdData.textMessage.setText(
            ac,
            content,
            item.expand,
            object : ExpandLayoutView.OnExpandListener {
                override fun expandChange() {
                    // The flag is flipped on the item rather than the view, so the expanded state
                    // comes back when this row is recycled and rebound.
                    item.expand = !item.expand
                }
            },
            isMoreTextHide,
            item.isClick,
            item.id.toString()
        )
        if (item.images != null && item.images.size > 0) {
            holdData.nineGrid.visibility = View.VISIBLE
            val adapter = MyNineGridImageViewAdapter(ac, holdData.nineGrid)
            holdData.nineGrid.adapter = adapter
            // The grid gets the screen width minus 46dp, split into three integer cells. For
            // example, if 46dp is 138px on a 1080px screen, 942 / 3 gives cells of 314px.
            val screenWidth: Int = AppUtils.getScreenWidth() - AppUtils.dip2px(46.0f)
            holdData.nineGrid.setSingleImgSize(screenWidth / 3, screenWidth / 3)
            holdData.nineGrid.setImagesData(getPhotos(item))
        } else {
            // The grid must be hidden explicitly, or a recycled row would still show the previous
            // item's images.
            holdData.nineGrid.visibility = View.GONE
        }
    }

    override val layout: Int get() {
        return R.layout.textphoto_model_item
    }
}
