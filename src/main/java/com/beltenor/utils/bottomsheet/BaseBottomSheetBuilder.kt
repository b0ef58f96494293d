/*
 * Collects the settings for a bottom sheet dialog, which BaseBottomSheetDialog reads once in its
 * constructor. Each chained setter stores one value and returns the same builder, so calls can be
 * strung together.
 */
package com.beltenor.utils.bottomsheet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

open class BaseBottomSheetBuilder {
    /**
     * Must be set, through setLayoutResource or setContentView, before the dialog is built, or
     * reading this lateinit throws.
     */
    lateinit var view: View
    var theme = 0
    lateinit var context: Context
    var cancelable = false
    var canceledOnTouchOutside = false
    var drawable: Drawable? = null
    /**
     * Only a value above 0 is applied by the dialog; 0 keeps the layout's own height.
     */
    var dialogHeight = 0

    // Chained setters get their own JVM names so they don't clash with the property setters
    @JvmName("setDialogHeight_2")
    fun setDialogHeight(height: Int): BaseBottomSheetBuilder {
        dialogHeight = height
        return this
    }

    /**
     * Needs context to be set first, since inflating reads the lateinit context. Inflating with a
     * null parent means the root's layout params from XML are not applied.
     */
    fun setLayoutResource(layoutResource: Int): BaseBottomSheetBuilder {
        view = LayoutInflater.from(context).inflate(layoutResource, null)
        return this
    }

    fun setContentView(view: View): BaseBottomSheetBuilder {
        this.view = view
        return this
    }

    @JvmName("setTheme_2")
    fun setTheme(theme: Int): BaseBottomSheetBuilder {
        this.theme = theme
        return this
    }

    @JvmName("setContext_2")
    fun setContext(context: Context): BaseBottomSheetBuilder {
        this.context = context
        return this
    }

    @JvmName("setCancelable_2")
    fun setCancelable(cancelable: Boolean): BaseBottomSheetBuilder {
        this.cancelable = cancelable
        return this
    }

    @JvmName("setCanceledOnTouchOutside_2")
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): BaseBottomSheetBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    @JvmName("setDrawable_2")
    fun setDrawable(drawable: Drawable): BaseBottomSheetBuilder {
        this.drawable = drawable
        return this
    }
}
