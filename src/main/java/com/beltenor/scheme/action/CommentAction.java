/*
 * Opens the comment-reply message screen, passing the fixed mode string "toOther"; no scheme
 * parameters are read.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.messagecenter.CommentReplyMessageActivity;

/**
 * 名称: CommentAction
 * 描述:评论
 */
public class CommentAction extends BaseAction {
    @Override
    public void call(Context context) {
        CommentReplyMessageActivity.Companion.actionStart(context, "toOther");
    }
}
