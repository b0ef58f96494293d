/*
 * Wraps one root view and caches its child views by id. Every setter finds its target through
 * getView, then applies a background, image, listener, text, color or size.
 */
package com.cylalia

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class CylaLiaHolder private constructor(val convertView: View) {

    private var views: SparseArray<View>

    companion object {

        fun create(view: View): CylaLiaHolder {

            return CylaLiaHolder(view)

        }
    }

    init {

        this.views = SparseArray()
    }

    // Looks the view up once and caches it by id
    fun <T : View> getView(viewId: Int): T {

        // The first lookup per id searches convertView with findViewById, and later lookups reuse
        // the SparseArray entry. The result is cast unchecked to the caller's T.
        var view: View? = views[viewId]

        if (view == null) {

            view = convertView.findViewById(viewId)

            views.put(viewId, view)
        }

        return view as T
    }

    fun setBackgroundColor(viewId: Int, colorId: Int) {

        val view = getView<View>(viewId)

        // colorId is passed through as a color value, not resolved as a resource.
        view.setBackgroundColor(colorId)
    }

    fun setBackgroundDrawable(viewId: Int, drawable: Drawable) {

        val view = getView<View>(viewId)

        view.background = drawable
    }

    fun setBackgroundResource(viewId: Int, resId: Int) {

        val view = getView<View>(viewId)

        view.setBackgroundResource(resId)
    }

    fun setImageResource(viewId: Int, resId: Int) {

        // The view must be an ImageView, or this cast throws ClassCastException.
        val view = getView<View>(viewId) as ImageView

        view.setImageResource(resId)
    }

    fun setOnClickListener(viewId: Int, clickListener: View.OnClickListener) {

        val view = getView<View>(viewId)

        view.setOnClickListener(clickListener)
    }

    fun setText(viewId: Int, text: String) {

        val view = getView<View>(viewId) as TextView

        view.text = text
    }

    fun setTextColor(viewId: Int, colorId: Int) {

        val view = getView<View>(viewId) as TextView

        view.setTextColor(colorId)
    }

    fun setTextSize(viewId: Int, size: Int) {

        val view = getView<View>(viewId) as TextView

        // The textSize setter uses scaled pixels, so a size of 14 means 14sp.
        view.textSize = size.toFloat()
    }

    fun setText(viewId: Int, textId: Int) {

        val view = getView<View>(viewId) as TextView

        // This overload takes a string resource id.
        view.setText(textId)
    }
}
