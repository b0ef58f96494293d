/*
 * Shows a horizontal row of four sort options in which one is checked at a time, and reports the
 * chosen option's value to a listener. The init block builds the options with the first one
 * checked, inflates the layout and sets up the RecyclerView and adapter. It then sends item clicks
 * to updateStatus, which moves the check mark, refreshes the list and calls onSort only when the
 * selection changes.
 */
package com.beltenor.collect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.adapter.NameValueItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.NameValueBean

class CollectSortView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val sortRecyclerView: RecyclerView
    /**
     * Stays null until setOnSortListener is called; clicks before that still move the check mark
     * but report nothing.
     */
    private var listener: OnSortListener? = null

    init {
        // The first option starts checked, so the recent sort is selected at first without any
        // onSort call.
        val dataSource = arrayListOf<NameValueBean>().apply {
            add(NameValueBean("最近添加", SORT_TYPE_RECENT, true))
            add(NameValueBean("最早添加", SORT_TYPE_EARLIEST, false))
            add(NameValueBean("练习最多", SORT_TYPE_PRACTICE_MOST, false))
            add(NameValueBean("练习最少", SORT_TYPE_PRACTICE_MINIMAL, false))
        }

        // Inflating with this as the root attaches the layout's children here, which findViewById
        // needs on the next line.
        LayoutInflater.from(context).inflate(R.layout.view_collect_sort, this)
        sortRecyclerView = findViewById(R.id.sortRecyclerView)

        val adapter = NameValueItemAdapter(dataSource)
        (sortRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        sortRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        sortRecyclerView.adapter = adapter

        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<NameValueBean, NameValueItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: NameValueItemAdapter.ItemViewHolder, item: NameValueBean) {
            }

            override fun onItemClick(holder: NameValueItemAdapter.ItemViewHolder, nameValueBean: NameValueBean) {
                updateStatus(nameValueBean, adapter)
            }

        })

    }

    /**
     * Matches items by name. For example, if option 1 is checked and option 3 is clicked, option 1
     * is cleared, option 3 is set, the list refreshes and onSort("3") runs.
     */
    private fun updateStatus(nameValueBean: NameValueBean, adapter: NameValueItemAdapter) {
        adapter.dataSource.forEach {
            if (it.name == nameValueBean.name) {
                if (it.isChecked) {
                    // forEach is inline, so this leaves updateStatus itself. Clicking the option
                    // that is already checked causes no refresh and no callback.
                    return
                } else {
                    it.isChecked = true
                }
            } else {
                it.isChecked = false
            }
        }
        adapter.notifyDataSetChanged()
        // Passes the option's value, one of the SORT_TYPE constants, and not its label.
        listener?.onSort(nameValueBean.value)
    }

    fun setOnSortListener(sortListener: OnSortListener) {
        listener = sortListener
    }

    interface OnSortListener {
        fun onSort(name: String)
    }
}
