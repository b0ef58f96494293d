/*
 * Opens the offline success list; the context is cast to Activity, so a non-Activity context
 * throws ClassCastException.
 */
package com.beltenor.scheme.action;

import android.app.Activity;
import android.content.Context;

import com.beltenor.offline.activity.OfflineSuccessListActivity;

/**
 * 名称: OfflineAction
 * 描述:缓存
 */
public class OfflineAction extends BaseAction {
    @Override
    public void call(Context context) {
        OfflineSuccessListActivity.Companion.actionStart((Activity) context);
    }
}
