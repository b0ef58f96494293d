package com.beltenor.utils.update;

import android.text.TextUtils;

import java.io.File;

/**
 * <pre>
 *     desc   : 文件相关工具类
 * </pre>
 */
public class FileUtils {

    /**
     * null for an empty or blank path.
     */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
