/*
 * Keeps one lazily created instance that owns a single PermissionNotificationView at a time. A
 * create call builds a fresh view with a title and description and returns the instance, so show
 * can be chained right after it. Show attaches the held view to its activity's content frame, and
 * dismiss detaches it and drops the reference. Call create before show, because show does nothing
 * when no view is held. After a dismiss, a new create is needed before anything appears again.
 */
package com.beltenor.permission;

import android.content.Context;

/**
 * Holds at most one notification view. Creating again first removes and releases the earlier view,
 * then holds the new one.
 */
public class PermissionNotificationSingleton {
    /**
     * Title used by the two-argument create overload when the caller gives none.
     */
    private static final String TITLE_DEFAULT = "设备权限使用说明";
    /**
     * Null until a create call, and set back to null by dismiss.
     */
    private PermissionNotificationView permissionNotificationView = null;

    private PermissionNotificationSingleton(){

    }

    /**
     * The JVM initializes this nested class only on the first getInstance call, so the instance is
     * built lazily and exactly once.
     */
    private static class SingletonHolder{
        private static final PermissionNotificationSingleton instance = new PermissionNotificationSingleton();

        static PermissionNotificationSingleton getSingleton(){
            return instance;
        }
    }

    public static PermissionNotificationSingleton getInstance(){
        return SingletonHolder.getSingleton();
    }

    public PermissionNotificationSingleton createPermissionNotificationDialog(Context context, String permissionDesc) {
        return createPermissionNotificationDialog(context, TITLE_DEFAULT, permissionDesc);
    }

    public PermissionNotificationSingleton createPermissionNotificationDialog(Context context, String title, String permissionDesc) {
        // Detaches any earlier view first. Overwriting the field alone would leave the old card on
        // screen with no reference left to remove it.
        dismissPermissionNotificationDialog();
        permissionNotificationView = new PermissionNotificationView(context);
        permissionNotificationView.setPermissionTitleAndDesc(title, permissionDesc);
        return this;
    }

    /**
     * Does nothing if create was never called or dismiss already ran.
     */
    public void showPermissionNotificationDialog() {
        if(permissionNotificationView != null){
            permissionNotificationView.addToRootView();
        }
    }

    /**
     * Clearing the field after removal makes a second dismiss a no-op.
     */
    public void dismissPermissionNotificationDialog(){
        if(permissionNotificationView != null){
            permissionNotificationView.removeFromRootView();
            permissionNotificationView = null;
        }
    }
}
