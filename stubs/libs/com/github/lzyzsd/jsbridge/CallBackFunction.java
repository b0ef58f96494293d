// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): an answer across the bridge,
// native to page (given to a BridgeHandler) or page to native (given to BridgeWebView.callHandler).
// Replaces com.github.lzyzsd.jsbridge.CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
