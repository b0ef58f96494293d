package com.beltenor.utils.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.beltenor.utils.sp.Utils;

import java.io.File;

/**
 * <pre>
 *     desc   : 意图相关工具类
 * </pre>
 */
public class IntentUtils {

    /**
     * Same authority as WxShare uses for its file URIs.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.beltenor.fileprovider";

    /**
     * Intent that opens the system installer for the APK file. From Android N on the file goes
     * out as a FileProvider URI with read permission. It starts a new task, so any context can
     * start it.
     */
    public static Intent getInstallAppIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(Utils.getContext(), FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
