/*
 * Builds a shareable long picture for one feed Item. The base class supplies the item as t, and
 * setDataAndSuccess wraps it in a FeedShareDrawBitmap over layout_longscreen and fills in the
 * photos and text. It then fetches the share info for the item's id, and a reply with code 200
 * fills the drawing's bottom block. onBitmapDestroy later frees the image bitmaps the drawing
 * exposes.
 */
package com.beltenor.utils.backgroundimage.feed

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.bean.BaseBean
import com.beltenor.bean.Item
import com.beltenor.bean.SnapBean
import com.beltenor.utils.backgroundimage.BackgroundCreateImage
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback

class FeedShare(ac: Activity, layoutId: Int) : BackgroundCreateImage<Item>(ac,layoutId) {
    private var feedShareDrawBitmap: FeedShareDrawBitmap? = null
    private lateinit var item:Item

    /**
     * Walks only the rows the RecyclerView currently has attached (childCount), not every adapter
     * item, and frees the bitmap in each row's R.id.image view; a null list does nothing.
     */
    private fun recyclerViewBitmapRecycle(recyclerView: RecyclerView?){
        if(recyclerView!=null){
            val childCount = recyclerView.childCount
            for(index in 0 until childCount){
                val view = recyclerView.getChildAt(index)
                imageViewBitmapRecycle(view.findViewById(R.id.image))
            }
        }
    }

    override fun onBitmapDestroy() {
        // Does nothing until setDataAndSuccess has created the drawing.
        feedShareDrawBitmap?.run {
            recyclerViewBitmapRecycle(recyclerView)
            imageViewBitmapRecycle(avatar)
            imageViewBitmapRecycle(code)
        }
    }

    private fun toQueryInfo(feedShareDrawBitmap:FeedShareDrawBitmap?){
        showLoadingDialog()
        val factory = BelteNorFactory.getInstance().generateService()
        // The id goes into the path as text, so item must already be set, which setDataAndSuccess
        // does before calling this; the request is kept in the base class's call field.
        call = factory.snapShare("${item.id}")
        call?.enqueue(object : CommonResponseCallback<SnapBean>(SnapBean::class.java){
            override fun onAlways(baseBean: BaseBean?) {

            }

            override fun onDone(baseBean: BaseBean) {
                val snapBean = baseBean as SnapBean
                // Only code 200 hands the data to the drawing, which starts the avatar and QR
                // loads; any other code is shown as a message and the bottom block stays unfilled.
                if(snapBean.code == 200){
                    feedShareDrawBitmap?.let {
                        it.setBottomInfo(item,snapBean.data)
                    }
                }else{
                    showMsg(snapBean)
                }
            }
        })
    }

    override fun setDataAndSuccess() {
        item = t as Item
        feedShareDrawBitmap = FeedShareDrawBitmap(weakReference.get() as Activity, R.layout.layout_longscreen)
        // The base class's drawLongPicture is pointed at this drawing before share() runs.
        drawLongPicture = feedShareDrawBitmap
        feedShareDrawBitmap?.setPhotoContentData(item)
        toQueryInfo(feedShareDrawBitmap)
        // share() runs straight after enqueue and does not wait for the snap reply.
        share()
    }
}
