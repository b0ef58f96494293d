/*
 * Detects MIUI or Meizu builds by probing, through reflection, for vendor-only window fields and
 * methods. Neither helper changes the status bar: the MIUI probe only looks things up, and the
 * Meizu probe writes back the value it read. A helper returns true only when every lookup
 * succeeds, and any exception makes it return false.
 */
package com.beltenor.utils.app;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 类描述：判断是否为小米或魅族系统
 **/
public class StatusBarSystemUtil {

    public static boolean isMIUIOrMeizu(@NonNull Activity activity) {
        boolean isDark = false;
        // 两种判断都会执行
        isDark |= setMIUIStatusBarDarkIcon(activity, false);
        isDark |= setMeizuStatusBarDarkIcon(activity, false);
        return isDark;
    }

    /**
     * 通过反射判断是否为小米系统
     */
    private static boolean setMIUIStatusBarDarkIcon(@NonNull Activity activity, boolean darkmode) {
        boolean result = false;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {

            // On other builds this class does not exist, and the resulting ClassNotFoundException
            // makes the probe return false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Class<?>[] type = {int.class, int.class};
            // result becomes true only when the class, the field and this setExtraFlags(int, int)
            // method all resolve.
            Method extraFlagField = clazz.getMethod("setExtraFlags", type);
            result = true;
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * 通过反射判断是否为魅族系统
     */
    private static boolean setMeizuStatusBarDarkIcon(@NonNull Activity activity, boolean darkmode) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp =  activity.getWindow().getAttributes();
            // getDeclaredField throws NoSuchFieldException when either vendor field is missing,
            // which makes the probe return false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // The same flags value that was read is written back and the attributes are
            // re-applied, so the window is left as it was.
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {

        }

        return result;
    }
}
