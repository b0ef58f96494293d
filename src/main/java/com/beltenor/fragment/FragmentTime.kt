/*
 * Home tab container for FragmentHomeTime that also returns that page typed.
 */
package com.beltenor.fragment

import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.time.FragmentHomeTime

class FragmentTime : BaseHomeFragment()
{
    override val fragment: BaseFragment
        get() = FragmentHomeTime()

    fun getFragmentHomeTime(): FragmentHomeTime
    {
        // Throws if called before initView has created the page.
        return homeFragment as FragmentHomeTime
    }

}
