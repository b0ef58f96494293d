/*
 * Wraps status bar changes for one weakly held activity and delegates them to the StatusBarUtil
 * library. The light and dark methods first make the bar translucent and then switch the icon
 * style. setStatusBarCharacterColor switches the style and then picks one of two bar colors. That
 * choice depends on reflection probes for MIUI and Meizu window APIs. Every public method needs
 * the activity to still be alive.
 */
package com.norritor

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import com.jaeger.library.StatusBarUtil
import java.lang.ref.WeakReference

class TopBarStatusBarManager(activity: Activity) {

    /**
     * Every public method dereferences this with !!, so a call after the activity has been garbage
     * collected throws NullPointerException.
     */
    private var weakReference: WeakReference<Activity>? = null

    init {
        weakReference = WeakReference(activity)
    }

    /**
     * 检测是否为魅族设备（通过反射访问 meizuFlags）
     */
    private fun setMeiZuStatusBarDarkIcon(activity: Activity, dark: Boolean): Boolean {
        // Returns true only if both named fields exist on WindowManager.LayoutParams and the flag
        // value can be read and written back. Any reflection failure lands in the empty catch and
        // leaves false.
        var result = false
        try {
            val lp = activity.window.attributes
            val darkFlag =
                WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags =
                WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            meizuFlags.setInt(lp, meizuFlags.getInt(lp))
            activity.window.attributes = lp
            result = true
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * 检测是否为小米设备（通过反射查找 MIUI 的 setExtraFlags）
     */
    private fun setMiUiStatusBarDarkIcon(activity: Activity, dark: Boolean): Boolean {
        // Returns true only when the MIUI LayoutParams class, its dark-mode field and the window's
        // setExtraFlags(int, int) method are all found. The looked-up values are discarded, so
        // nothing on the window changes.
        var result = false
        val clazz = activity.window.javaClass
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            field.getInt(layoutParams)
            clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
            result = true
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 判断设备
     */
    fun isMiUiOrMeiZu(): Boolean {
        val activity = weakReference!!.get()!!
        // The infix or on Booleans does not short-circuit, so both probes always run.
        return setMiUiStatusBarDarkIcon(activity,
                false) or setMeiZuStatusBarDarkIcon(activity,
                false)
    }

    fun setDarkMode() {
        val activity = weakReference!!.get()!!
        StatusBarUtil.setTranslucentForImageView(activity, 0, null)
        StatusBarUtil.setDarkMode(activity)
    }

    fun setLightMode() {
        val activity = weakReference!!.get()!!
        StatusBarUtil.setTranslucentForImageView(activity, 0, null)
        StatusBarUtil.setLightMode(activity)
    }

    fun setStatusBarCharacterColor(isLightMode: Boolean, color1: Int, color2: Int) {
        val activity = weakReference!!.get()!!
        if (isLightMode) {
            StatusBarUtil.setLightMode(activity)
        } else {
            StatusBarUtil.setDarkMode(activity)
        }

        // The or here also evaluates the vendor probes on API 23 and newer. color1 is used on API
        // 23 or newer, or when a vendor probe succeeds. An API 21 device without those MIUI or
        // Meizu APIs gets color2.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) or isMiUiOrMeiZu()) {
            StatusBarUtil.setColor(activity,
                    color1,
                    0)
        } else {
            StatusBarUtil.setColor(activity,
                    color2,
                    0)
        }
    }
}
