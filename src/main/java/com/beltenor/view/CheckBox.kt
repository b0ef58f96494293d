/*
 * A custom check control: a LinearLayout that inflates an image and a label, reads its look from
 * the MyCheckBox styled attributes, and swaps the image and label color between a checked pair and
 * a default pair. The init block fills the fields from XML, then calls setChecked once to show the
 * starting state. After that, each click on the whole view flips the state, repaints it and tells
 * the optional CheckBoxListener. Calling setChecked from code repaints but does not notify the
 * listener.
 */
package com.beltenor.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beltenor.R

class CheckBox constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private val checkbox: ImageView
    private val text: TextView
    /**
     * Stays 0 unless attribute index 7 is set in XML; it is the unchecked label color.
     */
    private var defaultTextColor = 0
    private var checkedTextColor =
        context.resources.getColor(R.color.colorPrimary)
    /**
     * Neither drawable has a default, so both must be supplied in XML (indices 3 and 5), because
     * setChecked at the end of init reads them.
     */
    private lateinit var checkedDrawable: Drawable
    private lateinit var defaultDrawable: Drawable
    private var isChecked = false
    private var checkBoxListener: CheckBoxListener? = null
    fun setCheckBoxListener(checkBoxListener: CheckBoxListener) {
        this.checkBoxListener = checkBoxListener
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
        if (!checked) {
            checkbox.setImageDrawable(defaultDrawable)
            text.setTextColor(defaultTextColor)
        } else {
            checkbox.setImageDrawable(checkedDrawable)
            text.setTextColor(checkedTextColor)
        }
    }

    fun getChecked(): Boolean {
        return isChecked
    }

    interface CheckBoxListener {
        fun onCheckChange(isChecked: Boolean)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_my_checkbox, this)
        checkbox = findViewById(R.id.checkbox)
        text = findViewById(R.id.text)
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.MyCheckBox
        )
        // indexCount counts only the attributes actually set on this view, so each branch below
        // runs only for attributes present in XML.
        val count = ta.indexCount
        for (i in 0 until count) {
            val attr = ta.getIndex(i)
            // attribute indices within R.styleable.MyCheckBox
            when (attr) {
                // checkbox height
                0 -> {
                    val checkboxHeight =
                        ta.getDimensionPixelSize(attr, 0)
                    // A zero or missing size leaves the layout's own height in place; the width
                    // branch works the same way.
                    if (checkboxHeight > 0) {
                        val params = checkbox.layoutParams as LayoutParams
                        params.height = checkboxHeight
                        checkbox.layoutParams = params
                    }
                }
                // checkbox width
                1 -> {
                    val checkboxWidth = ta.getDimensionPixelSize(attr, 0)
                    if (checkboxWidth > 0) {
                        val params = checkbox.layoutParams as LayoutParams
                        params.width = checkboxWidth
                        checkbox.layoutParams = params
                    }
                }
                2 -> isChecked =
                    ta.getBoolean(attr, false)
                3 -> checkedDrawable = ta.getDrawable(attr)!!
                4 -> checkedTextColor = ta.getColor(attr,
                    Color.parseColor("#FFFFFF")
                )
                5 -> defaultDrawable = ta.getDrawable(attr)!!
                6 -> {
                    val txt = ta.getString(attr)
                    // The label is made visible only when text is supplied.
                    text.visibility = VISIBLE
                    text.text = txt
                }
                7 -> defaultTextColor = ta.getColor(attr,
                    Color.parseColor("#FFFFFF")
                )
                // The dimension arrives already in pixels, so COMPLEX_UNIT_PX keeps it from being
                // scaled again; for example, 14sp at a scale of 3 arrives as 42 and is set as
                // 42px.
                8 -> text.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(
                        attr, 0
                    ).toFloat()
                )
            }

        }
        ta.recycle()
        // Applies the initial state from index 2, which is false if absent.
        setChecked(isChecked)
        // inflate with this as root returns this view, so the whole control is clickable.
        view.setOnClickListener{
            isChecked = !isChecked
            setChecked(isChecked)
            if (checkBoxListener != null) {
                checkBoxListener!!.onCheckChange(isChecked)
            }
        }

    }
}
