/*
 * Binds one home-list entry that lays out site columns in a four-column grid and turns a tapped
 * column into navigation. Each bind builds a fresh ColumnRecyclerViewAdapter and attaches it, with
 * a grid layout manager, to the nested RecyclerView. It then feeds the adapter item.data.columns
 * and registers a click listener that reads the tapped SiteIndexColumns. Setup that must happen
 * only once per holder, such as the spacing decoration, lives in the ViewHolder's init.
 */
package com.beltenor.viewholder.model.homemain

import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.ColumnRecyclerViewAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.HomeMainItem
import com.beltenor.bean.ItemTypeData
import com.beltenor.bean.SiteIndexColumns
import com.beltenor.utils.app.AppUtils
import com.beltenor.videofilter.activity.AllCourseActivity
import com.beltenor.view.space.ColumnItemDecoration
import com.beltenor.viewholder.model.NormalItemBaseModel
import com.beltenor.webview.NativeWebViewActivity

class ColumnModel(val activity: StatusManagerBaseActivity) : NormalItemBaseModel<ItemTypeData<HomeMainItem>>() {
    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayout(): Int {
        return R.layout.column_model_item
    }

    override fun onBeforeBindViewHolder(item: ItemTypeData<HomeMainItem>, holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).run {
            // A new adapter per bind means a recycled holder never keeps the columns or click
            // listener of the item it showed before.
            val adapter = ColumnRecyclerViewAdapter()
            // Four spans: with ten columns the grid shows rows of 4, 4 and 2.
            recyclerView.layoutManager = GridLayoutManager(activity, 4)
            recyclerView.adapter = adapter
            adapter.setDataSource(item.data.columns)
            adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SiteIndexColumns, ColumnRecyclerViewAdapter.ItemViewHolder> {
                // Only two cases act. Target "native" with type "category" opens AllCourseActivity
                // with the column id, and target "web" opens url in NativeWebViewActivity. Any
                // other target, or a native column of another type, opens nothing.
                override fun onItemClick(holder: ColumnRecyclerViewAdapter.ItemViewHolder, item: SiteIndexColumns) {
                    item.run {
                        if (target == "native") {
                            if (type == "category") {
                                AllCourseActivity.actionStart(activity, id)
                            }
                        } else if (target == "web") {
                            NativeWebViewActivity.actionStart(activity, url, true)
                        }
                    }
                }

                override fun onItemRender(holder: ColumnRecyclerViewAdapter.ItemViewHolder, item: SiteIndexColumns) {
                }
            })
        }
    }

    override fun getViewType(): Int {
        // View type for this model; it must stay distinct from the numbers used by the other home
        // models.
        return 2
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView

        /**
         * Runs once per holder, so the ItemDecoration added here is not stacked again on every
         * bind, which would grow the spacing each time the holder is reused.
         */
        init {
            // The cast on the next line throws unless the list keeps a DefaultItemAnimator;
            // turning off change animations stops the cross-fade blink when an item is redrawn.
            recyclerView = itemView.findViewById(R.id.recyclerView)
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            recyclerView.addItemDecoration(
                ColumnItemDecoration(
                    AppUtils.dip2px(20f)
                )
            )
        }
    }
}
