/*
 * A base class, generic over its payload type T, drives sharing a rendered picture to WeChat.
 * showWxSharePictureDialog stores the payload and shows a bottom sheet. A tap on either button
 * goes through shareIdClick, which makes sure the WeChat API exists, sets the scene and calls the
 * setDataAndSuccess hook; startShare reaches the same hook directly. share registers a listener on
 * drawLongPicture; when that listener receives a bitmap, it caches the bitmap as a JPEG and sends
 * it to WeChat on the UI thread. Dismissing the loading dialog cancels the pending call and the
 * capture.
 */
package com.beltenor.utils.backgroundimage

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.WeixinUtil
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.share.ShareBottomSheetBuilder
import com.beltenor.utils.dialog.LoadingDialog
import com.beltenor.utils.wx.WxShare
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import okhttp3.ResponseBody
import retrofit2.Call

open class BackgroundCreateImage<T> {

    /**
     * Held weakly so that this object does not keep the Activity alive; get() can return null once
     * the Activity is gone.
     */
    var weakReference: WeakReference<Activity>
    /**
     * Payload from showWxSharePictureDialog or startShare, stored before setDataAndSuccess runs.
     */
    var t: T? = null
    private var dialog :BaseBottomSheetDialog? = null
    var loadingDialog: LoadingDialog? = null
    var call: Call<ResponseBody>? = null
    /**
     * Used as the cached file's base name and passed to WxShare; if it is still empty when a
     * bitmap arrives, the current time in milliseconds is used, e.g. 1234 gives "1234.jpg".
     */
    private var transaction: String = ""
    /**
     * Value handed to WeChat: 0 sends to a chat session, 1 to the timeline; it starts at 0.
     */
    private var scene = 0
    var drawLongPicture: DrawLongPictureShare? = null
    /**
     * Layout for the bottom sheet; the one-argument constructor sets 0.
     */
    private val layoutId: Int

    constructor(ac: Activity) {
        weakReference = WeakReference(ac)
        transaction = ""
        layoutId = 0
    }

    constructor(ac: Activity, layoutId: Int) {
        weakReference = WeakReference(ac)
        transaction = ""
        this.layoutId = layoutId
    }

    private fun shareIdClick(id: Int) {
        // The WeChat API is created and registered on first use and stored in the shared
        // WeixinUtil.wx_api, so later calls reuse it.
        var wxApi: IWXAPI? = WeixinUtil.wx_api
        if (null == wxApi) {
            AppUtils.showToastCenter("请稍后，正在加载微信配置...")
            WeixinUtil.wx_api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WX_APP_ID", true)
            wxApi = WeixinUtil.wx_api
            wxApi.registerApp("YOUR_WX_APP_ID")
        }
        // Returns before the scene or the hook is touched, and the sheet stays open.
        if (!wxApi.isWXAppInstalled) {
            AppUtils.showToast("您需要安装微信客户端才能分享")
            return
        }
        // 0: chat session, 1: timeline
        when (id) {
            R.id.wx_share -> {
                scene = 0
            }
            R.id.timeline_share -> {
                scene = 1
            }
        }
        // The hook runs with the scene already set, and the sheet is dismissed only afterwards; an
        // id other than the two buttons keeps the previous scene.
        setDataAndSuccess()
        if (null != dialog) {
            dialog!!.dismiss()
        }
    }

    /**
     * Only detaches the bitmap from the view, and only for a BitmapDrawable whose bitmap is not
     * yet recycled; it does not recycle the bitmap.
     */
    fun imageViewBitmapRecycle(img: ImageView?) {
        if (img != null) {
            val drawable = img.drawable
            if (drawable != null && drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    img.setImageBitmap(null)
                }
            }
        }
    }

    /**
     * Only registers the listener, so it must be called before
     * DrawLongPictureShare.dataLoadComplete triggers the capture; without drawLongPicture it does
     * nothing.
     */
    fun share() {
        if (drawLongPicture == null) {
            return
        }

        drawLongPicture?.setOnDataLoadSuccessListener(object : DrawLongPictureShare.OnDataLoadSuccessListener {

            // Called on the worker thread started by dataLoadComplete, so the file is written off
            // the UI thread. If no file results, filePath stays empty and the bitmap is still
            // shared.
            override fun onDataLoadSuccess(bitmap: Bitmap) {
                if (StringUtil.isEmpty(transaction)) {
                    transaction = System.currentTimeMillis().toString()
                }
                val file = AppUtils.cacheTempFile(weakReference.get(), "$transaction.jpg", bitmap)
                var filePath = ""
                if (file != null && file.exists()) {
                    filePath = file.absolutePath
                }
                // If the Activity is gone, nothing is shared and the loading dialog is left open.
                weakReference.get()?.runOnUiThread {
                    WxShare.wechatPictureShareToSceneSession(bitmap, scene, transaction, filePath)
                    loadingDialog?.dismiss()
                    onBitmapDestroy()
                }
            }
        })
    }

    /**
     * Nothing is shown if the Activity is gone or finishing; otherwise a new LoadingDialog
     * replaces the field.
     */
    fun showLoadingDialog() {
        val activity = weakReference.get() ?: return
        if (activity.isFinishing) {
            return
        }
        loadingDialog = LoadingDialog(activity)
        // On dismissal, the pending call is cancelled and drawLongPicture is flagged so that
        // dataLoadComplete no longer captures; then the subclass may free its bitmaps.
        loadingDialog?.setOnDialogDismissListener {
            if (call != null) {
                call?.cancel()
            }
            if (drawLongPicture != null) {
                drawLongPicture?.setCancel(true)
            }
            onBitmapDestroy()
        }
        loadingDialog?.show()
    }

    /**
     * The weak Activity is cast with as, so this must be called while the Activity is still alive;
     * each button routes to shareIdClick with its own id.
     */
    fun showWxSharePictureDialog(t: T) {
        this.t = t
        val activity = weakReference.get()
        val builder: BaseBottomSheetBuilder = BaseBottomSheetBuilder()
                .setContext(activity as Activity)
                .setLayoutResource(layoutId)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
        dialog = ShareBottomSheetBuilder(builder)
                .addViewOnclick(R.id.wx_share) { v -> shareIdClick(R.id.wx_share) }
                .addViewOnclick(R.id.timeline_share) { v -> shareIdClick(R.id.timeline_share) }
                .build()
        dialog?.show()
    }

    /**
     * Subclass hook for freeing bitmaps; it runs after a share and on each loading-dialog
     * dismissal.
     */
    open fun onBitmapDestroy() {}

    /**
     * Follows the same path as a button tap but skips the sheet and the WeChat checks; the caller
     * supplies the scene (0 or 1) and the transaction.
     */
    fun startShare(t :T, scene:Int,transaction:String){
        this.t = t
        this.transaction = transaction
        this.scene = scene
        setDataAndSuccess()
    }

    /**
     * Subclass hook that runs once t and scene are set; the base does nothing.
     */
    open fun setDataAndSuccess() {}
}
