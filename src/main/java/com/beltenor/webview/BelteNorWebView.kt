/*
 * A WebView for the web screens that applies shared settings when it is built. These are
 * JavaScript, DOM storage, no overscroll glow, a white background, an app tag in the user agent
 * and mixed-content compatibility. Both constructors pass through the two-argument one, so init
 * runs once for each instance.
 */
package com.beltenor.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import com.beltenor.R
import com.beltenor.utils.app.AppUtils
import com.github.lzyzsd.jsbridge.BridgeWebView

class BelteNorWebView : BridgeWebView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init(context: Context) {
        val webSetting = settings
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        canGoBack()
        overScrollMode = View.OVER_SCROLL_NEVER
        setBackgroundColor(resources.getColor(R.color.colorWhite))
        // Pages receive the platform user agent followed by " beltenor/" and the app version name.
        webSetting.userAgentString =
            webSetting.userAgentString + " beltenor/" + AppUtils.getVersionName(context)
        // Compatibility mode lets the WebView decide which insecure subresources an HTTPS page may
        // load.
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }
}
