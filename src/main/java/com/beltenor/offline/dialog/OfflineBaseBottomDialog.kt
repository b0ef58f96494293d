/*
 * Shows a cancelable bottom sheet built from an inflated layout and hands its content view and
 * three data values to subclasses, calling initView first and then initData. A dismiss of the
 * sheet is forwarded to an optional listener. That listener is read only at dismiss time, so
 * setting it after construction still works. show and hide check the showing state first, so
 * repeated calls do nothing.
 */
package com.beltenor.offline.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.share.ShareBottomSheetBuilder

import java.lang.ref.WeakReference

abstract class OfflineBaseBottomDialog<T, F, D>(
    ac: Activity,
    layoutId: Int,
    theme: Int,
    data: T,
    downloadStorageInfo: F,
    downloadBean: D
) {
    /**
     * Holds the activity weakly. The activity getter casts the referent to a non-null Activity, so
     * that cast throws once the activity has been collected.
     */
    val activityWeakReference = WeakReference<Activity>(ac)
    private val dialog: BaseBottomSheetDialog?
    private var bottomDialogDismissListener: OnBottomDialogDismissListener? = null

    init {
        val ac = activityWeakReference.get() as Activity
        val contentView = LayoutInflater.from(ac).inflate(layoutId, null)
        dialog = ShareBottomSheetBuilder(
            BaseBottomSheetBuilder()
                .setContext(ac)
                .setContentView(contentView)
                .setTheme(theme)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
        ).build()
        // Views are set up before data is bound, so initData can use what initView found.
        initView(contentView)
        initData(data, downloadStorageInfo, downloadBean)

        dialog.setOnDisMissListener(object : BaseBottomSheetDialog.OnDisMissListener {
            override fun onDisMiss() {
                bottomDialogDismissListener?.onDismiss()
            }
        })
    }

    val activity
        get() = activityWeakReference.get() as Activity

    fun setBottomDialogDismissListener(bottomDialogDismissListener: OnBottomDialogDismissListener) {
        this.bottomDialogDismissListener = bottomDialogDismissListener
    }

    abstract fun initView(contentView: View)

    abstract fun initData(data: T, downloadStorageInfo: F, downloadBean: D)

    fun show() {
        // Showing an already visible sheet is skipped.
        if (dialog != null && !dialog.isDialogShowing)
            dialog.show()
    }

    fun hide() {
        if (dialog != null && dialog.isDialogShowing)
            dialog.dismiss()
    }

    /**
     * Reports false when there is no dialog.
     */
    fun isShowing() = dialog?.isDialogShowing ?: false

    interface OnBottomDialogDismissListener {
        fun onDismiss()
    }
}
