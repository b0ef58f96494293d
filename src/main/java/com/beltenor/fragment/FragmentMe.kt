/*
 * Home tab container whose single page is a new FragmentHomeMe.
 */
package com.beltenor.fragment

import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.me.FragmentHomeMe

class FragmentMe : BaseHomeFragment()
{
    override val fragment: BaseFragment
        get() = FragmentHomeMe()
}
