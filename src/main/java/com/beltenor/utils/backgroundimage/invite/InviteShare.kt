/*
 * Builds and shares the invite picture from a user's share info: setDataAndSuccess creates the
 * drawing object, registers it with the base class, fills it, shows a loading dialog and starts
 * sharing, and onBitmapDestroy later frees its image bitmaps.
 */
package com.beltenor.utils.backgroundimage.invite

import android.app.Activity
import com.beltenor.R
import com.beltenor.bean.UserShareInfoBean
import com.beltenor.utils.backgroundimage.BackgroundCreateImage

class InviteShare(ac: Activity) : BackgroundCreateImage<UserShareInfoBean.Data.Info>(ac) {
    private lateinit var info: UserShareInfoBean.Data.Info
    private var inviteShareDrawBitmap: InviteShareDrawBitmap? = null

    /**
     * Does nothing if setDataAndSuccess never ran, because the drawing object is only created
     * there.
     */
    override fun onBitmapDestroy() {
        inviteShareDrawBitmap?.let {
            imageViewBitmapRecycle(it.shareCover)
            imageViewBitmapRecycle(it.avatar)
            imageViewBitmapRecycle(it.code)
        }
    }

    override fun setDataAndSuccess() {
        info = t as UserShareInfoBean.Data.Info
        inviteShareDrawBitmap = InviteShareDrawBitmap(weakReference.get() as Activity, R.layout.layout_invite_longscreen)
        this.drawLongPicture = inviteShareDrawBitmap
        inviteShareDrawBitmap?.setPhotoContentData(info)
        showLoadingDialog()
        share()
    }
}
