/*
 * Opens the search screen; call needs an Activity context because the context is cast before the
 * screen starts.
 */
package com.beltenor.scheme.action;

import android.app.Activity;
import android.content.Context;

import com.beltenor.videofilter.activity.NewSearchActivity;

/**
 * 名称: SearchAction
 * 描述:搜索
 */
public class SearchAction extends BaseAction {
    @Override
    public void call(Context context) {
        NewSearchActivity.Companion.actionStart((Activity) context);
    }
}
