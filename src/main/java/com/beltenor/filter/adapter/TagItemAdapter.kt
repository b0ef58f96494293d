/*
 * Shows one row per filter group, each with a title and a nested three-column grid of filter
 * items. Each bind builds a fresh grid layout and ItemAdapter for the group, and all nested grids
 * share one view pool. Item clicks go to the listener set here, and reset clears every item's
 * checked flag before rebinding all rows.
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

class TagItemAdapter(val activity: Activity, dataSource: List<NameAndDataSourceBean>) : RecycleViewAdapter<NameAndDataSourceBean, TagItemAdapter.ViewHolder>() {

    /**
     * Shared by all nested grids so item views can be reused across groups.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Replaced on every bind, so only the last bound row's adapter is kept.
     */
    private lateinit var adapter: ItemAdapter

    private var listener: OnItemClickListener? = null

    init {
        this.dataSource = dataSource
    }

    fun reset() {
        // The flags are cleared on the beans, so the rebind below rebuilds every nested grid
        // unchecked.
        dataSource.forEach { it.dataSource.forEach { it.isChecked = false } }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(v)
        viewHolder.filterItem.setRecycledViewPool(recycledViewPool)
        // Added once per holder; doing this in bind would stack decorations on each rebind.
        viewHolder.filterItem.addItemDecoration(SpaceItemVerticalTopBottomDecoration(AppUtils.dip2px(5f)))
        return viewHolder
    }

    override fun onBeforeBindViewHolder(item: NameAndDataSourceBean, holder: ViewHolder, position: Int) {
        holder.filterTitle.text = item.name

        val layoutManager = GridLayoutManager(activity, 3)

        holder.filterItem.layoutManager = layoutManager

        // The last argument matches the grid's span count of 3.
        adapter = ItemAdapter(activity, item.dataSource, 105, 3)
        holder.filterItem.adapter = adapter

        adapter.setOnItemClickListener(object : ItemAdapter.OnItemClickListener {
            override fun OnItemClick(item: FilterItemBean) {
                // The listener is read at click time; with none set the click is dropped.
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

    fun getData(): List<NameAndDataSourceBean> {
        return dataSource
    }

    override fun getItemLayout(viewType: Int): Int {
        // Every row uses this layout, whatever the viewType.
        return R.layout.filter_item1
    }

}
