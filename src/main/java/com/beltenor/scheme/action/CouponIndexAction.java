/*
 * Opens the coupon screen through its push-specific start helper; no scheme parameters are read.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.userCenter.CouponActivity;

/**
 * 名称: CouponIndexAction
 * 描述:优惠券列表
 */
public class CouponIndexAction extends BaseAction {
    @Override
    public void call(Context context) {
        CouponActivity.Companion.actionStartPush(context);
    }
}
