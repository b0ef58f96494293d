/*
 * Shows a web page inside a bridge-enabled WebView that is set up from intent extras, and lets the
 * user share that page. actionStart writes the extras and initViews reads them back, then builds
 * the header, its share button and the back handling. MyWebViewClient switches the screen between
 * content and error states, and it hands in-app links to SchemeUtils. The share button opens
 * WxShareDialog with fallback title, description and URL. The dialog's callback stores a
 * transaction id, and onShareEvent reports the share only when an incoming event carries that same
 * id.
 */
package com.beltenor.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.event.ShareEvent
import com.beltenor.scheme.SchemeUtils
import com.beltenor.utils.StringUtil
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.ShareReportUtil
import com.beltenor.utils.bottomsheet.share.WxShareDialog
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

open class BaseWebViewActivity : StatusManagerBaseActivity() {
    lateinit var header: TopBarWithAddView
    lateinit var share: ImageView
    lateinit var webView: BelteNorWebView

    var showText = false
    /**
     * Empty share fields are not errors: the getShare* methods below fall back to the page URL or
     * title when these are null or empty.
     */
    var mShareUrl: String? = ""
    var mShareDesc: String? = ""
    var mShareTitle: String? = ""
    var shareImg: String? = ""
    private var isScale = false
    private var showShare = false
    private var webUrl: String? = ""
    var isShowLoading = false
    /**
     * The mini* and popup_title values are never changed in this class; they are only forwarded
     * unchanged to the share dialog.
     */
    var mini = false
    var mini_origin_id: String? = ""
    var mini_path: String? = ""
    var mini_share_ticket = false
    var mini_type = 0
    var popup_title: String? = ""
    var title: String? = ""
    /**
     * Last fallback for the share title, used when no non-empty share title came in the intent.
     */
    var webPageTitle: String? = ""
    private var bannerId: String? = ""
    var module: String? = ""
    var stringData: String? = ""
    /**
     * Set by the share dialog's callback and compared in onShareEvent, so that only the share
     * started from this screen gets reported.
     */
    var transaction: String? = ""

    private fun appendOsNameToUrl(originalUrl: String): String {
        return if (originalUrl.contains("?")) {
            "$originalUrl&os_name=android"
        } else {
            "$originalUrl?os_name=android"
        }
    }

