/*
 * Application-wide activity callback that resets each new activity's font scale to the default,
 * counts activities that have started but not stopped, and records the resumed activity in
 * ActivityManager. A single instance is created eagerly and shared through newInstance().
 */
package com.beltenor.base;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.beltenor.base.util.ActivityManager;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Goes up on start and down on stop, so it counts the activities that are started. For
     * example, A starts (1), B starts (2), A stops (1); zero means none is started.
     */
    private int refCount = 0;

    private static ActivityLifecycleListener instance = new ActivityLifecycleListener();

    private ActivityLifecycleListener(){}

    // 禁止字体缩放
    private void getResources(Activity activity) {
        Resources resources = activity.getResources();
        if (resources.getConfiguration().fontScale != 1) { // 非默认值
            // A new configuration reset by setToDefaults has fontScale 1, so text ignores the
            // system font size. The other fields of the resources' configuration are replaced
            // along with it.
            Configuration configuration = new Configuration();
            configuration.setToDefaults();// 设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static ActivityLifecycleListener newInstance() {
        return instance;
    }

    public int getRefCount() {
        return refCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        getResources(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        refCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        refCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
