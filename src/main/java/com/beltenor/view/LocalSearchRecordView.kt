/*
 * Shows a search-history panel whose entries come from a SearchHistory record selected by a Long
 * location. initSearchHistory loads or first creates that record and then builds the flow-laid
 * list and its adapter. It must run before add or delete can do anything, because both go through
 * searchHistoryData. Each change to the record is followed, inside its listen callback, by
 * re-reading every entry into the shared adapter. The list and the empty-state label are then
 * switched to match.
 */
package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.adapter.SearchItemAdapter
import com.beltenor.adapter.model.SearchHistory
import com.beltenor.adapter.model.SearchHistoryItem
import com.beltenor.utils.app.AppUtils
import com.beltenor.view.layoutmanager.FlowLayoutManager
import com.beltenor.view.space.SpaceItemRightTopDecoration

class LocalSearchRecordView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Receives the title of a tapped history entry. The view then also re-adds that title through
     * add.
     */
    interface OnHistoryItemClickListener {
        fun onHistoryItem(text: String)
    }

    private val latestSearchText: TextView
    private val clear: ImageView
    private val searchHistoryList: MyRecyclerView
    private val noData: TextView
    /**
     * Stays null until initSearchHistory finds or creates a record. While it is null, the safe
     * calls make add and delete do nothing.
     */
    private var searchHistoryData: SearchHistory? = null
    private var historyItemClickListener: OnHistoryItemClickListener? = null
    /**
     * Assigned only in initSearchHistoryView, in the same step that follows setting
     * searchHistoryData. This is what lets the refresh helpers use it.
     */
    private lateinit var historyAdapter: SearchItemAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_search_record, this)
        latestSearchText = findViewById(R.id.latestSearchText)
        clear = findViewById(R.id.clear)
        searchHistoryList = findViewById(R.id.searchHistoryList)
        noData = findViewById(R.id.noData)

        clear.setOnClickListener {
            delete()
        }
    }

    /**
     * Shows the list and hides the empty label without checking the item count, unlike
     * deleteRefresh.
     */
    private fun addRefresh() {
        historyAdapter.refresh(SearchHistoryItem.getAll(searchHistoryData))
        searchHistoryList.visibility = View.VISIBLE
        noData.visibility = View.GONE
    }

    private fun deleteRefresh() {
        historyAdapter.refresh(SearchHistoryItem.getAll(searchHistoryData))
        // Only switches to the empty state. It never switches back to the list, so a non-empty
        // result keeps whatever visibility was already set.
        if (historyAdapter.itemCount == 0) {
            searchHistoryList.visibility = View.GONE
            noData.visibility = View.VISIBLE
        }
    }

    private fun initSearchHistoryView() {
        val all = SearchHistoryItem.getAll(searchHistoryData)
        // Covers getAll returning either null or an empty collection.
        if (all.isNullOrEmpty()) {
            searchHistoryList.visibility = View.GONE
            noData.visibility = View.VISIBLE
        } else {
            searchHistoryList.visibility = View.VISIBLE
            noData.visibility = View.GONE
        }
        // A tap notifies the listener first and then re-adds the tapped title, which refreshes the
        // list.
        historyAdapter = SearchItemAdapter(all) {
            historyItemClickListener?.onHistoryItem(it.title)
            add(it.title)
        }
        val manager = FlowLayoutManager()
        // Spacings of 13 and 10 dp are converted to pixels before building the decoration.
        searchHistoryList.addItemDecoration(SpaceItemRightTopDecoration(AppUtils.dip2px(13f), AppUtils.dip2px(10f)))
        searchHistoryList.layoutManager = manager
        searchHistoryList.adapter = historyAdapter
    }

    fun add(keywords: String) {
        searchHistoryData?.addHistoryItem(keywords)?.listen {
            addRefresh()
        }
    }

    /**
     * If no record exists for this location, one is created with an empty string. It is then read
     * back before the view is built.
     */
    fun initSearchHistory(location: Long) {
        searchHistoryData = SearchHistory.getHistory(location)
        if (searchHistoryData == null) {
            SearchHistory.addHistory(location, "").listen {
                searchHistoryData = SearchHistory.getHistory(location)
                initSearchHistoryView()
            }
        } else {
            initSearchHistoryView()
        }
    }

    fun setOnHistoryItemClickListener(listener: OnHistoryItemClickListener) {
        this.historyItemClickListener = listener
    }

    /**
     * Clears the whole history of the current location. The clear icon calls this through the
     * listener set in init.
     */
    fun delete() {
        searchHistoryData?.clearHistory()?.listen {
            deleteRefresh()
        }
    }
}
