/*
 * Opens the recent-practice screen from the given context without reading any parameters.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.LatestPractiseActivity;

/**
 * 名称: PractiseAction
 * 描述:最近练习
 */
public class PractiseAction extends BaseAction {
    @Override
    public void call(Context context) {
        LatestPractiseActivity.Companion.actionStart(context);
    }
}
