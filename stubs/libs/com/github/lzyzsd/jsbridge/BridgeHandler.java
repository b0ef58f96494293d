// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): a native handler the page's
// JavaScript calls by name (BridgeWebView.registerHandler). Replaces com.github.lzyzsd.jsbridge.BridgeHandler.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** data: what the page sent (JSON as text, or null); function: answers the page's callback. */
    void handler(String data, CallBackFunction function);
}
