/*
 * Home tab container whose single page is a new FragmentHomePractise.
 */
package com.beltenor.fragment

import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.practise.FragmentHomePractise

class FragmentPractise : BaseHomeFragment()
{
    override val fragment: BaseFragment
        get() = FragmentHomePractise()
}
