/*
 * Shows a vertical list of filter groups in which each row hosts a nested three-column grid of
 * checkable options, backed by its own ItemAdapter. All nested grids draw views from one
 * RecycledViewPool shared across rows. Option clicks travel from the nested ItemAdapter up through
 * this adapter's OnItemClickListener. Checked state is stored in the FilterItemBean objects, so
 * reset clears those flags and a full rebind rebuilds every grid from them.
 */
package com.beltenor.filter.adapter

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.SpaceItemVerticalTopBottomDecoration

class DefaultAdapter(
    val activity: Activity, data: List<NameAndDataSourceBean>
) : RecycleViewAdapter<NameAndDataSourceBean, DefaultAdapter.ViewHolder>() {

    /**
     * Replaced on every bind, so it only refers to the grid of the row bound last.
     */
    private lateinit var adapter: ItemAdapter
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    init {
        dataSource = data
    }

    private var listener: OnItemClickListener? = null

    fun getData(): List<NameAndDataSourceBean> {
        return dataSource
    }

    /**
     * notifyDataSetChanged rebinds each visible row with a new ItemAdapter, and that adapter reads
     * the cleared isChecked flags.
     */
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
        return R.layout.filter_item
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        return ViewHolder(v).apply {
            filterItem.setRecycledViewPool(recycledViewPool)
            // Added here rather than on bind because decorations accumulate, so adding one per
            // bind would widen the spacing each time a holder is reused.
            filterItem.addItemDecoration(SpaceItemVerticalTopBottomDecoration(AppUtils.dip2px(5f)))
        }
    }

    public override fun onBeforeBindViewHolder(
        item: NameAndDataSourceBean, holder: ViewHolder, position: Int
    ) {
        holder.filterItem.layoutManager = GridLayoutManager(activity, 3)
        adapter = ItemAdapter(activity, item.dataSource, 45, 3)
        holder.filterItem.adapter = adapter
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
        var filterItem: RecyclerView = itemView.findViewById(R.id.filterItem)
    }
}
