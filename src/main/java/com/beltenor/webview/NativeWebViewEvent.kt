package com.beltenor.webview

/**
 * A page's webEventBusDispatch message, passed on through EventBus to every open native web
 * page screen, which hands data to its page as nativeEventBusDispatch.
 */
class NativeWebViewEvent(val data: String)
