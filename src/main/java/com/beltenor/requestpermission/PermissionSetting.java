/*
 * Tells the user that the listed permissions keep being refused and offers to open the system
 * permission settings through the SettingService from AndPermission. Both buttons also dismiss the
 * dialog held by PermissionNotificationSingleton, so the two dialogs close together.
 */
package com.beltenor.requestpermission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.beltenor.R;
import com.beltenor.permission.PermissionNotificationSingleton;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

public class PermissionSetting {

    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }

    public void showSetting(List<String> permissions){
        List<String> permissionNames = Permission.transformText(mContext, permissions);
        // The message is built the same way as in the rationale dialog: permission names joined by
        // a full-width colon inside a string resource.
        String message = mContext.getString(R.string.message_permission_always_failed, TextUtils.join("：", permissionNames));
        // Created before the dialog so that both button callbacks share this instance; execute
        // leads to the settings screen and cancel abandons it.
        final SettingService settingService = AndPermission.permissionSetting(mContext);
        AlertDialog.newBuilder(mContext)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.execute();
                        PermissionNotificationSingleton.getInstance().dismissPermissionNotificationDialog();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                        PermissionNotificationSingleton.getInstance().dismissPermissionNotificationDialog();
                    }
                })
                .show();
    }
}
