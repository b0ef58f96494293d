/*
 * Shows an item's images in a nine-grid view sized from the screen width, and hides the grid
 * entirely when there are none.
 */
package com.beltenor.viewholder.model

import android.view.View

import com.beltenor.R
import com.beltenor.adapter.MyNineGridImageViewAdapter
import com.beltenor.bean.Item
import com.beltenor.bean.NineGridBean
import com.beltenor.ninegridimage.SameItemNineGridImageView
import com.beltenor.utils.app.AppUtils

class ItemPhotoModel(itemView: View) : ItemBaseModel(itemView) {

    var nineGrid: SameItemNineGridImageView<NineGridBean>

    override fun createViewHolder(v: View): ItemBaseModel {
        return ItemPhotoModel(v)
    }

    override fun onBeforeBindViewHolder(item: Item, holder: ItemBaseModel, position: Int) {
        val realHolder = holder as ItemPhotoModel
        // A new adapter is attached on each bind. Cells are a third of the screen width less
        // AppUtils.dip2px(46f). For a 1080-pixel screen where that call returns 138, gridWidth is
        // 942 and each cell is 314 pixels square.
        if (item.images != null && item.images.size > 0) {
            realHolder.nineGrid.visibility = View.VISIBLE
            val adapter = MyNineGridImageViewAdapter(ac, realHolder.nineGrid)
            realHolder.nineGrid.adapter = adapter
            val gridWidth = AppUtils.getScreenWidth() - AppUtils.dip2px(46f)
            realHolder.nineGrid.setSingleImgSize(gridWidth / 3, gridWidth / 3)
            realHolder.nineGrid.setImagesData(getPhotos(item))
        } else {
            // GONE removes the grid's space, which covers both a null and an empty image list.
            realHolder.nineGrid.visibility = View.GONE
        }
    }

    override val layout: Int
        get() = R.layout.photo_model_item

    init {
        nineGrid = itemView.findViewById<View>(R.id.nineGrid) as SameItemNineGridImageView<NineGridBean>
    }
}
