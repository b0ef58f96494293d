/*
 * Shows a prompt bottom sheet with one content row and two buttons, and reports the user's choice
 * through ClickListener.
 */
package com.beltenor.utils

import android.content.Context
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.bottomsheet.prompt.PromptBottomSheetBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog

class JumpUtil {

    companion object {

        fun showDialog(context: Context, content: String, title: String, cancelText: String, goText: String, listener: ClickListener?) {
            // The button lambdas read this variable, and they run only after show() has returned
            // and its result has been assigned here.
            var d: BottomSheetDialog? = null

            val dataSource: ArrayList<String> = arrayListOf(content)

            // A button answers once; only a dismissal without one (back, outside) counts as cancel.
            var answered = false
            // Example: tapping cancel sets answered before dismiss, so if dismissing fires this
            // listener it does nothing and cancel runs once; pressing back leaves answered false,
            // so cancel runs here.
            val disMissListener = object : BaseBottomSheetDialog.OnDisMissListener {
                override fun onDisMiss() {
                    if (!answered) listener?.cancel()
                }

            }

            d = PromptBottomSheetBuilder(context)
                    .setTitle(title)
                    .setBottom(cancelText, goText, listener = {
                        answered = true
                        d?.dismiss()
                        listener?.go()
                    }, cancelListener = {
                        answered = true
                        d?.dismiss()
                        listener?.cancel()
                    })
                    .setRecyclerView(dataSource)
                    .build(disMissListener)
                    .show()
        }

    }

    /**
     * When a listener is passed, it hears either cancel or go for each dialog; with null, the
     * dialog still shows but reports nothing.
     */
    interface ClickListener {
        fun cancel()

        fun go()
    }
}
