@file:JvmName("SoftInputKt")

package com.beltenor.collect.view

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the soft keyboard of the activity's focused view (or of its window when nothing has
 * focus).
 */
fun hideInput(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = activity.currentFocus ?: activity.window.decorView
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideInputOf")
fun Activity.hideInput() {
    hideInput(this)
}

/**
 * Focuses the field and shows the soft keyboard for it.
 */
fun showInput(ed: EditText, activity: Activity) {
    ed.requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showInputOf")
fun EditText.showInput(activity: Activity) {
    showInput(this, activity)
}
