/*
 * Opens the membership purchase list from the given context; any scheme parameters are ignored.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.vip.VipIndexActivity;

/**
 * 名称: VipIndexAction
 * 描述: 开通会员列表
 */
public class VipIndexAction extends BaseAction {
    @Override
    public void call(Context context) {
        VipIndexActivity.Companion.actionStart(context);
    }
}
