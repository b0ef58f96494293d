/*
 * Opens the invite-code screen from the given context; any scheme parameters are ignored.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.userCenter.InviteCodeActivity;

/**
 * 名称: InviteCodeAction
 * 描述:邀请码
 */
public class InviteCodeAction extends BaseAction {
    @Override
    public void call(Context context) {
        InviteCodeActivity.Companion.actionStart(context);
    }
}
