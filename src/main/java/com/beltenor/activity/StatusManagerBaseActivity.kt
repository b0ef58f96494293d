/*
 * Base activity that routes content, empty, error, loading and operator-loading states through one
 * CylaLia instance and picks the status bar style. initViews creates and configures cylaLia.
 * Subclasses must call super.initViews before any show or hide method, or those methods touch an
 * uninitialised lateinit property. The retry buttons on the empty and error views both call
 * refresh, which subclasses implement to reload their data.
 */
package com.beltenor.activity

import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.utils.getShape
import com.cylalia.CylaLia
import com.cylalia.CylaLiaBuilder

abstract class StatusManagerBaseActivity : AbstractActivity() {
    lateinit var cylaLia: CylaLia
        private set

    override fun initViews() {
        cylaLia = CylaLia.init(this)
        cylaLia.config(CylaLiaBuilder.Builder()
            .loadingTip("")//loading tip
            .loadingViewColor(BaseApplication.getColorPrimary())
            .operatorLoadingViewColor(BaseApplication.getColorPrimary())
            .showEmptyRetry(false)
            .showErrorRetry(true)
            .errorRetryText("点我重试")
            .retryColor(resources.getColor(R.color.colorGray1))
            .retrySize(12)
            .retryDrawable(getShape(R.color.colorPrimary, R.color.colorPrimary, 20F))
            .emptyRetryClickListener { refresh() }
            .errorRetryClickListener { refresh() }
            .build())
    }

    override fun setStatusBar() {
        // Subclasses override isLightMode to get the dark status bar style; the default is light.
        if (isLightMode()) topBarStatusBarManager.setLightMode()
        else topBarStatusBarManager.setDarkMode()
    }

    fun hideOperatorLoadingView() {
        cylaLia.hideOperatorLoadingView()
    }

    open fun isLightMode(): Boolean {
        return true
    }

    /**
     * JvmName gives the property getter its own JVM name, so it does not clash with the function
     * of the same name declared below.
     */
    @get:JvmName("isShowOperatorLoadingViewProperty")
    val isShowOperatorLoadingView: Boolean
        get() = cylaLia.isShowOperatorLoadingView()

    fun isShowOperatorLoadingView(): Boolean = cylaLia.isShowOperatorLoadingView()

    fun showContentView() {
        cylaLia.showContentView()
    }

    fun showEmptyView() {
        cylaLia.showEmptyView()
    }

    fun showErrorView() {
        cylaLia.showErrorView()
    }

    fun showLoadingView() {
        cylaLia.showLoadingView()
    }

    fun showOperatorLoadingView() {
        cylaLia.showOperatorLoadingView()
    }

}
