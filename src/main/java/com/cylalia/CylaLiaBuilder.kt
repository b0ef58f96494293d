/*
 * Collects settings for loading, empty and error displays (tips, colors, sizes, icons, retry text,
 * drawable and listeners, loading view colors) through a chained Builder. Since the constructor is
 * private, build() is the only way to get an instance. It hands the Builder to that constructor,
 * and init copies every field across, so the Builder's defaults are what any unset option ends up
 * holding.
 */
package com.cylalia

import android.graphics.drawable.Drawable
import android.view.View

class CylaLiaBuilder private constructor(builder: Builder) {

    /**
     * These starting values are always overwritten in init. For example, showEmptyRetry starts
     * false here but ends true when the Builder never sets it.
     */
    var loadingTip = ""

    var emptyTip = ""

    var errorTip = ""

    var tipColor = 0

    var tipSize = 0

    var emptyIcon  = 0

    var errorIcon = 0

    var showEmptyRetry  = false

    var showErrorRetry = false

    var emptyRetryText = ""

    var errorRetryText = ""

    var retryColor = 0

    var retrySize = 0

    var retryDrawable: Drawable? = null

    var emptyRetryClickListener: View.OnClickListener? = null

    var errorRetryClickListener: View.OnClickListener? = null

    var loadingViewColor  = 0

    var operatorLoadingViewColor = 0

    /**
     * Strings, numbers and booleans are copied as they stand at build time, so later Builder
     * changes do not reach this object. The Drawable and listeners are the same objects the
     * Builder holds.
     */
    init {

        loadingTip = builder.loadingTip

        emptyTip = builder.emptyTip

        errorTip = builder.errorTip

        tipColor = builder.tipColor

        tipSize = builder.tipSize

        emptyIcon = builder.emptyIcon

        errorIcon = builder.errorIcon

        showEmptyRetry = builder.showEmptyRetry

        showErrorRetry = builder.showErrorRetry

        emptyRetryText = builder.emptyRetryText

        errorRetryText = builder.errorRetryText

        retryColor = builder.retryColor

        retrySize = builder.retrySize

        retryDrawable = builder.retryDrawable

        emptyRetryClickListener = builder.emptyRetryClickListener

        errorRetryClickListener = builder.errorRetryClickListener

        loadingViewColor = builder.loadingViewColor

        operatorLoadingViewColor = builder.operatorLoadingViewColor
    }

    /**
     * Each setter assigns one field and returns this Builder through apply, so calls chain and the
     * last call for a field wins.
     */
    class Builder {

        var loadingTip = ""

        var emptyTip = ""

        var errorTip = ""

        var tipColor = 0

        var tipSize = 0

        var emptyIcon  = 0

        var errorIcon = 0

        /**
         * Retry buttons are shown by default in both the empty and the error state.
         */
        var showEmptyRetry  = true

        var showErrorRetry  = true

        var emptyRetryText = ""

        var errorRetryText = ""

        var retryColor = 0

        var retrySize = 0

        var retryDrawable: Drawable? = null

        var emptyRetryClickListener: View.OnClickListener? = null

        var errorRetryClickListener: View.OnClickListener? = null

        /**
         * Unlike the other colors, which start at 0, this default is a resource id from R.color.
         */
        var loadingViewColor = R.color.color

        // Defaults to the same color as the loading view
        var operatorLoadingViewColor = loadingViewColor

        fun loadingTip(loadingTip: String)= apply { this.loadingTip = loadingTip }

        fun emptyTip(emptyTip: String)= apply { this.emptyTip = emptyTip }

        fun errorTip(errorTip: String)= apply { this.errorTip = errorTip }

        fun tipColor(tipColor: Int)= apply { this.tipColor = tipColor }

        fun tipSize(tipSize: Int)= apply { this.tipSize = tipSize }

        fun emptyIcon(emptyIcon: Int)= apply { this.emptyIcon = emptyIcon }

        fun errorIcon(errorIcon: Int)= apply { this.errorIcon = errorIcon }

        fun showEmptyRetry(showEmptyRetry: Boolean)= apply { this.showEmptyRetry = showEmptyRetry }

        fun showErrorRetry(showErrorRetry: Boolean)= apply { this.showErrorRetry = showErrorRetry }

        fun emptyRetryText(emptyRetryText: String)= apply { this.emptyRetryText = emptyRetryText }

        fun errorRetryText(errorRetryText: String)= apply { this.errorRetryText = errorRetryText }

        fun retryColor(retryColor: Int)= apply { this.retryColor = retryColor }

        fun retrySize(retrySize: Int)= apply { this.retrySize = retrySize }

        fun retryDrawable(retryDrawable: Drawable)= apply { this.retryDrawable = retryDrawable }

        fun emptyRetryClickListener(emptyRetryClickListener: View.OnClickListener)= apply { this.emptyRetryClickListener = emptyRetryClickListener }

        fun errorRetryClickListener(errorRetryClickListener: View.OnClickListener)= apply { this.errorRetryClickListener = errorRetryClickListener }

        /**
         * This does not update operatorLoadingViewColor, which copied the default when the Builder
         * was created, so set both to keep them equal.
         */
        fun loadingViewColor(loadingViewColor: Int)= apply { this.loadingViewColor = loadingViewColor }

        fun operatorLoadingViewColor(operatorLoadingViewColor: Int)= apply { this.operatorLoadingViewColor = operatorLoadingViewColor }

        /**
         * Each call makes a new instance from the current field values.
         */
        fun build(): CylaLiaBuilder {
            return CylaLiaBuilder(this)
        }
    }
}
