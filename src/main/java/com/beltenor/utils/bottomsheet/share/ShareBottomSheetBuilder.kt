/*
 * Wraps a BaseBottomSheetBuilder so callers can attach click listeners and titles to views inside
 * the builder's view, then build the dialog. Each setter returns this for chaining, and build
 * picks the dialog constructor according to whether a theme was set.
 */
package com.beltenor.utils.bottomsheet.share

import android.view.View
import android.widget.TextView
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog

class ShareBottomSheetBuilder(val builder: BaseBottomSheetBuilder) {

    fun addViewOnclick(viewId: Int, listener: View.OnClickListener): ShareBottomSheetBuilder {
        val view = builder.view.findViewById<View>(viewId)
        // When no view with this id exists, the listener is skipped without error.
        view?.setOnClickListener(listener)
        return this
    }

    fun setTitleText(viewId: Int, title: String): ShareBottomSheetBuilder {
        val textView = builder.view.findViewById<TextView>(viewId)
        // An empty title hides the view with GONE instead of showing blank text.
        if (title.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = title
        }
        return this
    }

    fun build(): BaseBottomSheetDialog {

        // A theme of 0 selects the constructor without a theme argument.
        return if (builder.theme != 0) {
            BaseBottomSheetDialog(builder, builder.theme)
        } else {
            BaseBottomSheetDialog(builder)
        }
    }
}
