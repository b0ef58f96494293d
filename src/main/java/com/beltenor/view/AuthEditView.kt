/*
 * Wraps an EditText and a clear icon from one inflated layout, and configures them from the
 * AuthEditView styleable attributes at construction. The constructor first reads text, hint, size,
 * colours and input type, and only then wires up the clear icon and a TextWatcher. The watcher
 * shows the icon only while the trimmed text is non-empty and passes that trimmed text to the
 * registered listener. editText returns the same trimmed value on demand.
 */
package com.beltenor.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R

class AuthEditView : ConstraintLayout {
    private val clear: ImageView
    private val inputView: EditText
    /**
     * These are matched against the styleable input type integer. Any other value leaves the input
     * type from the layout untouched.
     */
    private val INPUTTYPE_TEXTPASSWORD = 0
    private val INPUTTYPE_NUMBER = 1 //数字
    private val mDefaultTextColor: Int = Color.parseColor("#2f2f2f")
    /**
     * This is the fallback for getDimensionPixelSize, so with no text size attribute it is applied
     * as 14 pixels.
     */
    private val mDefaultTextSize = 14

    /**
     * Stays null until setOnAuthEditViewListener is called, and the watcher skips the callback
     * while it is null.
     */
    private var listener: OnAuthEditViewListener? = null //接口
    fun setOnAuthEditViewListener(listener: OnAuthEditViewListener) {
        this.listener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_auth_edit, this)

        clear = findViewById(R.id.clear)
        inputView = findViewById(R.id.editText)

        // Styleable indices: 0 hint, 1 hint color, 2 input type, 3 text, 4 text color, 5 text size
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AuthEditView)
        // A missing attribute and an empty string both leave the layout's own text unchanged.
        val input: String = ta.getString(3) ?: ""
        if (input.isNotEmpty()) {
            inputView.setText(input)
        }
        val hint = ta.getString(0) ?: ""
        if (hint.isNotEmpty()) {
            inputView.hint = hint
        }
        // The size is applied in pixels because getDimensionPixelSize has already converted the
        // dimension.
        inputView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ta.getDimensionPixelSize(
                5,
                mDefaultTextSize
            ).toFloat()
        )
        inputView.setTextColor(
            ta.getColor(
                4,
                mDefaultTextColor
            )
        )
        // The hint colour falls back to the same default as the text colour.
        inputView.setHintTextColor(
            ta.getColor(
                1,
                mDefaultTextColor
            )
        )
        // Without the attribute the default is INPUTTYPE_NUMBER, so the field gets a numeric
        // keyboard. Only an explicit 0 selects password text.
        val inputType =
            ta.getInt(2, INPUTTYPE_NUMBER)
        if (inputType == INPUTTYPE_TEXTPASSWORD) {
            inputView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else if (inputType == INPUTTYPE_NUMBER) {
            inputView.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Every attribute read has to come before recycle, because the TypedArray must not be used
        // after it.
        ta.recycle()

        // Setting empty text fires the watcher, which hides the icon and reports "" to the
        // listener.
        clear.setOnClickListener { inputView.setText("") }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Because the text is trimmed, "  " counts as empty: the icon is hidden and the
                // listener receives "".
                val str = charSequence.toString().trim()
                if (TextUtils.isEmpty(str)) {
                    clear.visibility = View.GONE
                } else {
                    clear.visibility = View.VISIBLE
                }
                val listener = listener
                listener?.onTextChanged(str)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    interface OnAuthEditViewListener {
        fun onTextChanged(text: String)
    }

    /**
     * Reads the live text on every access and trims it the same way as the value sent to the
     * listener.
     */
    val editText: String get() {
        return inputView.text.toString().trim()
    }
}
