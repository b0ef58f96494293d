/*
 * Shows bottom-sheet share dialogs and sends their content to WeChat through WxShare, or to the
 * system share path through LocalShare. The wx_share button uses scene 0 and the timeline_share
 * button uses scene 1. A single shared instance holds all share state, so each show call
 * overwrites the title, link, image and listener left by the previous caller. A link share runs
 * from showWxShareDialog through setShareData, then on a tap through shareIdClick and
 * setSharePrepare, which get the thumbnail bytes ready before sending. A picture share keeps a
 * file path in shareImg and sends it through sharePictureIdClick.
 */
package com.beltenor.utils.bottomsheet.share

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.utils.StringUtil
import com.beltenor.utils.anim.ShareScaleAnimationUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.WeixinUtil
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.share.LocalShare
import com.beltenor.utils.wx.WxShare
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

/**
 * The constructor is private, so the only instance is SingletonHolder.holder, reached through
 * instance or getInstance.
 */
class WxShareDialog private constructor() {
    private var dialog: BaseBottomSheetDialog? = null
    private var mListener: OnShareClickListener? = null
    /**
     * Thumbnail bytes sent with a link share. They belong to the image at shareImg, or to the app
     * icon when no image URL was given.
     */
    private var shareImgBytes: ByteArray? = null
    private var shareUrl = ""
    private var shareDesc = ""
    private var shareTitle = ""
    /**
     * The URL whose bytes are already in shareImgBytes, while newShareImg is the URL last asked
     * for. In picture mode this field holds a file path instead.
     */
    private var shareImg = ""
    private var newShareImg = ""
    private var shareMsg = ""
    private var mini = false
    private var miniOriginId = ""
    private var miniPath = ""
    private var miniShareTicket = false
    private var miniType = 0
    /**
     * Held weakly so the long-lived singleton does not keep an Activity alive, which means get()
     * may return null.
     */
    private var activityWeakReference: WeakReference<Activity>? = null
    /**
     * Makes shareImgBytes match newShareImg, then calls the listener. For example, a first tap
     * with "a.png" downloads it, and a second tap with "a.png" reuses the cached bytes at once.
     */
    private fun setSharePrepare(context: Context, listener: OnShareImgBytesReadyListener) {
        if (TextUtils.isEmpty(newShareImg)) {
            shareImgBytes = AppUtils.bitmap2Bytes(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_app_icon))
            // Clearing shareImg ensures that any later non-empty URL fails the match below and is
            // downloaded.
            shareImg = ""
            listener.onShareImgBytesReady()
        } else {
            if (newShareImg == shareImg) {
                listener.onShareImgBytesReady()
            } else {
                // shareImg is updated only once the download finishes. If the bitmap comes back
                // recycled, the listener never fires, the loading toast stays up and nothing is
                // shared.
                val img = newShareImg
                AppUtils.showToast("请稍后，正在加载分享配置...")
                AppUtils.loadBitMapFromUrl(img) { bitmap ->
                    if (!bitmap.isRecycled) {
                        AppUtils.hideToast()
                        shareImgBytes = AppUtils.bitmap2Bytes(bitmap)
                        shareImg = img
                        listener.onShareImgBytesReady()
                    }
                }
            }
        }
    }

    /**
     * Saves the image at shareImg to a cache file and shares it to the given scene. The current
     * time in milliseconds serves as both the transaction id and the file name.
     */
    private fun sharePictureIdClick(scene: Int) {
        val trans = System.currentTimeMillis().toString()
        val wxAPIUtil = WeixinUtil.wx_api
        // Unlike shareIdClick, this path does not create a missing API instance. The tap only
        // shows a toast.
        if (wxAPIUtil == null) {
            AppUtils.showToastCenter("请稍后，正在加载微信配置...")
            return
        }
        if (!wxAPIUtil.isWXAppInstalled) {
            AppUtils.showToast("您需要安装微信客户端才能分享")
            return
        }
        val bitmap = BitmapFactory.decodeFile(shareImg)
        val context: Activity? = activityWeakReference?.get()
        val path = AppUtils.cacheTempFile(context, "$trans.jpg", bitmap)
        // Stays empty when caching fails, and is passed on empty.
        var localPath = ""
        if (path != null && path.exists()) {
            localPath = path.absolutePath
        }
        // When the Activity has been collected, nothing is shared and the dialog stays open.
        if (context != null) {
            context.runOnUiThread {
                mListener?.onShareClick(trans)
                WxShare.wechatPictureShareToSceneSession(bitmap, scene, trans, localPath)
                dialog?.dismiss()
            }
        }
    }

    private fun showWxShareDialog(ac: Activity,
                                  title: String, desc: String, url: String, img: String, msg: String,
                                  listener: OnShareClickListener,
                                  layoutId: Int, dynamicTheme: Boolean,
                                  isMini: Boolean, miniOriginId: String, miniPath: String, isMiniWithShareTicket: Boolean, miniType: Int, popupTitle: String): BaseBottomSheetDialog? {
        activityWeakReference = WeakReference(ac)
        setShareData(ac, title, desc, url, img, msg, isMini, miniOriginId, miniPath, isMiniWithShareTicket, miniType)
        // Must be set after setShareData, because setShareData resets mListener to null.
        mListener = listener
        // The reference was created from ac just above, so get() is expected to return it here.
        val context = activityWeakReference!!.get()!!
        var bottomSheetDialog: BottomSheetDialog? = null
        val builder = BaseBottomSheetBuilder()
                .setContext(context)
                .setLayoutResource(layoutId)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTheme(R.style.BottomSheetStyle)
        // The "more" button shares shareMsg as plain text through the system and then closes the
        // dialog.
        dialog = ShareBottomSheetBuilder(builder)
                .addViewOnclick(R.id.wx_share, View.OnClickListener { shareIdClick(0, null) })
                .addViewOnclick(R.id.timeline_share, View.OnClickListener { shareIdClick(1, null) })
                .addViewOnclick(R.id.more_share, View.OnClickListener { LocalShare.shareText(context, shareMsg);dialog?.dismiss() })
                .setTitleText(R.id.textView, popupTitle)
                .build()
        if (dialog != null) {
            bottomSheetDialog = dialog!!.show()
        }
        // dynamicTheme is true only through the overload that passes isVideo. In that case no
        // scale animation is attached.
        if (!dynamicTheme) {
            ShareScaleAnimationUtil.init(bottomSheetDialog, context, true)
        }
        return dialog
    }

    /**
     * Appends os_name=android with the right separator. For example, "page" becomes
     * "page?os_name=android" and "page?id=1" becomes "page?id=1&os_name=android".
     */
    fun appendOsNameToUrl(url: String): String {
        return if (url.contains("?")) {
            "$url&os_name=android"
        } else {
            "$url?os_name=android"
        }
    }

    /**
     * Only records the data. The image download waits until a share tap. webpageUrl is stored as
     * shareMsg, the text that the "more" button shares.
     */
    fun setShareData(activity: Activity,
                     shareTitle: String, shareContent: String, shareUrl: String, shareImgUrl: String, webpageUrl: String, mini: Boolean, mini_origin_id: String, mini_path: String, mini_share_ticket: Boolean, mini_type: Int) {
        this.shareTitle = shareTitle
        shareDesc = shareContent
        this.shareUrl = shareUrl
        newShareImg = shareImgUrl
        shareMsg = webpageUrl
        this.mini = mini
        this.miniOriginId = mini_origin_id
        this.miniPath = mini_path
        this.miniShareTicket = mini_share_ticket
        this.miniType = mini_type
        activityWeakReference = WeakReference(activity)
        mListener = null
    }

    /**
     * Shares the link to the given scene once the thumbnail bytes are ready. When there is no
     * cached download, the send happens later, in the download callback.
     */
    fun shareIdClick(scene: Int, transaction: String?) {
        var wxAPIUtil = WeixinUtil.wx_api
        if (wxAPIUtil == null) {
            AppUtils.showToastCenter("请稍后，正在加载微信配置...")
            // When no API instance exists yet, one is created, registered and stored in
            // WeixinUtil.wx_api, and the share then goes on.
            wxAPIUtil = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WECHAT_APP_ID", true)
            WeixinUtil.wx_api = wxAPIUtil!!
            wxAPIUtil.registerApp("YOUR_WECHAT_APP_ID")
        }
        if (!(wxAPIUtil as IWXAPI).isWXAppInstalled) {
            AppUtils.showToast("您需要安装微信客户端才能分享")
            return
        }
        val listener = object : OnShareImgBytesReadyListener {
            override fun onShareImgBytesReady() {
                // Uses the caller's transaction id if it is non-empty, or the current time in
                // milliseconds otherwise.
                val trans = if (StringUtil.isEmpty(transaction)) {
                    System.currentTimeMillis().toString()
                } else {
                    transaction
                }
                mListener?.onShareClick(trans)
                // Only scene 0 passes the mini-program fields. Scene 1 sends a plain link. Any
                // other scene sends nothing but still closes the dialog.
                if (scene == 0) {
                    WxShare.wechatShareToSceneSession(appendOsNameToUrl(shareUrl), shareTitle, shareDesc, shareImgBytes, scene, trans, mini, miniOriginId, miniPath, miniShareTicket, miniType)
                } else if (scene == 1) {
                    WxShare.wechatShareToSceneSession(appendOsNameToUrl(shareUrl), shareTitle, shareDesc, shareImgBytes, scene, trans)

                }
                dialog?.dismiss()
            }
        }
        // Falls back to the application context, so decoding the icon still works when the
        // Activity is gone.
        val activity = activityWeakReference?.get() ?: BaseApplication.getContext()
        setSharePrepare(activity, listener)

    }

    /**
     * isVideo is passed on as dynamicTheme and channel as the popup title.
     */
    fun showWxShareDialog(ac: Activity,
                          shareTitle: String, shareDesc: String, shareLink: String, shareImage: String, fcText: String,
                          isVideo: Boolean,
                          isMiniProgram: Boolean, miniOriginId: String, miniPath: String, miniShareTicket: Boolean, miniType: Int, channel: String,
                          onShareClickListener: OnShareClickListener): BaseBottomSheetDialog? {
        return showWxShareDialog(ac, shareTitle, shareDesc, shareLink, shareImage, fcText, onShareClickListener, R.layout.view_bottom_sheet_share, isVideo, isMiniProgram, miniOriginId, miniPath, miniShareTicket, miniType, channel)
    }

    /**
     * Sets shareImg directly and skips setShareData, so the previous link data stays in place. The
     * listener may be null.
     */
    fun showWxSharePictureDialog(ac: Activity, img: String, listener: OnShareClickListener?): BaseBottomSheetDialog? {
        activityWeakReference = WeakReference(ac)
        shareImg = img
        mListener = listener
        val context = activityWeakReference!!.get()!!
        val builder = BaseBottomSheetBuilder()
                .setContext(context)
                .setLayoutResource(R.layout.view_picture_view_share)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTheme(R.style.BottomSheetStyle)
        dialog = ShareBottomSheetBuilder(builder)
                .addViewOnclick(R.id.wx_share, View.OnClickListener { sharePictureIdClick(0) })
                .addViewOnclick(R.id.timeline_share, View.OnClickListener { sharePictureIdClick(1) })
                .addViewOnclick(R.id.more_share, View.OnClickListener { LocalShare.shareSingleImageFromNative(context, shareImg);dialog?.dismiss() })
                .build()
        if (dialog != null) {
            dialog!!.show()
        }
        return dialog
    }

    fun showWxShareDialog(ac: Activity,
                          title: String, desc: String, url: String, img: String, msg: String,
                          listener: OnShareClickListener): BaseBottomSheetDialog? {
        return showWxShareDialog(ac, title, desc, url, img, msg, listener, R.layout.view_bottom_sheet_share)
    }

    fun showWxShareDialog(ac: Activity,
                          title: String, desc: String, url: String, img: String, msg: String,
                          listener: OnShareClickListener,
                          layoutId: Int): BaseBottomSheetDialog? {
        // Defaults: animated, not a mini-program, empty mini fields, type 0 and an empty popup
        // title.
        return showWxShareDialog(ac, title, desc, url, img, msg, listener, layoutId, false, false, "", "", false, 0, "")
    }

    /**
     * The object is initialised on first access, which creates the single instance.
     */
    private object SingletonHolder {
        val holder = WxShareDialog()
    }

    interface OnShareClickListener {
        fun onShareClick(trans: String?)
    }

    interface OnShareImgBytesReadyListener {
        fun onShareImgBytesReady()
    }

    companion object {
        val instance: WxShareDialog = SingletonHolder.holder
        /**
         * The val instance already compiles to a JVM getter named getInstance, so this function is
         * renamed to instanceOf to avoid the signature clash.
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }
}
