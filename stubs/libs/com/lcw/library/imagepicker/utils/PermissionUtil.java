/*
 * Stand-in for ImagePicker's PermissionUtil (com.lcw.library:imagepicker, not served here): whether
 * the picker may read the device's pictures and videos and take new ones. Called by
 * activity/TimeReleaseActivity.kt before it starts the picker; it asks for the same permissions.
 */
package com.lcw.library.imagepicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    private PermissionUtil() {
    }

    /** From API 33 the media permissions, below it the storage ones; the camera on both. */
    public static boolean checkPermission(Activity activity) {
        String[] needed;
        if (Build.VERSION.SDK_INT >= 33) {
            needed = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            needed = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
