/*
 * Shows the user's coupons in three tabs (unused, used, expired), each a FragmentCoupon built with
 * its own status argument "1", "2" or "3". refresh builds a new adapter for the ViewPager and ties
 * the TabLayout to it. After every pager update, the selected fragment is told to load if it is
 * attached. The header's right button opens a web page whose address is read from SPUtils under
 * "coupondesc".
 */
package com.beltenor.activity.userCenter

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.FragmentTitleAdapter
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.coupon.FragmentCoupon
import com.beltenor.utils.sp.SPUtils
import com.beltenor.webview.NativeWebViewActivity
import com.google.android.material.tabs.TabLayout
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView

class CouponActivity : StatusManagerBaseActivity() {
    private lateinit var headerView: TopBarWithAddView
    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    /**
     * Returns false, so this screen opts out of the event bus.
     */
    override fun enableEventBus(): Boolean {
        return false
    }

    companion object {

        fun actionStart(context: Context) {
            val intent = Intent(context, CouponActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Entry point for pushes; it opens the screen exactly as actionStart does.
         */
        fun actionStartPush(context: Context) {
            this.actionStart(context)
        }
    }

    private fun initFragments() {
        val titles: ArrayList<String> = ArrayList<String>();
        // Keys 0 to 2 match both the pager positions and the indexes in titles, so fragments and
        // titles must stay in the same order.
        val fgList = SparseArray<BaseFragment>()
        val firstFragment: BaseFragment = FragmentCoupon.newInstance("1")
        val secondFragment: BaseFragment = FragmentCoupon.newInstance("2")
        val thirdFragmnet: BaseFragment = FragmentCoupon.newInstance("3")
        fgList.put(0, firstFragment)
        fgList.put(1, secondFragment)
        fgList.put(2, thirdFragmnet)
        titles.add("未使用")
        titles.add("已使用")
        titles.add("已失效")

        viewPager.adapter =
            object : FragmentTitleAdapter(supportFragmentManager, fgList, titles) {
                // Pages are kept alive instead of being destroyed
                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                }

                // Runs after each batch of page changes. For example, after a swipe from tab 0 to
                // tab 1 it calls load on the fragment at key 1, but only once that fragment has
                // been added.
                override fun finishUpdate(container: ViewGroup) {
                    super.finishUpdate(container)
                    val currentItem = viewPager.currentItem
                    // The lookup by currentItem needs an entry in fgList for every position,
                    // because a missing key returns null and the cast would throw.
                    val baseFragment = fgList.get(currentItem) as BaseFragment
                    if (baseFragment.isAdded) {
                        baseFragment.load()
                    }
                }
            }
        // setupWithViewPager builds the tabs from the adapter, so the tab labels come from titles.
        tabLayout.setupWithViewPager(viewPager)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_coupon
    }

    override fun initViews() {
        super.initViews()
        headerView = findViewById(R.id.headerView)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        initTopHeaderView()
    }

    private fun initTopHeaderView() {
        headerView.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            // A click on the left view does nothing here.
            override fun onAloneLeftViewClick() {}

            override fun onAloneRightViewClick() {
                val url = SPUtils.getString("coupondesc")
                NativeWebViewActivity.actionStart(this@CouponActivity, url);
            }
        })
    }

    override fun refresh() {
        // Each refresh replaces the pager adapter with a new one that holds three new fragments.
        initFragments()
    }
}
