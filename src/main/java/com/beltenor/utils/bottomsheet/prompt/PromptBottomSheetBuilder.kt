/*
 * Sets up a bottom sheet prompt with an optional title, a list of text lines, and a bottom row
 * holding an optional cancel button and a required confirm button. Its BaseBottomSheetBuilder uses
 * the prompt layout, and each setter changes views found through builder.view, then returns this
 * for chaining. build() creates the dialog from that builder and can attach a dismiss listener.
 * Defaults draw the confirm button in the application's primary color and space the list with a
 * first-top-and-bottom decoration.
 */
package com.beltenor.utils.bottomsheet.prompt

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.adapter.PromptItemAdapter
import com.beltenor.base.BaseApplication
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.setShape
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.sp.Utils
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration

class PromptBottomSheetBuilder(val context: Context = Utils.getContext(),
                               val builder: BaseBottomSheetBuilder = BaseBottomSheetBuilder()
                                       .setContext(context)
                                       .setLayoutResource(R.layout.dialog_bottom_prompt)
                                       .setCancelable(true)
                                       .setCanceledOnTouchOutside(true)
                                       .setTheme(R.style.BottomSheetStyle)) {
    /**
     * The dismiss listener is attached only when one is passed, so build() with no argument adds
     * no dismiss callback.
     */
    fun build(disMissListener: BaseBottomSheetDialog.OnDisMissListener? = null): BaseBottomSheetDialog {
        val baseBottomSheetDialog = if (builder.theme != 0) {
            BaseBottomSheetDialog(builder, builder.theme)
        } else {
            BaseBottomSheetDialog(builder)
        }
        disMissListener?.let {
            baseBottomSheetDialog.setOnDisMissListener(it)
        }
        return baseBottomSheetDialog
    }

    fun setBottom(cancelText: String? = null, goText: String, startColor: Int = BaseApplication.getColorPrimary(),
                  centerColor: Int = BaseApplication.getColorPrimary(),
                  endColor: Int = BaseApplication.getColorPrimary(),
                  listener: View.OnClickListener, cancelListener: View.OnClickListener? = null): PromptBottomSheetBuilder {
        val cancel = builder.view.findViewById<TextView>(R.id.cancel)
        val go = builder.view.findViewById<TextView>(R.id.go)
        // The cancel button is touched only when cancelText is non-empty. With null or "", its
        // visibility, text and listener stay as the layout defines them, and cancelListener is
        // ignored.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.visibility = View.VISIBLE
            cancel.text = cancelText
            // Both shape colors are the same gray resource with a 30f radius, which matches the
            // confirm button's corner rounding.
            cancel.setShape(R.color.colorGray3, R.color.colorGray3, 30f)
            cancelListener?.let {
                cancel.setOnClickListener(it)
            }
        }


        go.text = goText
        go.setGradientShape(startColor, centerColor, endColor, 30f, GradientDrawable.Orientation.TL_BR)
        go.setOnClickListener(listener)
        return this
    }

    /**
     * Calling this again replaces the list with a new PromptItemAdapter and layout manager.
     * Passing null for itemDecoration leaves the list with no decoration.
     */
    fun setRecyclerView(data: List<String>, itemDecoration: RecyclerView.ItemDecoration? = SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(15f), 2f)): PromptBottomSheetBuilder {
        val recyclerView = builder.view.findViewById<RecyclerView>(R.id.promptRecyclerView)
        // Clears every existing decoration first, so repeated calls do not pile up spacing.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = PromptItemAdapter().apply {
            dataSource = data
        }
        return this
    }

    fun setTitle(title: String): PromptBottomSheetBuilder {
        val titleLinearLayout = builder.view.findViewById<LinearLayout>(R.id.titleLinearLayout)
        // The title container is made visible here, so a prompt built without setTitle keeps the
        // layout's own visibility for it.
        titleLinearLayout.visibility = View.VISIBLE
        val titleView = builder.view.findViewById<TextView>(R.id.title)
        titleView.text = title
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): PromptBottomSheetBuilder {
        // Only updates the shared builder that build() later hands to BaseBottomSheetDialog.
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }
}
