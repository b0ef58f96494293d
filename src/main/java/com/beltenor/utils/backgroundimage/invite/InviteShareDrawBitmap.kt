/*
 * Lays out and fills the invite long picture. initView binds the views and sizes the cover to the
 * screen width. setPhotoContentData sets the texts and has the base class load the cover and
 * avatar from their URLs. It also turns the QR string into a bitmap, which Glide loads into the QR
 * view. The two loads finish separately, so two flags track them, and each completion callback
 * tells dataLoadComplete whether the other load has also finished.
 */
package com.beltenor.utils.backgroundimage.invite

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.bean.UserShareInfoBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.backgroundimage.DrawLongPictureShare
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream

class InviteShareDrawBitmap(context: Context, layoutId: Int) : DrawLongPictureShare(context, layoutId) {
    private lateinit var nestedScrollView: NestedScrollView
    lateinit var shareCover: ImageView
        private set
    private lateinit var nickName: TextView
    lateinit var avatar: CircleImageView
        private set
    private lateinit var count: TextView
    private lateinit var qrCode: ImageView

    /**
     * Read-only access to the QR view, used by InviteShare to recycle its bitmap.
     */
    val code: ImageView
        get() = qrCode

    /**
     * Set when the cover and avatar have loaded; read by the QR callback.
     */
    private var isLoadSuccess = false
    /**
     * Set when the QR image is in its view; read by the cover/avatar callback.
     */
    private var isLoadCode = false
    public override fun initView(view: View) {
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        shareCover = view.findViewById(R.id.share_cover)
        nickName = view.findViewById(R.id.nickName)
        avatar = view.findViewById(R.id.avatar)
        count = view.findViewById(R.id.count)
        qrCode = view.findViewById(R.id.qrCode)
        initShareCoverWidthAndHeight()
    }

    private fun initShareCoverWidthAndHeight() {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val windowManager = weakReference.get()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = windowManager.defaultDisplay.width
        layoutParams.width = width
        // Integer arithmetic, e.g. width 1080 gives 1080 * 454 / 900 = 544 px.
        layoutParams.height = width * 454 / 900
        shareCover.layoutParams = layoutParams
    }

    fun setPhotoContentData(info: UserShareInfoBean.Data.Info) {
        nickName.text = info.nickname
        count.text = info.practise_times
        //设置需要下载处理的图片(所有都加载成功后才会分享保存)
        setShowImageView(shareCover, avatar)
        //设置需要下载处理的图片链接
        setShowImageViewPath(info.share_cover, info.avatar)
        setBackgroundLoadImage(object : OnResourceLoadSuccessListener {
            override fun onResourceLoadSuccess() {
                isLoadSuccess = true
                dataLoadComplete(isLoadCode, nestedScrollView)
            }
        })
        val bitmap = AppUtils.stringToBitmap(info.qrcode)!!
        showQrcode(bitmap)
        // Recycling here is possible because showQrcode has already copied the pixels into PNG
        // bytes, and Glide loads from those bytes rather than from this bitmap.
        bitmap.recycle()
    }

    private fun showQrcode(bitmap: Bitmap) {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect. The byte array gives Glide a
        // source that does not depend on the caller's bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bs = baos.toByteArray()
        Glide.with(BaseApplication.getContext()).load(bs).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                qrCode.setImageBitmap(resource)
                isLoadCode = true
                // Reports completion only if the cover and avatar are done and the QR view's
                // bitmap has not been recycled in the meantime.
                dataLoadComplete(isLoadSuccess && !isRecycle(qrCode), nestedScrollView)
            }
        })
        // Runs as soon as the Glide request starts, before onResourceReady has delivered the QR
        // image.
        layoutDraw()
    }
}
