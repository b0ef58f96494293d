/*
 * An eagerly created singleton that remembers the current activity through a WeakReference, so
 * this record never keeps that activity from being garbage collected.
 */
package com.beltenor.base.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前的Activity
 */

public class ActivityManager {

    public Activity getCurrentActivity() {
        // Returns null when setCurrentActivity was never called, was passed null, or the activity
        // has since been collected.
        return sCurrentActivityWeakRef != null ? sCurrentActivityWeakRef.get() : null;
    }


    private WeakReference<Activity> sCurrentActivityWeakRef;
    private static ActivityManager sInstance = new ActivityManager();

    public static ActivityManager getInstance() {
        return sInstance;
    }

    private ActivityManager() {

    }

    public void setCurrentActivity(Activity currentActivity) {
        sCurrentActivityWeakRef = new WeakReference<>(currentActivity);
    }

}
