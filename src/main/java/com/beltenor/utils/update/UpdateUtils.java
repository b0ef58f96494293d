package com.beltenor.utils.update;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * <pre>
 *     desc   : 更新相关工具类
 * </pre>
 */
public class UpdateUtils {

    /**
     * 安装应用
     *
     * @param context  上下文
     * @param filePath 文件路径
     */
    public static void installApp(Context context, String filePath) {
        // A path that FileUtils cannot turn into an existing file ends in the same silent return
        // as the File overload.
        installApp(context, FileUtils.getFileByPath(filePath));
    }

    /**
     * 安装应用
     *
     * @param context 上下文
     * @param file    文件
     */
    public static void installApp(Context context, File file) {
        // A missing file is a silent no-op: no activity is started and the caller gets no signal.
        if (!FileUtils.isFileExists(file)) return;
        context.startActivity(IntentUtils.getInstallAppIntent(file));
    }

    /**
     * 安装应用
     *
     * @param activity    activity
     * @param filePath    文件路径
     * @param requestCode 请求值
     */
    public static void installApp(Activity activity, String filePath, int requestCode) {
        installApp(activity, FileUtils.getFileByPath(filePath), requestCode);
    }

    /**
     * 安装应用
     *
     * @param activity    activity
     * @param file        文件
     * @param requestCode 请求值
     */
    public static void installApp(Activity activity, File file, int requestCode) {
        // Same silent return for a missing file, so no result will arrive for requestCode.
        if (!FileUtils.isFileExists(file)) return;
        activity.startActivityForResult(IntentUtils.getInstallAppIntent(file), requestCode);
    }

}
