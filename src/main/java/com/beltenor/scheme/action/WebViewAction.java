/*
 * Opens the in-app web view on the "url" parameter, passing null when the scheme has no url.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.webview.NativeWebViewActivity;

/**
 * 名称: WebViewAction
 * 描述: 打开webview链接
 */
public class WebViewAction extends BaseAction {
    @Override
    public void call(Context context) {
        NativeWebViewActivity.Companion.actionStart(context, getParamValue("url"));
    }
}
