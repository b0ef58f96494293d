/*
 * Shows practice statistics in three tabs (day, week, month), each a FragmentPractiseStatistics
 * page in a ViewPager tied to a TabLayout. actionStart passes the wanted type as an extra; refresh
 * reads it and builds the pages, opening the matching tab. initFragments uses the views bound in
 * initViews, so those must be set first.
 */
package com.beltenor.activity.practise

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.FragmentTitleAdapter
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.practise.FragmentPractiseStatistics
import com.google.android.material.tabs.TabLayout

class PractiseStatisticsActivity: StatusManagerBaseActivity() {

    companion object {
        private const val INTENT_TYPE = "type"

        //类型 day:日 week:周 month:月
        fun actionStart(ctx: Context, type: String) {
            val intent = Intent(ctx, PractiseStatisticsActivity::class.java).apply {
                putExtra(INTENT_TYPE, type)
            }
            ctx.startActivity(intent)
        }
    }

    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    private fun initFragments(type: String) {
        val tabName = mutableListOf(
            "日", "周", "月"
        )
        val array = SparseArray<BaseFragment>()
        array.put(0, FragmentPractiseStatistics.newInstance("day"))
        array.put(1, FragmentPractiseStatistics.newInstance("week"))
        array.put(2, FragmentPractiseStatistics.newInstance("month"))
        val fm = supportFragmentManager
        // finishUpdate runs after each pager update, so the visible page gets load() called on
        // every switch.
        viewPager.adapter = object : FragmentTitleAdapter(fm, array, tabName) {
            override fun finishUpdate(container: ViewGroup) {
                super.finishUpdate(container)
                val position = viewPager.currentItem
                val curFragment = array[position] as BaseFragment?
                if (curFragment!!.isAdded) {
                    curFragment.load()
                }
            }

            // Not calling super keeps every fragment attached, so isAdded stays true when a tab is
            // revisited.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                //空实现，不销毁页面
            }
        }
        tabLayout.setupWithViewPager(viewPager)

        // Set after setupWithViewPager so the selected tab follows; for example "week" gives index
        // 1.
        viewPager.currentItem = when(type) {
            "day" -> 0
            "week" -> 1
            "month" -> 2
            else -> 0
        }
    }

    override fun initViews() {
        super.initViews()
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
    }

    override fun refresh() {
        // A missing intent or extra falls back to "day".
        val type = intent?.getStringExtra(INTENT_TYPE)?:"day"
        initFragments(type)
    }

    override fun isLightMode() = false

    override fun getLayoutId() = R.layout.activity_practise_statistics
}
