/*
 * Shows a bottom bar for managing collected items. It has a check-all box, a left button and a
 * right action button. Clicks and check changes are passed to one OnCallBackListener. The right
 * button starts unclickable and in gray. updateCancelCollectStatus enables it and colours it red
 * only while at least one item is checked, and it keeps the check-all box in step with the count.
 */
package com.beltenor.collect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beltenor.R
import com.beltenor.utils.setShape
import com.beltenor.view.CheckBox

class CollectManagerView : ConstraintLayout {

    interface OnCallBackListener {
        fun onLeft()
        fun onRight()
        fun onCheck(isChecked: Boolean)
    }

    private val checkAll: CheckBox
    private val left: TextView
    private val right: TextView

    private var listener: OnCallBackListener? = null

    /**
     * Kotlin runs init blocks in the order they appear, so the layout is inflated before the next
     * block looks up its views.
     */
    init { LayoutInflater.from(context).inflate(R.layout.view_collect_manager, this) }

    init {
        checkAll = findViewById(R.id.checkAll)
        left = findViewById(R.id.left)
        right = findViewById(R.id.right)

        right.isClickable = false
        setShape(left, R.color.colorGray1, R.color.colorGray9, 30f)
        setShape(right, R.color.colorGray1, R.color.colorGray9, 30f)

        left.setOnClickListener { listener?.onLeft() }

        // The click is passed on only while the button is marked clickable, which happens only
        // when something is checked.
        right.setOnClickListener { if (right.isClickable()) listener?.onRight() }
        // setOnClickListener marks a view clickable again, so the flag is cleared after the
        // listener is set.
        right.isClickable = false

        checkAll.setCheckBoxListener(object : CheckBox.CheckBoxListener {
            override fun onCheckChange(isChecked: Boolean) {
                listener?.onCheck(isChecked)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * This puts the right button back in its disabled gray state and unticks check-all.
     */
    fun resetCancelCollectStatus(text: String) {
        checkAll.setChecked(false)

        right.text = text
        right.isClickable = false
        right.setTextColor(
                resources.getColor(R.color.colorGray9))
        setShape(right, R.color.colorGray1, R.color.colorGray9, 30f)
    }

    fun setOnCallBackListener(callBackListener: OnCallBackListener) {
        listener = callBackListener
    }

    fun setRightText(text: String) {
        right.text = text
    }

    /**
     * For example, with checkedCount 3, total 5 and text "Delete", the button reads "Delete(3)",
     * turns red and becomes clickable, while check-all stays unticked. With 5 of 5, check-all is
     * ticked. With 0, the bar falls back to resetCancelCollectStatus.
     */
    fun updateCancelCollectStatus(checkedCount: Int, total: Int, text: String) {
        if (checkedCount > 0) {
            right.text = text + "(" + checkedCount + ")"
            right.isClickable = true
            right.setTextColor(resources.getColor(R.color.colorDanger))
            setShape(right, R.color.colorGray1, R.color.colorDanger, 30f)

            if (checkedCount == total) {
                checkAll.setChecked(true)
            } else {
                checkAll.setChecked(false)
            }

        } else {
            resetCancelCollectStatus(text)
        }
    }

    fun hideLeft() {
        left.visibility = View.GONE
    }
}
