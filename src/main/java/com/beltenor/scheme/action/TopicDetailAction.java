/*
 * Opens the topic detail screen, forwarding the "id" scheme parameter unchanged, or null when it
 * is absent.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.topic.TopicDetailActivity;

/**
 * 名称: TopicDetailAction
 * 描述:专题详情
 */
public class TopicDetailAction extends BaseAction {

    @Override
    public void call(Context context) {
        String id = getParamValue("id");
        TopicDetailActivity.Companion.actionStart(context, id);
    }
}
