/*
 * Opens the like-message screen with the fixed mode string "toOther"; scheme parameters are
 * unused.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.messagecenter.LikeMessageActivity;

/**
 * 名称: VoteAction
 * 描述:点赞
 */
public class VoteAction extends BaseAction {
    @Override
    public void call(Context context) {
        LikeMessageActivity.Companion.actionStart(context, "toOther");
    }
}
