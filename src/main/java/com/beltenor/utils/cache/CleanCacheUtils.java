/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize adds up
 * both folders through the recursive getFolderSize and formats the byte total with ConvertUtils;
 * clearAllCache walks the same two folders with deleteContents, which removes their contents but
 * leaves the folders themselves in place.
 */
package com.beltenor.utils.cache;

import android.content.Context;

import com.beltenor.utils.sdcard.ConvertUtils;

import java.io.File;

/**
 * 缓存工具类：计算与清除应用缓存
 */
public class CleanCacheUtils {

    /**
     * Size of the internal and external cache folders together, formatted, e.g. "1.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and then only the
        // internal cache is counted.
        if (externalCacheDir != null) {
            size += getFolderSize(externalCacheDir);
        }
        return ConvertUtils.byte2FitMemorySize(size);
    }

    /**
     * Deletes everything inside the internal and external cache folders; the folders stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            deleteContents(externalCacheDir);
        }
    }

    /**
     * A file counts its length and a folder counts the sum of its children; a missing path, or a
     * folder whose listing fails, adds 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // Children go first because File.delete fails on a directory that is not empty.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
