/*
 * Opens the tag detail screen with the "id" parameter, which is passed as null when the scheme
 * lacks it.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.tag.TagDetailActivity;

/**
 * 名称: TagDetailAction
 * 描述: 标签详情
 */
public class TagDetailAction extends BaseAction {

    @Override
    public void call(Context context) {
        String id = getParamValue("id");
        TagDetailActivity.Companion.actionStart(context, id);
    }
}
