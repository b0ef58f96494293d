package com.beltenor.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 像 ViewPager 一样一页一页横向翻动的 RecyclerView。每次滑动停在新的一页时回调 onPagerChange(页码)。
 */
class VpRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    private val linearLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()
    private var onPagerChange: ((Int) -> Unit)? = null
    private var currentPage = NO_POSITION

    init {
        layoutManager = linearLayoutManager
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != SCROLL_STATE_IDLE) return
                val snapView = snapHelper.findSnapView(linearLayoutManager) ?: return
                val page = linearLayoutManager.getPosition(snapView)
                // Settling back on the page already shown is not a change.
                if (page != NO_POSITION && page != currentPage) {
                    currentPage = page
                    onPagerChange?.invoke(page)
                }
            }
        })
    }

    fun setOnPagerChangeListener(listener: (Int) -> Unit) {
        onPagerChange = listener
    }

    /** Jumps to the page without reporting it as a change. */
    fun setOnPagerPositionScrollToPosition(position: Int) {
        currentPage = position
        scrollToPosition(position)
    }

    /** Scrolls to the page; the listener hears of it when the scroll settles there. */
    fun setOnPagerPositionSmoothScrollToPosition(position: Int) {
        val count = adapter?.itemCount ?: 0
        if (position < 0 || position >= count) return
        smoothScrollToPosition(position)
    }
}