    override fun initViews() {
        super.initViews()
        val intent = intent
        if (intent != null) {
            // Each string extra falls back to "" when it is absent, so the later emptiness checks
            // never see null.
            webUrl = intent.getStringExtra(INTENT_SHARE_WEB_URL) ?: ""
            mShareUrl = intent.getStringExtra(INTENT_SHARE_URL) ?: ""
            mShareTitle = intent.getStringExtra(INTENT_SHARE_TITLE) ?: ""
            mShareDesc = intent.getStringExtra(INTENT_SHARE_DESC) ?: ""
            shareImg = intent.getStringExtra(INTENT_SHARE_IMG) ?: ""
            showShare = intent.getBooleanExtra(INTENT_SHARE_SHOW, false)
            showText = intent.getBooleanExtra(INTENT_TEXT_SHOW, true)
            isScale = intent.getBooleanExtra(INTENT_SCALE, false)
            title = intent.getStringExtra(INTENT_TITLE) ?: ""
            bannerId = intent.getStringExtra(INTENT_BANNER_ID) ?: ""
            // Returning here leaves webView and header unassigned, which is why initView,
            // onBackPressed and onDestroy check isInitialized first.
            if (StringUtil.isEmpty(webUrl)) {
                return
            }
            webView = findViewById(R.id.webView)
            header = findViewById(R.id.header)
            initTopHeaderView()
            // Makes refresh show the loading view and makes onPageFinished swap it for the content
            // view.
            isShowLoading = true
            if (!showShare) {
                share.visibility = View.GONE
            }
            if (isScale) {
                webView.setInitialScale(120)
            }
            if (showText && !TextUtils.isEmpty(title)) {
                header.updateTitleText(title ?: "")
            }
            // MyWebViewClient passes webView to its superclass constructor, so it can only be
            // created after webView is assigned.
            webView.webViewClient = MyWebViewClient()
            header.setOnBackClickListener(object : TopBarView.OnBackClickListener {
                override fun onBackClick() {
                    // Steps back through the page history before it closes the screen, the same as
                    // the system back button in onBackPressed.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        finish()
                    }
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Subclasses use webView in initView, and it is left unassigned for an empty web URL.
        if (::webView.isInitialized) super.initView(savedInstanceState)
    }

    private inner class MyWebViewClient : BridgeWebViewClient(webView) {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (isShowLoading) {
                showContentView()
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            showErrorView()
        }

        /**
         * Returning true stops the WebView from loading an inner link and opens the matching
         * in-app screen instead; every other URL goes to the bridge client's own handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (SchemeUtils.getInstance().isInnerLink(url)) {
                SchemeUtils.getInstance().jumpToInnerLink(this@BaseWebViewActivity, url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    private fun initTopHeaderView() {
        val inflater = LayoutInflater.from(this)
        val addView = inflater.inflate(R.layout.view_webview_add_right, null)
        share = addView.findViewById(R.id.share)
        // R.id.share is used as the view id in addView and also as the key that ties the click
        // listener to that view.
        val rightViewIds = arrayListOf(R.id.share)
        val viewClickListenerSparseArray = SparseArray<TopBarView.OnViewClickListener>()
        viewClickListenerSparseArray.put(R.id.share, object : TopBarView.OnViewClickListener {
            override fun onViewClick() {
                val instance = WxShareDialog.getInstance()
                // The last text argument is the description, then a fixed Chinese prompt, then the
                // share URL with os_name added by the dialog's own helper.
                instance.showWxShareDialog(
                    this@BaseWebViewActivity,
                    getShareTitle(),
                    getShareDesc(),
                    getShareUrl(),
                    shareImg ?: "",
                    getShareDesc() + "，点击链接查看详情" + instance.appendOsNameToUrl(getShareUrl()),
                    false,
                    mini,
                    mini_origin_id ?: "",
                    mini_path ?: "",
                    mini_share_ticket,
                    mini_type,
                    popup_title ?: "",
                    object : WxShareDialog.OnShareClickListener {
                        override fun onShareClick(transaction: String?) {
                            this@BaseWebViewActivity.transaction = transaction ?: ""
                        }
                    }
                )
            }
        })
        header.setRightAddViewAndClickListener(addView, rightViewIds, viewClickListenerSparseArray, true)
    }

    /**
     * getShareUrl, getShareTitle and getShareDesc chain their fallbacks. With no share extras and
     * webPageTitle "News", the title is "News", the description is also "News", and the URL is
     * webUrl.
     */
    private fun getShareUrl(): String {
        return if (mShareUrl.isNullOrEmpty()) {
            webUrl ?: ""
        } else {
            mShareUrl ?: ""
        }
    }

    private fun getShareTitle(): String {
        return if (mShareTitle.isNullOrEmpty()) {
            webPageTitle ?: ""
        } else {
            mShareTitle ?: ""
        }
    }

    private fun getShareDesc(): String {
        return if (mShareDesc.isNullOrEmpty()) {
            getShareTitle()
        } else {
            mShareDesc ?: ""
        }
    }

    override fun refresh() {
        // The url is never empty after this step, because the helper always adds the os_name
        // parameter.
        val url = appendOsNameToUrl(webUrl ?: "")
        if (url.isEmpty()) {
            return
        }
        if (isShowLoading) {
            showLoadingView()
        }
        webView.loadUrl(url)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_web_view
    }

    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * The view is stopped, cleared and removed from its parent before destroy, so nothing still
     * attached to the window refers to a destroyed WebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!::webView.isInitialized) {
            return
        }
        webView.stopLoading()
        webView.clearCache(true)
        webView.clearHistory()
        webView.parent.let {
            (it as ViewGroup).removeView(webView)
        }
        webView.destroy()
    }

    /**
     * These keys are shared by actionStart, which writes them, and initViews, which reads them, so
     * the two must stay in step.
     */
    companion object {
        const val INTENT_SHARE_WEB_URL = "web_url"
        const val INTENT_SHARE_URL = "share_url"
        const val INTENT_SHARE_TITLE = "share_title"
        const val INTENT_SHARE_DESC = "share_desc"
        const val INTENT_SHARE_IMG = "share_img"
        const val INTENT_SHARE_SHOW = "show_share"
        const val INTENT_TEXT_SHOW = "show_text"
        const val INTENT_SCALE = "isScale"
        const val INTENT_TITLE = "title"
        const val INTENT_BANNER_ID = "banner_id"

        /**
         * The clazz parameter lets a subclass start itself with the same set of extras.
         */
        fun actionStart(
            ctx: Context, webUrl: String, shareUrl: String, shareTitle: String, shareDesc: String, shareImg: String,
            showShare: Boolean, showText: Boolean, isScale: Boolean, mTitle: String, bannerId: String, clazz: Class<out BaseWebViewActivity>
        ) {
            val intent = Intent(ctx, clazz)
            intent.putExtra(INTENT_SHARE_WEB_URL, webUrl)
            intent.putExtra(INTENT_SHARE_URL, shareUrl)
            intent.putExtra(INTENT_SHARE_TITLE, shareTitle)
            intent.putExtra(INTENT_SHARE_DESC, shareDesc)
            intent.putExtra(INTENT_SHARE_IMG, shareImg)
            intent.putExtra(INTENT_SHARE_SHOW, showShare)
            intent.putExtra(INTENT_TEXT_SHOW, showText)
            intent.putExtra(INTENT_SCALE, isScale)
            intent.putExtra(INTENT_TITLE, mTitle)
            intent.putExtra(INTENT_BANNER_ID, bannerId)
            ctx.startActivity(intent)
        }
    }

    /**
     * Runs on the main thread. A module report is sent when module is non-empty, and a
     * "common-banner" report with {"id": bannerId} is sent when bannerId is non-empty; either one,
     * both or neither may be sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event: ShareEvent) {
        if(event.transaction == transaction){
            if(!StringUtil.isEmpty(module)){
                ShareReportUtil.shareReport(module, stringData)
            }
            if(!StringUtil.isEmpty(bannerId)){
                ShareReportUtil.shareReport("common-banner", AppUtils.mapToJson(object : HashMap<String, String>() {
                    init {
                        put("id", bannerId ?: "")
                    }
                }))
            }
        }
    }
}
