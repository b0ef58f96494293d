package com.norritor

import android.content.Context
import android.util.AttributeSet

/**
 * The top bar under the name its layouts and screens use. Everything it offers, including the
 * right add view with its four-argument setRightAddViewAndClickListener, is TopBarView's; the same
 * TopBarView attributes configure it.
 */
open class TopBarWithAddView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TopBarView(context, attrs)
