package com.beltenor.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A web page that may ask for files (forms with an <input type="file">, such as the help centre
 * and the brand application). The page's chooser opens the system picker, and the files picked
 * go back to the page; leaving the picker sends the page none.
 */
class UploadFileWebViewActivity : BaseWebViewActivity() {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        private const val REQUEST_CODE_FILE_CHOOSER = 1001

        fun actionStart(ctx: Context, webUrl: String, showText: Boolean, mTitle: String) {
            BaseWebViewActivity.actionStart(ctx, webUrl, "", "", "", "", false, showText, false, mTitle, "", UploadFileWebViewActivity::class.java)
        }
    }

    override fun initView() {
        super.initView()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                webPageTitle = title ?: ""
            }

            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
            ): Boolean {
                // A chooser still waiting for its answer gets none before the new one replaces it.
                this@UploadFileWebViewActivity.filePathCallback?.onReceiveValue(null)
                this@UploadFileWebViewActivity.filePathCallback = filePathCallback
                val intent = fileChooserParams.createIntent()
                if (fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                return try {
                    startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                    true
                } catch (e: ActivityNotFoundException) {
                    // With no picker on the device the WebView answers the page itself (false), so
                    // the callback must not be kept.
                    this@UploadFileWebViewActivity.filePathCallback = null
                    false
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) {
            return
        }
        val callback = filePathCallback ?: return
        filePathCallback = null
        callback.onReceiveValue(pickedUris(resultCode, data))
    }

    /**
     * The files picked: several come in the clip data, one in the data URI; null when the picker
     * was left without a pick.
     */
    private fun pickedUris(resultCode: Int, data: Intent?): Array<Uri>? {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null
        }
        val clipData = data.clipData
        if (clipData != null && clipData.itemCount > 0) {
            return (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }.toTypedArray()
        }
        val uri = data.data ?: return null
        return arrayOf(uri)
    }
}
