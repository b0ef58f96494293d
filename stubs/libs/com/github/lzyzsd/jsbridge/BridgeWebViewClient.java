// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): the WebViewClient that
// carries the bridge. Replaces com.github.lzyzsd.jsbridge.BridgeWebViewClient: it takes the bridge's
// yy:// urls (messages from the page) instead of loading them, and installs the page side of the bridge
// (window.WebViewJavascriptBridge) when a page has loaded. Subclasses call super in both methods.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.SCHEME)) {
            webView.handleMessages(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.pageReady();
    }
}
