package com.norritor

import android.app.Activity

/**
 * Small helpers for the top bar views.
 */
object Util {

    /**
     * The system status bar height in px, or 0 when the platform does not define one.
     */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }
}
