/*
 * Wraps a Material BottomSheetDialog built from a BaseBottomSheetBuilder. The constructor applies
 * the content view, the cancel flags, an optional background and an optional height to the
 * design_bottom_sheet container. It also makes a sheet swiped to hidden dismiss the dialog. show,
 * dismiss, the dismiss listener and isDialogShowing all forward to that one dialog.
 */
package com.beltenor.utils.bottomsheet

import android.view.View
import com.beltenor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BaseBottomSheetDialog @JvmOverloads constructor(val builder: BaseBottomSheetBuilder, theme: Int = 0) {
    private val bottomSheetDialog: BottomSheetDialog?

    init {
        // The theme comes from the constructor argument, not builder.theme; 0 selects the
        // default-theme constructor.
        bottomSheetDialog = if (theme == 0) BottomSheetDialog(builder.context) else BottomSheetDialog(builder.context, theme)
        bottomSheetDialog.setContentView(builder.view)
        bottomSheetDialog.setCancelable(builder.cancelable)
        bottomSheetDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        // Looks up the container view that BottomSheetDialog wraps around the content, so the
        // background and height apply to the sheet itself.
        val view = bottomSheetDialog.delegate?.findViewById<View>(R.id.design_bottom_sheet)
        if (builder.drawable != null && view != null) {
            view.background = builder.drawable
        }
        val b = BottomSheetBehavior.from(view!!)
        // The height is replaced only for positive values, e.g. 800 sets the container to 800 px
        // and 0 leaves it unchanged.
        if (builder.dialogHeight > 0) {
            val params = view?.layoutParams
            params?.height = builder.dialogHeight
            view?.layoutParams = params
        }
        b.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog?.dismiss()
                    // Resets the behavior after dismissing so that it is not left hidden if this
                    // same dialog is shown again.
                    b.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    fun setOnDisMissListener(disMissListener: OnDisMissListener) {
        // Replaces any earlier dismiss listener. It fires on every dismissal, including the one
        // triggered by swiping the sheet hidden.
        bottomSheetDialog?.setOnDismissListener { disMissListener.onDisMiss() }
    }

    fun show(): BottomSheetDialog? {
        bottomSheetDialog?.show()
        return bottomSheetDialog
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    val isDialogShowing: Boolean
        get() = bottomSheetDialog?.isShowing ?: false

    interface OnDisMissListener {
        fun onDisMiss()
    }
}
