/*
 * Shows the same nested-grid filter list as DefaultAdapter, but each row also carries a title
 * taken from the group name. Rows use the filter_title_item layout, and their nested grids share
 * one RecycledViewPool. Option clicks are forwarded from each row's ItemAdapter to the single
 * OnItemClickListener set here. Checked state is stored in the FilterItemBean objects, so reset
 * and later rebinds keep the grids and the data in agreement.
 */
package com.beltenor.filter.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.SpaceItemVerticalTopBottomDecoration

class DefaultTitleAdapter(
    val activity: Activity, data: List<NameAndDataSourceBean>
) : RecycleViewAdapter<NameAndDataSourceBean, DefaultTitleAdapter.ViewHolder>() {

    /**
     * Readable from outside, but it only holds the ItemAdapter of the row bound most recently, not
     * one per row.
     */
    lateinit var adapter: ItemAdapter
        private set
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    init {
        dataSource = data
    }

    private var listener: OnItemClickListener? = null

    fun getData(): List<NameAndDataSourceBean> {
        return dataSource
    }

    fun reset() {
        for (bean in dataSource) {
            for (item in bean.dataSource) {
                item.isChecked = false
            }
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.filter_title_item
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v).apply {
            filterItem.setRecycledViewPool(recycledViewPool)
            filterItem.addItemDecoration(SpaceItemVerticalTopBottomDecoration(AppUtils.dip2px(5f)))
        }
    }

    public override fun onBeforeBindViewHolder(
        item: NameAndDataSourceBean, holder: ViewHolder, position: Int
    ) {
        val title = item.name
        // GONE removes the title's space, so a group with a null or empty name shows only its
        // grid. VISIBLE must be set again because the holder may come from a row whose title was
        // hidden.
        if (title.isNullOrEmpty()) {
            holder.filterTitle.visibility = View.GONE
        } else {
            holder.filterTitle.visibility = View.VISIBLE
            holder.filterTitle.text = title
        }

        holder.filterItem.layoutManager = GridLayoutManager(activity, 3)
        adapter = ItemAdapter(activity, item.dataSource, 45, 3)
        holder.filterItem.adapter = adapter
        // The listener field is read when a click happens, so a listener set after rows are bound
        // still receives clicks.
        adapter.setOnItemClickListener(object : ItemAdapter.OnItemClickListener {
            override fun OnItemClick(item: FilterItemBean) {
                listener?.onItemClick(item)
            }
        })
    }

    interface OnItemClickListener {
        fun onItemClick(item: FilterItemBean)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var filterTitle: TextView = itemView.findViewById(R.id.filterTitle)
        var filterItem: RecyclerView = itemView.findViewById(R.id.filterItem)
    }
}
