package com.beltenor.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper with static accessors. BaseApplication creates it once with
 * new SPUtils("beltenor", context), which opens /data/data/&lt;package&gt;/shared_prefs/beltenor.xml;
 * every static call goes to that file.
 */
public class SPUtils {

    private static SharedPreferences sp;

    public SPUtils(String spName, Context context) {
        sp = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Writes are applied asynchronously; a read right after sees the new value at once.
     */
    public static void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A key that was never written reads as "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * A key that was never written reads as -1.
     */
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
