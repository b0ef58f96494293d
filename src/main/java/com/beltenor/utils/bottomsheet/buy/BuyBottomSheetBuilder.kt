/*
 * Sets up a bottom sheet for a purchase explanation, with a gradient buy button, a title and a
 * list of description lines. The constructor creates a BaseBottomSheetBuilder for the buy layout,
 * and every setter looks up its views through builder.view and returns this, so calls can be
 * chained. build() then passes that same builder to a new BaseBottomSheetDialog. In the list, the
 * last two rows are treated as links and the rest as plain text.
 */
package com.beltenor.utils.bottomsheet.buy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.adapter.BuyDescriptionItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.utils.setGradientShape
import com.beltenor.utils.bottomsheet.BaseBottomSheetBuilder
import com.beltenor.utils.bottomsheet.BaseBottomSheetDialog
import com.beltenor.utils.sp.SPUtils
import com.beltenor.utils.sp.Utils
import com.beltenor.webview.NativeWebViewActivity

class BuyBottomSheetBuilder(val context: Context = Utils.getContext(),
                            val builder: BaseBottomSheetBuilder = BaseBottomSheetBuilder()
                                    .setContext(context)
                                    .setLayoutResource(R.layout.dialog_bottom_buy_explanation)
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .setTheme(R.style.BottomSheetStyle)) {

    /**
     * Picks the dialog constructor from builder.theme. The default builder sets BottomSheetStyle,
     * so the themed branch runs unless the caller supplies a builder whose theme is 0.
     */
    fun build(): BaseBottomSheetDialog {
        return if (builder.theme != 0) {
            BaseBottomSheetDialog(builder, builder.theme)
        } else {
            BaseBottomSheetDialog(builder)
        }
    }

    fun setBuy(title: String, startColor: Int = Color.parseColor("#d8a35d"),
               centerColor: Int = Color.parseColor("#d8a35d"),
               endColor: Int = Color.parseColor("#e8b878"),
               listener: View.OnClickListener): BuyBottomSheetBuilder {
        val buy = builder.view.findViewById<TextView>(R.id.buy)
        buy.text = title
        // Draws the background as a gradient with a 30f corner radius, running from top-left to
        // bottom-right. By default the start and center colors are equal, so only the last stretch
        // blends toward the lighter end color.
        buy.setGradientShape(startColor, centerColor, endColor, 30f, GradientDrawable.Orientation.TL_BR)
        buy.setOnClickListener(listener)
        return this
    }

    /**
     * Wires the given RecyclerView to the caller's adapter and layout manager, then installs a
     * listener that styles and handles the last two rows. Existing decorations are not removed, so
     * calling this twice on the same view stacks decorations.
     */
    fun setRecyclerView(url: String, viewId: Int, adapter: BuyDescriptionItemAdapter, linearLayoutManager: LinearLayoutManager, itemDecoration: RecyclerView.ItemDecoration?, color: Int = Color.parseColor("#d8a35d")): BuyBottomSheetBuilder {
        builder.view.findViewById<RecyclerView>(viewId).apply {
            itemDecoration?.let {
                addItemDecoration(it)
            }
            layoutManager = linearLayoutManager
            this.adapter = adapter
        }

        // The last two items are links: the one before last opens url, the last one opens the terms of service
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<String, BuyDescriptionItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: BuyDescriptionItemAdapter.ItemViewHolder?, model: String?) {
                // The position comes from indexOf, so a string that appears more than once is
                // styled by its first occurrence. For a five-item list, indices 3 and 4 get the
                // link color at 16sp, and indices 0 to 2 get gray at 14sp.
                val index = adapter.dataSource.indexOf(model)
                if (index == adapter.dataSource.size - 1 || index == adapter.dataSource.size - 2) {
                    (holder?.title)?.setTextColor(color)
                    (holder?.title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                } else {
                    (holder?.title)?.setTextColor(Color.parseColor("#919191"))
                    (holder?.title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }

            }

            override fun onItemClick(holder: BuyDescriptionItemAdapter.ItemViewHolder?, model: String?) {
                val index = adapter.dataSource.indexOf(model)
                // Rows other than the last two ignore clicks.
                if (index == adapter.dataSource.size - 1) {
                    // The terms address is read from SPUtils under "protocol_user", so it is
                    // whatever value was stored under that key earlier.
                    NativeWebViewActivity.actionStart(context, SPUtils.getString("protocol_user"), true, "服务条款")
                } else if (index == adapter.dataSource.size - 2) {
                    NativeWebViewActivity.actionStart(context, url)
                }
            }
        })
        return this
    }

    fun setTitle(title: String): BuyBottomSheetBuilder {
        builder.view.findViewById<TextView>(R.id.text).text = title
        return this
    }
}
