/*
 * Home tab container whose single page is a new FragmentHomeMain.
 */
package com.beltenor.fragment

import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.main.FragmentHomeMain

class FragmentMain : BaseHomeFragment()
{
    override val fragment: BaseFragment
        get() = FragmentHomeMain()
}
