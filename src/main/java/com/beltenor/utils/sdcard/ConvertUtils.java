package com.beltenor.utils.sdcard;

import java.util.Locale;

/**
 * 单位换算工具类
 */
public class ConvertUtils {

    /**
     * Bytes in the largest fitting unit with two decimals, e.g. 1536 gives "1.50KB" and 0 gives
     * "0.00B".
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        } else if (byteNum < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / (1024 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / (1024L * 1024 * 1024));
        }
    }

    /**
     * Same format as byte2FitMemorySize; used for download sizes and speeds.
     */
    public static String byteToFitMemorySize(long byteNum) {
        return byte2FitMemorySize(byteNum);
    }
}
