/*
 * Shows a search bar with an edit field, a clear icon and a cancel button, and reports actions to
 * one OnEditSearchListener. Pressing the keyboard search key with non-empty trimmed text reports a
 * search and remembers the keyword in cacheText. Cancel then uses that cached keyword to decide
 * whether to report an empty search or only ask the listener to hide the keyboard. Typing shows
 * the clear icon, and also shows cancel unless hideCancel was called. setTextViewText switches the
 * bar to a plain text label in place of the edit field.
 */
package com.beltenor.collect.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.utils.setShape

class CollectSearchView : ConstraintLayout {

    interface OnEditSearchListener {
        fun onEditSearch(keywordText: String)

        fun onCancelHideInput(ed: EditText)

        fun onClearShowInput(ed: EditText)

        fun onTextViewClick(keywordText: String)
    }

    private val searchRoot: ConstraintLayout
    private val textView: TextView
    private val edit: EditText
    private val clear: ImageView
    private val cancel: TextView

    /**
     * This is set only by hideCancel, and once set it stops typing from making the cancel button
     * visible.
     */
    private var isHideCancel: Boolean = false

    /**
     * This holds the last keyword that was sent as a search, and cancel clears it.
     */
    private var cacheText: String = ""

    private var listener: OnEditSearchListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_collect_search, this)
        searchRoot = findViewById(R.id.searchRoot)
        textView = findViewById(R.id.textView)
        edit = findViewById(R.id.edit)
        clear = findViewById(R.id.clear)
        cancel = findViewById(R.id.cancel)

        setShape(searchRoot, R.color.colorGray11, R.color.colorGray11, 30f)

        edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keywordText: String = getSearchText()
                // Blank or space-only input is ignored, so no search is reported and nothing is
                // cached.
                if (keywordText.length > 0) {
                    listener?.onEditSearch(keywordText)
                    cacheText = keywordText
                    // The view's context is cast to Activity here, so the view must be hosted
                    // directly in an Activity.
                    hideInput(context as Activity)
                }
            }

            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            false
        }

        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The text is trimmed first, so space-only input hides the clear icon. Cancel is
                // only ever shown here, never hidden.
                if (s.toString().trim().length > 0) {
                    if (!isHideCancel) cancel.visibility = View.VISIBLE
                    clear.visibility = View.VISIBLE
                } else {
                    clear.visibility = View.GONE
                }
            }
        })

        cancel.setOnClickListener {
            cancel.visibility = View.GONE
            clear.visibility = View.GONE
            edit.setText("")

            // For example, if "cat" was searched, cancel reports onEditSearch("") so the listener
            // can restore the unfiltered results. If text was typed but never searched, only
            // onCancelHideInput is called.
            if (cacheText.length > 0) {
                listener?.onEditSearch("")
            } else {
                listener?.onCancelHideInput(edit)
            }

            cacheText = ""
        }

        clear.setOnClickListener {
            clear.visibility = View.GONE
            // Clearing the text does not touch cacheText, so a later cancel still reports the
            // empty search.
            edit.setText("")
            listener?.onClearShowInput(edit)
        }

        // The label's trimmed text is passed on, which is the text set through setTextViewText.
        textView.setOnClickListener { listener?.onTextViewClick(textView.text.toString().trim()) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun getSearchText(): String {
        return edit.text.toString().trim()
    }

    fun setHintText(hint: String) {
        edit.hint = hint
    }

    fun setOnEditSearchListener(searchListener: OnEditSearchListener) {
        listener = searchListener
    }

    fun setText(text: String) {
        edit.setText(text)
    }

    /**
     * The edit field is hidden and the text label shown instead, with the clear icon made visible.
     */
    fun setTextViewText(text: String) {
        edit.visibility = View.GONE
        textView.visibility = View.VISIBLE
        clear.visibility = View.VISIBLE
        textView.text = text
    }

    fun showInput(ac: Activity) {
        edit.requestFocus()
        // The field is focused before the window asks for the soft keyboard to be visible, so the
        // keyboard opens on this field.
        ac.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    fun hideCancel() {
        isHideCancel = true
    }
}
