/*
 * Wraps a bottom sheet dialog whose content is a subclass-supplied layout sized to a fixed share
 * of the screen height. The constructor inflates the layout, builds the dialog, then calls
 * initView and initData in that order. Both therefore run during construction, before any subclass
 * property initializers. show and hide only act when the showing state differs, and each dismiss
 * is passed to the listener given to setBottomDialogDismissListener, if one is set.
 */
package com.beltenor.collect.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.share.ShareBottomSheetBuilder

import java.lang.ref.WeakReference

abstract class CollectBaseBottomDialog<T>(ac: Activity, layoutId: Int, theme: Int, bean: T) {
    private var activityWeakReference: WeakReference<Activity>
    private var dialog: BaseBottomSheetDialog? = null
    private var bottomDialogDismissListener: OnBottomDialogDismissListener? = null

    init {
        activityWeakReference = WeakReference(ac)
        // The weak reference is read right after it is created, while the ac parameter still holds
        // the activity.
        val activity = activityWeakReference.get()
        val contentView = LayoutInflater.from(activity)
            .inflate(layoutId, null)
        // For a 1334-pixel screen, the height below comes out as 1334 * 400 / 667 = 800.
        val screenHeight = AppUtils.getScreenHeight()
        // Height scaled from a 400/667 design ratio of the screen
        val dialogHeight = screenHeight * 400 / 667
        val builder = BaseBottomSheetBuilder()
            .setContext(activity as Activity)
            .setContentView(contentView)
            .setTheme(theme)
            .setDialogHeight(dialogHeight)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
        dialog = ShareBottomSheetBuilder(builder).build()
        initView(contentView)
        initData(bean)

        dialog?.setOnDisMissListener(object :BaseBottomSheetDialog.OnDisMissListener{
            override fun onDisMiss() {
                // The listener is read only when the dismiss happens, so setting it after
                // construction still takes effect.
                bottomDialogDismissListener?.let {
                    it.onDismiss()
                }
            }
        })
    }

    internal abstract fun initView(contentView: View)
    internal abstract fun initData(bean: T)

    fun hide() {
        dialog?.let {
            if (it.isDialogShowing) {
                dialog?.dismiss()
            }
        }
    }

    fun isShowing():Boolean{
        // Reports false when no dialog was built.
        return dialog?.isDialogShowing?:false
    }

    fun setBottomDialogDismissListener(bottomDialogDismissListener: OnBottomDialogDismissListener){
        this.bottomDialogDismissListener =bottomDialogDismissListener
    }

    fun show() {
        dialog?.let {
            if (!it.isDialogShowing) {
                dialog?.show()
            }
        }
    }

    interface OnBottomDialogDismissListener{
        fun onDismiss()
    }


}
