/*
 * Wraps a BaseBottomSheetBuilder preset to a cancelable single-choice sheet layout, so callers
 * fill in its title, list and cancel row with chained calls before build() turns the builder into
 * a dialog. Each setter looks up its view by id in builder.view and returns this, so every call
 * works on the same view tree the dialog receives.
 */
package com.beltenor.utils.bottomsheet.single

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.sp.Utils

/**
 * The default builder sets the BottomSheetStyle theme, so build() takes the themed constructor
 * unless a caller passes a builder whose theme is 0.
 */
class SingleChoiceBottomSheetBuilder(
        val context: Context = Utils.getContext(),
        val builder: BaseBottomSheetBuilder = BaseBottomSheetBuilder().setContext(context)
                .setLayoutResource(R.layout.dialog_bottom_single)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTheme(R.style.BottomSheetStyle)
) {

    fun build(): BaseBottomSheetDialog {
        if (builder.theme != 0) {
            return BaseBottomSheetDialog(builder, builder.theme)
        }
        return BaseBottomSheetDialog(builder)
    }

    /**
     * 设置标题
     */
    fun setTitle(viewId: Int, title: String, textSize: Int, textColor: Int, isBold: Boolean = false): SingleChoiceBottomSheetBuilder {
        val view = builder.view.findViewById<TextView>(viewId)
        view.visibility = View.VISIBLE
        view.text = title
        // The size is in pixels, not sp: passing 42 gives 42 px whatever the screen density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        view.setTextColor(textColor)
        // With isBold false the typeface is left as it is, not reset to normal.
        if (isBold) {
            view.typeface = Typeface.DEFAULT_BOLD
        }
        return this
    }

    /**
     * 设置列表
     */
    fun setRecyclerView(viewId: Int, adapter: RecycleViewAdapter<*, *>, linearLayoutManager: LinearLayoutManager, itemDecoration: RecyclerView.ItemDecoration?): SingleChoiceBottomSheetBuilder {
        val recyclerView = builder.view.findViewById<RecyclerView>(viewId)
        // A null decoration adds none, and each call with a decoration adds one more to the list.
        itemDecoration?.let {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        return this
    }

    /**
     * 设置取消
     */
    fun setCancel(viewId: Int, textSize: Int, textColor: Int, onClickListener: View.OnClickListener): SingleChoiceBottomSheetBuilder {
        // The cancelRoot container is made visible whatever viewId is passed.
        builder.view.findViewById<LinearLayoutCompat>(R.id.cancelRoot).visibility = View.VISIBLE
        val textView = builder.view.findViewById<TextView>(viewId)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        textView.setTextColor(textColor)
        textView.setOnClickListener {
            onClickListener.onClick(it)
        }
        return this
    }

}
