// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): a WebView with a two-way
// JavaScript <-> native bridge. Replaces com.github.lzyzsd.jsbridge.BridgeWebView; only the calls the app
// makes (registerHandler, callHandler).
// The page side, installed by BridgeWebViewClient.onPageFinished, is window.WebViewJavascriptBridge with
// callHandler(name, data, callback) and registerHandler(name, function (data, respond) {...}), announced by
// the document event "WebViewJavascriptBridgeReady". Messages are JSON objects
//   {"handlerName", "data", "callbackId"}  (a call)   or   {"responseId", "responseData"}  (an answer);
// the page sends an array of them by loading yy://message/<encodeURIComponent(JSON array)> in a hidden
// iframe (BridgeWebViewClient takes that url), native sends one by running
// WebViewJavascriptBridge._handleMessageFromNative(<JSON>) in the page. Calls made before the first page
// has loaded wait for it. Handlers and callbacks run on the main thread.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    private static final String MESSAGE_URL = "yy://message/";
    private static final String TAG = "JsBridge";

    private static final String PAGE_SIDE = "(function () {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var handlers = {}, callbacks = {}, uid = 0, queue = [], scheduled = false;\n"
            + "  function flush() {\n"
            + "    scheduled = false;\n"
            + "    if (!queue.length) { return; }\n"
            + "    var frame = document.createElement('iframe');\n"
            + "    frame.style.display = 'none';\n"
            + "    frame.src = '" + MESSAGE_URL + "' + encodeURIComponent(JSON.stringify(queue));\n"
            + "    queue = [];\n"
            + "    document.documentElement.appendChild(frame);\n"
            + "    setTimeout(function () { if (frame.parentNode) { frame.parentNode.removeChild(frame); } }, 100);\n"
            + "  }\n"
            + "  function send(message) {\n"
            + "    queue.push(message);\n"
            + "    if (!scheduled) { scheduled = true; setTimeout(flush, 0); }\n"
            + "  }\n"
            + "  function callHandler(name, data, callback) {\n"
            + "    if (typeof data === 'function') { callback = data; data = null; }\n"
            + "    var message = { handlerName: name, data: data };\n"
            + "    if (callback) {\n"
            + "      var id = 'js_cb_' + (++uid) + '_' + new Date().getTime();\n"
            + "      callbacks[id] = callback;\n"
            + "      message.callbackId = id;\n"
            + "    }\n"
            + "    send(message);\n"
            + "  }\n"
            + "  function registerHandler(name, handler) { handlers[name] = handler; }\n"
            + "  function _handleMessageFromNative(message) {\n"
            + "    if (typeof message === 'string') { message = JSON.parse(message); }\n"
            + "    if (message.responseId) {\n"
            + "      var callback = callbacks[message.responseId];\n"
            + "      if (callback) { delete callbacks[message.responseId]; callback(message.responseData); }\n"
            + "      return;\n"
            + "    }\n"
            + "    var respond = function () {};\n"
            + "    if (message.callbackId) {\n"
            + "      respond = function (data) { send({ responseId: message.callbackId, responseData: data }); };\n"
            + "    }\n"
            + "    var handler = handlers[message.handlerName];\n"
            + "    if (handler) { handler(message.data, respond); }\n"
            + "  }\n"
            + "  var bridge = window.WebViewJavascriptBridge = {\n"
            + "    callHandler: callHandler, registerHandler: registerHandler,\n"
            + "    _handleMessageFromNative: _handleMessageFromNative\n"
            + "  };\n"
            + "  var event = document.createEvent('Events');\n"
            + "  event.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  event.bridge = bridge;\n"
            + "  document.dispatchEvent(event);\n"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uid;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** A handler the page calls by name; a later one with the same name replaces it. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler with data; callback gets the page's answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        onMain(() -> {
            try {
                JSONObject message = new JSONObject();
                message.put("handlerName", handlerName);
                message.put("data", data == null ? JSONObject.NULL : data);
                if (callback != null) {
                    String id = "java_cb_" + (++uid) + "_" + System.currentTimeMillis();
                    callbacks.put(id, callback);
                    message.put("callbackId", id);
                }
                send(message);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Installs the page side of the bridge and sends the calls that waited for the page. */
    void pageReady() {
        evaluateJavascript(PAGE_SIDE, null);
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                dispatchToPage(message);
            }
        }
    }

    /** A yy://message/ url from the page: runs the calls and answers in it. */
    void handleMessages(String url) {
        if (!url.startsWith(MESSAGE_URL)) {
            Log.w(TAG, "unknown bridge url " + url);
            return;
        }
        JSONArray messages;
        try {
            messages = new JSONArray(Uri.decode(url.substring(MESSAGE_URL.length())));
        } catch (JSONException e) {
            Log.w(TAG, "bad bridge message " + url, e);
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null) {
                continue;
            }
            String responseId = text(message, "responseId");
            if (responseId != null) {
                CallBackFunction callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.onCallBack(text(message, "responseData"));
                }
                continue;
            }
            String callbackId = text(message, "callbackId");
            CallBackFunction respond = callbackId == null ? data -> { } : data -> onMain(() -> {
                try {
                    JSONObject answer = new JSONObject();
                    answer.put("responseId", callbackId);
                    answer.put("responseData", data == null ? JSONObject.NULL : data);
                    send(answer);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
            String name = text(message, "handlerName");
            BridgeHandler handler = name == null ? null : handlers.get(name);
            if (handler == null) {
                Log.w(TAG, "no handler registered for " + name);
                continue;
            }
            handler.handler(text(message, "data"), respond);
        }
    }

    private void send(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchToPage(message);
        }
    }

    private void dispatchToPage(JSONObject message) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");", null);
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** A value as text: strings as they are, objects and arrays as JSON, null when absent. */
    private static String text(JSONObject o, String key) {
        Object v = o.opt(key);
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        return v.toString();
    }
}
