/*
 * Home tab container whose single page is a new FragmentHomeSeries.
 */
package com.beltenor.fragment

import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.series.FragmentHomeSeries

class FragmentSeries : BaseHomeFragment()
{
    override val fragment: BaseFragment
        get() = FragmentHomeSeries()
}
