package com.beltenor.utils.sp;

import android.content.Context;

/**
 * Holds the application context for the utils package. BaseApplication.onCreate calls init
 * before anything reads it.
 */
public final class Utils {

    private static Context context;

    private Utils() {
    }

    /**
     * Keeps the application context, never an activity, so nothing short-lived is held.
     */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
