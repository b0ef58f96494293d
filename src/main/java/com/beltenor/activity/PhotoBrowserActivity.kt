/*
 * Full-screen photo browser built on BasePhotoBrowserActivity that adds a page indicator and a
 * status bar spacer. setContentView sets light status bar mode and sizes the fakeStatusBar view to
 * the status bar height. onCreateEnd then installs a page listener that rewrites the indicator on
 * every page change.
 */
package com.beltenor.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.beltenor.R
import com.beltenor.photobrowser.BasePhotoBrowserActivity
import com.beltenor.utils.app.AppUtils
import com.norritor.TopBarStatusBarManager

class PhotoBrowserActivity : BasePhotoBrowserActivity() {
    private lateinit var indicatorView: TextView

    override fun onCreateEnd(savedInstanceState: Bundle?) {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateIndicatorText(position)
            }
        }
        indicatorView = findViewById(R.id.indicator_view)
        updateIndicatorText(currentPosition)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        TopBarStatusBarManager(this).setLightMode()
        // Must follow super.setContentView, because the spacer view only exists once the layout is
        // inflated.
        val mFakeStatusBar: View = findViewById(R.id.fakeStatusBar)
        val layoutParams = mFakeStatusBar.layoutParams
        layoutParams.height = AppUtils.getStatusBarHeight(this)
        mFakeStatusBar.layoutParams = layoutParams
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_browser
    }

    /**
     * Position is zero-based, so page index 2 of a count of 5 shows 3 / 5.
     */
    fun updateIndicatorText(position: Int) {
        indicatorView.text = "${position + 1} / $count"
    }
}
