/*
 * Shows VIP rights as icon tabs over a ViewPager, with a dark status bar and a header image scaled
 * to the available width. refresh reads a VipIndexBean JSON string and a start position from the
 * intent. initFragments turns each entry of vip_rights into a tab title, an icon URL and a
 * VipRightFragment for its detail_image. It then opens the tab at that position.
 */
package com.beltenor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.beltenor.R
import com.beltenor.bean.VipIndexBean
import com.beltenor.bean.VipIndexRights
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.fragment.vip.VipRightFragment
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.setGradientShape
import com.beltenor.view.CustomIconTextTabLayout

class VipRightsActivity : StatusManagerBaseActivity() {
    private lateinit var topBackGround: ImageView
    private lateinit var tabLayout: CustomIconTextTabLayout
    private lateinit var viewPager: ViewPager

    override fun isLightMode(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_rights
    }

    /**
     * Titles, icons and fragments share the index i, so the tab order follows the server list;
     * fragments are keyed by that index in a SparseArray.
     */
    private fun initFragments(vipRights: List<VipIndexRights>, position: Int) {
        val titles = mutableListOf<String>()
        val iconUrls = mutableListOf<String>()
        val fragments = SparseArray<BaseFragment>()
        val size = vipRights.size
        for (i in 0 until size) {
            val vipIndexRights = vipRights[i]
            titles.add(vipIndexRights.title)
            iconUrls.add(vipIndexRights.icon)
            fragments.put(i, VipRightFragment.newInstance(vipIndexRights.detail_image))
        }
        tabLayout.setViewPager(viewPager)
        tabLayout.setAdapter(supportFragmentManager, fragments, titles, iconUrls)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTextSizeColor(resources.getColor(R.color.colorGray6), Color.parseColor("#d1a974"), 12F, 14F)
        // The same position selects both the tab and the pager page, so the two start in step.
        tabLayout.setDefaultClickState(position)
        viewPager.currentItem = position
    }

    override fun initViews() {
        // Must run first so cylaLia exists before this screen uses it.
        super.initViews()
        topBackGround = findViewById(R.id.topBackGround)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        setGradientShape(viewPager, Color.parseColor("#d8a35d"), Color.parseColor("#d8a35d"), Color.parseColor("#e8b878"), 0F, GradientDrawable.Orientation.TL_BR)
        initTopBackGroundWidthAndHeight()
    }

    private fun initTopBackGroundWidthAndHeight() {
        val params = topBackGround.layoutParams as ConstraintLayout.LayoutParams
        // The height keeps a 170:375 ratio to the width returned by AppUtils.getNeedWidth(0). A
        // width of 750 gives 170 * 750 / 375 = 340, and integer division drops any remainder.
        val needWidth = AppUtils.getNeedWidth(0)
        val needHeight = 170 * needWidth / 375
        params.width = needWidth
        params.height = needHeight
        topBackGround.layoutParams = params
        topBackGround.setImageResource(R.mipmap.icon_vip_card)
    }

    override fun refresh() {
        // A missing json extra becomes an empty string before parsing, and a missing position
        // opens the first tab.
        val json = intent.getStringExtra(INTENT_ITEM_JSON) ?: ""
        val position = intent.getIntExtra(INTENT_ITEM_POSITION, 0)
        val vipIndexData = AppUtils.fromJson(json, VipIndexBean::class.java)
        initFragments(vipIndexData.data.vip_rights, position)
    }

    companion object {
        private const val INTENT_ITEM_JSON = "json"
        private const val INTENT_ITEM_POSITION = "position"

        /**
         * json must be a serialised VipIndexBean, because refresh parses it back with that class.
         */
        fun actionStart(ctx: Context, json: String, position: Int) {
            val intent = Intent(ctx, VipRightsActivity::class.java)
            intent.putExtra(INTENT_ITEM_JSON, json)
            intent.putExtra(INTENT_ITEM_POSITION, position)
            ctx.startActivity(intent)
        }
    }
}
