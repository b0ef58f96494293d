/*
 * Builds and shows a plain Dialog pinned to the bottom of the window. The dialog holds a vertical
 * list driven by the caller's adapter and a cancel label that dismisses it. The dialog is returned
 * so the caller can dismiss or watch it.
 */
package com.beltenor.utils.dialog

import android.app.Activity
import android.app.Dialog
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter

class NormalItemChoiceDialog<T> {

    fun showRecyclerViewSelectBottomDialog(activity: Activity, mWidth: Int, recycleViewAdapter: RecycleViewAdapter<T, out RecyclerView.ViewHolder>, @ColorRes color: Int = R.color.color609, textSize: Int = 14): Dialog? {
        // A finishing activity yields null, and no dialog is created.
        if (activity.isFinishing) return null
        val dialog = android.app.Dialog(activity, R.style.Dialog_Transparent_Theme)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.view_choice, null)

        val choiceRecyclerView = contentView.findViewById<RecyclerView>(R.id.choiceRecyclerView)
        choiceRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        choiceRecyclerView.adapter = recycleViewAdapter

        val cancel = contentView.findViewById<TextView>(R.id.cancel)
        cancel.setTextColor(activity.resources.getColor(color))
        // The size is in sp, so the default 14 scales with the user's font setting.
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        cancel.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)

        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM
        // mWidth goes straight into the window width, so either a pixel count or a LayoutParams
        // constant such as MATCH_PARENT works.
        lp.width = mWidth
        dialogWindow.setWindowAnimations(R.style.popupAnimation)
        dialogWindow.setAttributes(lp)
        // Finishing is checked again before showing; if it has become true, the dialog is returned
        // unshown.
        if (!activity.isFinishing) {
            dialog.show()
        }
        return dialog
    }

}
