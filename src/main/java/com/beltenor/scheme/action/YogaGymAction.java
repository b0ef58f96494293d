/*
 * Opens the brand detail screen for the "id" parameter, but only after the location permission
 * group is granted. The request is made on the top activity from ActivityCollector, not on the
 * passed context, and its result arrives later through the two callbacks. On denial, the settings
 * prompt appears only if the denial is permanent; an ordinary denial does nothing.
 */
package com.beltenor.scheme.action;

import android.content.Context;

import com.beltenor.activity.yogagym.BrandDetailActivity;
import com.beltenor.base.util.ActivityCollector;
import com.beltenor.requestpermission.DefaultRationale;
import com.beltenor.requestpermission.PermissionSetting;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * 名称: YogaGymAction
 * 描述: 附近门店
 */
public class YogaGymAction extends BaseAction {
    private DefaultRationale mRationale;
    /**
     * Rebuilt on each call for the current top activity, so the denial callback can send the user
     * to system settings.
     */
    private PermissionSetting mSetting;
    @Override
    public void call(Context context) {
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(ActivityCollector.getTopActivity());
        AndPermission.with(ActivityCollector.getTopActivity())
                .permission(Permission.Group.LOCATION)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The "id" parameter is read when the grant arrives, not when call runs,
                        // so the parameter map must still be set at that point.
                        BrandDetailActivity.Companion.actionStart(context,getParamValue("id"));
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(ActivityCollector.getTopActivity(), permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    }
                })
                .start();
    }
}
