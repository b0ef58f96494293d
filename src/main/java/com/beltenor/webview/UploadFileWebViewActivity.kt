package com.beltenor.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A web page whose file inputs can pick files: the page's file chooser opens the system picker,
 * and the picked files are handed back to the page.
 */
class UploadFileWebViewActivity : BaseWebViewActivity() {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        private const val FILE_CHOOSER_REQUEST_CODE = 1001

        fun actionStart(ctx: Context, webUrl: String, showText: Boolean, mTitle: String) {
            BaseWebViewActivity.actionStart(ctx, webUrl, "", "", "", "", false, showText, false, mTitle, "", UploadFileWebViewActivity::class.java)
        }
    }

    override fun initView() {
        super.initView()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                // A chooser still open gets no files, so the page can ask again.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                try {
                    startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE)
                } catch (e: ActivityNotFoundException) {
                    filePathCallback = null
                    return false
                }
                return true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // A cancelled pick hands null to the page.
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        }
    }
}
