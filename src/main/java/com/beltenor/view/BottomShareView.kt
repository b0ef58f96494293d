/*
 * A bottom bar of five share actions. A click is only recorded and reported; the work runs later,
 * when the host calls setClick. onClick stores the clicked id in viewId and forwards it to the
 * listener. setClick then screenshots a ScrollView and, on a worker thread, either saves it to the
 * album or caches it as a JPEG. Back on the UI thread, share branches on the stored id: a toast,
 * WeChat chat or timeline sharing, TimeReleaseActivity, or local sharing. Calls must therefore
 * come in the order click, then setClick.
 */
package com.beltenor.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.TimeReleaseActivity
import com.beltenor.base.BaseApplication
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.ImageSaveUtil
import com.beltenor.utils.app.ScreenShotUtil
import com.beltenor.utils.app.WeixinUtil
import com.beltenor.utils.share.LocalShare
import com.beltenor.utils.wx.WxShare
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class BottomShareView : ConstraintLayout, View.OnClickListener {
    /**
     * Holds the id of the last clicked action. It is 0 before any click, which matches no branch
     * in share, so a setClick at that point only caches the file.
     */
    private var viewId = 0

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_share, this)
        // Each of the five action views sends its click to this view's onClick.
        findViewById<TextView>(R.id.wxShare).setOnClickListener(this)
        findViewById<TextView>(R.id.timelineShare).setOnClickListener(this)
        findViewById<TextView>(R.id.timeShare).setOnClickListener(this)
        findViewById<TextView>(R.id.savePicture).setOnClickListener(this)
        findViewById<TextView>(R.id.moreShare).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        viewId = view.id
        val listener = listener
        listener?.onViewClick(viewId)
    }

    /**
     * Reads viewId, so it must run after a click, for example from the OnViewClickListener
     * callback. transaction names the cached file (transaction + ".jpg") and is passed on to every
     * WeChat share.
     */
    fun setClick(
        activity: Activity,
        scroll_view: ScrollView,
        transaction: String //普通分享
    ) {
        // The screenshot is drawn on the main thread, which owns the views. Writing the file
        // happens off it, and toasts and sharing are posted back with runOnUiThread.
        val bitmap = ScreenShotUtil.getScrollViewScreenBitmap(scroll_view)
        //获取父view截图
        Thread {
            // Stays empty when the picture goes to the album or when caching yields no existing
            // file. In that case TimeReleaseActivity and local sharing receive "" as the path.
            var savePath = ""
            if (viewId == R.id.savePicture) {
                //保存本地相册
                val saveUtil = ImageSaveUtil()
                saveUtil.saveAlbum(activity, bitmap, Bitmap.CompressFormat.JPEG, 100, true)
            } else {
                //分享保存本地
                val file = AppUtils.cacheTempFile(
                    activity,
                    "$transaction.jpg",
                    bitmap
                )
                if (file != null && file.exists()) {
                    savePath = file.absolutePath
                }
            }
            activity.runOnUiThread {
                // If the screenshot returned null, a toast is shown instead of calling share.
                if (bitmap == null) {
                    AppUtils.showToast("请稍后，正在加载分享配置...")
                } else {
                    share(activity, bitmap, savePath, transaction)
                }
            }
        }.start()
    }

    private fun share(
        activity: Activity,
        bitmap: Bitmap,
        savePath: String,
        transaction: String //普通分享
    ) {
        when (viewId) {
            R.id.savePicture -> AppUtils.showToast("图片保存成功")
            R.id.timelineShare -> share(bitmap, 1, savePath, transaction) //朋友圈分享
            R.id.wxShare -> share(
                bitmap,
                0,
                savePath,
                transaction
            ) //微信分享 0=聊天界面  1=朋友圈

            // Passes 4 and an empty string together with the cached path. The return leaves share
            // at once.
            R.id.timeShare -> {
                run {
                    TimeReleaseActivity.actionStart(activity, 4, "", savePath)
                    return
                }
            }
            R.id.moreShare -> {
                //本地分享
                LocalShare.shareSingleImageFromNative(activity, savePath)
                return
            }
        }
    }

    /**
     * Makes sure WeixinUtil.wx_api holds an API instance, creating and registering one with the
     * application context if it is missing. Later calls reuse that cached instance. Sharing stops
     * with a toast when the WeChat app is not installed.
     */
    private fun share(bitmap: Bitmap, type: Int, imgPath: String, context: String) {
        var api = WeixinUtil.wx_api
        if (api == null) {
            AppUtils.showToastCenter("请稍后，正在加载微信配置...")
            api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WECHAT_APP_ID", true)
            api.registerApp("YOUR_WECHAT_APP_ID")
            WeixinUtil.wx_api = api
        }
        // Reads back through WeixinUtil, so the same instance is used whether it was just created
        // or already cached.
        val wxInstall = WeixinUtil.wx_api.isWXAppInstalled
        if (!wxInstall) {
            AppUtils.showToast("您需要安装微信客户端才能分享")
            return
        }
        WxShare.wechatPictureShareToSceneSession(bitmap, type, context, imgPath)
    }

    private var listener: OnViewClickListener? = null

    fun interface OnViewClickListener {
        fun onViewClick(viewId: Int)
    }

    fun setOnViewClickListener(listener: OnViewClickListener) {
        this.listener = listener
    }
}
