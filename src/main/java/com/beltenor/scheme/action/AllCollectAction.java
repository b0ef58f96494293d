/*
 * Opens the collection list screen by passing the given context to MyCollectListActivity's start
 * helper, ignoring any scheme parameters.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.collect.activity.MyCollectListActivity;

/**
 * 名称: AllCollectAction
 * 描述:我的收藏
 */
public class AllCollectAction extends BaseAction {
    @Override
    public void call(Context context) {
        MyCollectListActivity.Companion.actionStart(context);
    }
}
