/*
 * A four-box code entry that uses a single EditText only to catch keystrokes, keeping the typed
 * characters in codeList. Each text change is moved into the list and the EditText is cleared; a
 * delete key press removes the last entry. After every change, showCode fills the four boxes,
 * recolours the underlines through setColor and calls callBack. callBack reports onSuccess with
 * the joined code once four entries exist, and onInput otherwise.
 */
package com.beltenor.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R

class CaptchaCodeEditView : ConstraintLayout {
    private var onInputListener: OnInputListener? = null
    private val text1: TextView
    private val text2: TextView
    private val text3: TextView
    private val text4: TextView
    private val line1: View
    private val line2: View
    private val line3: View
    private val line4: View
    private val edit: EditText
    /**
     * Holds at most four entries, and entry i is shown in box i+1.
     */
    private val codeList = ArrayList<String>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_captcha_code_edit, this)
        text1 = findViewById(R.id.text1)
        line1 = findViewById(R.id.line1)
        text2 = findViewById(R.id.text2)
        line2 = findViewById(R.id.line2)
        text3 = findViewById(R.id.text3)
        line3 = findViewById(R.id.line3)
        text4 = findViewById(R.id.text4)
        line4 = findViewById(R.id.line4)
        edit = findViewById(R.id.edit)
        initEvent()
    }

    /**
     * Does nothing without a listener. For example, ["1","2","3","4"] yields onSuccess("1234"),
     * while any shorter list, including one left after a delete, yields onInput.
     */
    private fun callBack() {
        if (onInputListener == null) {
            return
        }
        if (codeList.size == 4) {
            if (onInputListener != null) {
                onInputListener!!.onSuccess(phoneCode)
            }
        } else {
            if (onInputListener != null) {
                onInputListener!!.onInput()
            }
        }
    }

    /**
     * Joins the entries in typing order with no separator.
     */
    private val phoneCode: String
        get() {
            val builder = StringBuilder()
            for (code in codeList) {
                builder.append(code)
            }
            return builder.toString()
        }

    private fun initEvent() {
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The setText("") below re-enters this watcher with empty text, and this length
                // check stops that second pass from adding an entry.
                if (editable != null && editable.length > 0) {
                    edit.setText("")
                    // Once four entries exist, further input is still cleared from the field but
                    // is dropped, and showCode is not called, so no callback fires.
                    if (codeList.size < 4) {
                        // The whole editable text becomes a single entry, so pasting "12" puts
                        // "12" into one box.
                        val text = editable.toString()
                        codeList.add(text)
                        showCode()
                    }
                }
            }
        })
        edit.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
                // Acting only on ACTION_DOWN means one press removes one entry. With an empty list
                // it returns false, leaving the key to the EditText.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN && codeList.size > 0) {
                    codeList.removeAt(codeList.size - 1)
                    showCode()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Resets all four lines, then highlights the line at index codeList.size, the next box to
     * fill. With four entries, no line is highlighted.
     */
    private fun setColor() {
        val line = context.resources.getColor(R.color.colorGray8)
        val line_blue = context.resources.getColor(R.color.colorGray8)
        line1.setBackgroundColor(line)
        line2.setBackgroundColor(line)
        line3.setBackgroundColor(line)
        line4.setBackgroundColor(line)
        if (codeList.size == 0) {
            line1.setBackgroundColor(line_blue)
        }
        if (codeList.size == 1) {
            line2.setBackgroundColor(line_blue)
        }
        if (codeList.size == 2) {
            line3.setBackgroundColor(line_blue)
        }
        if (codeList.size == 3) {
            line4.setBackgroundColor(line_blue)
        }
    }

    private fun showCode() {
        // Positions beyond the list render as "", so a delete blanks the box it removed.
        val t1 = if (codeList.size >= 1) codeList[0] else ""
        val t2 = if (codeList.size >= 2) codeList[1] else ""
        val t3 = if (codeList.size >= 3) codeList[2] else ""
        val t4 = if (codeList.size >= 4) codeList[3] else ""
        text1.text = t1
        text2.text = t2
        text3.text = t3
        text4.text = t4
        setColor()
        callBack()
    }

    /**
     * Empties the list and the boxes directly, without calling setColor or callBack. The line
     * colours stay as they were and the listener is not notified.
     */
    fun clear() {
        codeList.clear()
        text1.text = ""
        text2.text = ""
        text3.text = ""
        text4.text = ""
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.onInputListener = onInputListener
    }

    interface OnInputListener {
        fun onInput()
        fun onSuccess(code: String)
    }
}
