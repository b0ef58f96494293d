/*
 * Shows a dialog explaining why the listed permissions are needed, then resumes or cancels the
 * pending permission request depending on which button is pressed.
 */
package com.beltenor.requestpermission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.beltenor.R;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        // The readable permission names are joined with a full-width colon and inserted into the
        // rationale string resource.
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("：", permissionNames));

        // setCancelable(false) means the dialog closes through one of the two buttons, each of
        // which settles the request via the executor.
        AlertDialog.newBuilder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }

}
