/*
 * Lifecycle and back-press hooks that an activity forwards; onBackPressed returns true to consume
 * the press.
 */
package com.beltenor.activity.time

import android.content.res.Configuration

interface OnActivityCallBack {
    fun onBackPressed(): Boolean
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onConfigurationChanged(newConfig: Configuration)
}
