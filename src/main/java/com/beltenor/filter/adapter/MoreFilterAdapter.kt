/*
 * Shows one row per filter group, each with a title, an optional question icon and a nested grid
 * of filter items. Binding a row builds a fresh grid layout and ItemAdapter for that group, with
 * five columns when the group's last item has field "level" and four otherwise. All nested grids
 * share one view pool. Clicks on any nested item go to the one listener set on this adapter, and
 * reset clears every item's checked flag before rebinding all rows.
 */
package com.beltenor.filter.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.FilterItemBean
import com.beltenor.bean.NameAndDataSourceBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.space.SpaceItemVerticalTopBottomDecoration
import com.beltenor.webview.NativeWebViewActivity

class MoreFilterAdapter(val activity: Activity, dataSource: List<NameAndDataSourceBean>) : RecycleViewAdapter<NameAndDataSourceBean, MoreFilterAdapter.ViewHolder>() {

    /**
     * Shared by every nested RecyclerView so item views scrolled out of one group can be reused by
     * another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Holds only the ItemAdapter of the most recently bound row; reading it before the first bind
     * throws because it is lateinit.
     */
    lateinit var adapter: ItemAdapter
        private set

    private var listener: OnItemClickListener? = null

    init {
        this.dataSource = dataSource
    }

    fun reset() {
        // The flags are cleared on the beans themselves, so the rebind below rebuilds every nested
        // adapter unchecked.
        dataSource.forEach { it.dataSource.forEach { it.isChecked = false } }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun createViewHolder(v: View, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(v)
        viewHolder.filterItem.setRecycledViewPool(recycledViewPool)
        // Added once per holder here; adding it during bind would stack another decoration on
        // every rebind.
        viewHolder.filterItem.addItemDecoration(SpaceItemVerticalTopBottomDecoration(AppUtils.dip2px(5f)))
        return viewHolder
    }

    override fun onBeforeBindViewHolder(item: NameAndDataSourceBean, holder: ViewHolder, position: Int) {
        holder.filterTitle.text = item.getName()

        if (item.isShowQuestionIcon) {
            holder.question.visibility = View.VISIBLE
        } else {
            holder.question.visibility = View.GONE
        }

        // For example, fields ["x", "level"] end with 5 columns, while ["level", "x"] end with 4.
        var layoutManager: GridLayoutManager? = GridLayoutManager(activity, 4)
        adapter = ItemAdapter(activity, item.dataSource, 54, 4)

        // The last entry of the data source decides the grid layout
        for (bean in item.dataSource) {
            // Each pass replaces both values. An empty list keeps the four-column values set
            // above.
            if (bean.field == "level") {
                layoutManager = GridLayoutManager(activity, 5)
                adapter = ItemAdapter(activity, item.dataSource, 60, 5)
            } else {
                layoutManager = GridLayoutManager(activity, 4)
                adapter = ItemAdapter(activity, item.dataSource, 54, 4)
            }
        }

        holder.filterItem.layoutManager = layoutManager
        holder.filterItem.adapter = adapter

        holder.question.setOnClickListener {
            // Opens the URL of the row this listener was bound for.
            NativeWebViewActivity.actionStart(activity, item.getUrl())
        }

        adapter.setOnItemClickListener(object : ItemAdapter.OnItemClickListener{
            override fun OnItemClick(item: FilterItemBean) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // with none set the click is dropped.
                listener?.onItemClick(item)
            }
        })
    }

    interface OnItemClickListener {
        fun onItemClick(item: FilterItemBean)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var filterTitle: TextView = itemView.findViewById(R.id.filterTitle)
        var question: ImageView = itemView.findViewById(R.id.question)
        var filterItem: RecyclerView = itemView.findViewById(R.id.filterItem)
    }

    /**
     * The same list as dataSource, exposed read-only.
     */
    val data: List<NameAndDataSourceBean>
        get() {
            return dataSource
        }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.filter_more_item
    }
}
