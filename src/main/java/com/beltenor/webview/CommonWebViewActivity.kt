package com.beltenor.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.beltenor.R

/**
 * The home banners' web page. The banner's share data fills the header's share button, and a
 * video in the page that goes full screen is shown in frameLayout in place of the header and the
 * web view until it leaves full screen or back is pressed.
 */
class CommonWebViewActivity : BaseWebViewActivity() {
    private lateinit var frameLayout: FrameLayout
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    companion object {
        /**
         * isShowNotice shows the share button; topicId is the banner's id, reported with a share
         * of the page.
         */
        fun actionStart(
            ctx: Context, url: String, shareLink: String, shareTitle: String, shareDec: String, sharePic: String,
            isShowNotice: Boolean, topicId: String
        ) {
            BaseWebViewActivity.actionStart(ctx, url, shareLink, shareTitle, shareDec, sharePic, isShowNotice, true, false, "", topicId, CommonWebViewActivity::class.java)
        }
    }

    override fun initView() {
        super.initView()
        frameLayout = findViewById(R.id.frameLayout)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // The page's own title is what a share falls back to when the banner gives none.
                webPageTitle = title ?: ""
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // Only one video can be full screen; a second request is turned down at once.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                customViewCallback = callback
                frameLayout.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                header.visibility = View.GONE
                webView.visibility = View.GONE
            }

            override fun onHideCustomView() {
                hideCustomView()
            }
        }
    }

    private fun hideCustomView() {
        val view = customView ?: return
        frameLayout.removeView(view)
        customView = null
        header.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_web_view_common_video
    }

    override fun onBackPressed() {
        // Back first leaves full screen, then steps through the page history as usual.
        if (customView != null) {
            hideCustomView()
            return
        }
        super.onBackPressed()
    }
}
