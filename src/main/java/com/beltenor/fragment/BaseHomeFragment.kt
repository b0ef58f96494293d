/*
 * Hosts one page, supplied by a subclass, inside a ViewPager linked to a TabLayout. initView
 * inflates the layout and calls initFragments, which reads fragment once into homeFragment and
 * builds a single-entry adapter with a blank title. After every pager update, the adapter calls
 * load() on the current page if it is attached. destroyItem is overridden to do nothing, so the
 * page is never torn down.
 */
package com.beltenor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.beltenor.R
import com.beltenor.adapter.FragmentTitleTabAdapter
import com.beltenor.fragment.base.BaseFragment
import com.google.android.material.tabs.TabLayout

abstract class BaseHomeFragment : BaseFragment()
{
    /**
     * Assigned only in initFragments; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeFragment: BaseFragment
        private set

    /**
     * Subclass getters build a new instance on every read, so it is read once and kept in
     * homeFragment.
     */
    abstract val fragment: BaseFragment

    /**
     * Left empty; the hosted page does its own loading through load().
     */
    override fun refresh()
    {

    }

    private fun initFragments(tabLayout: TabLayout, viewPager: ViewPager)
    {
        homeFragment = fragment

        val tabTitles: MutableList<BaseFragment> = ArrayList()
        tabTitles.add(homeFragment)


        val titleList: MutableList<String> = ArrayList()
        titleList.add("")
        viewPager.adapter = object : FragmentTitleTabAdapter(childFragmentManager, tabTitles, titleList)
        {
            override fun finishUpdate(container: ViewGroup)
            {
                super.finishUpdate(container)
                // Runs after each pager update, so the visible page is loaded again whenever it is
                // shown.
                val item = tabTitles[viewPager.currentItem]
                if (item.isAdded)
                {
                    item.load()
                }
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any)
            {
                // Pages are kept alive and never destroyed
            }
        }
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Throws if no inflater is passed.
        val view = inflater!!.inflate(R.layout.fragment_home_base, container, false)

        val tableLayout: TabLayout = view.findViewById(R.id.tabLayout)
        val viewPager: ViewPager = view.findViewById(R.id.viewPager)

        initFragments(tableLayout, viewPager)
        return view
    }
}
