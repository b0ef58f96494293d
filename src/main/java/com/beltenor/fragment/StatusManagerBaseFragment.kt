/*
 * Wraps fragment content in a CylaLia status container that a subclass must assign. refresh styles
 * the container, makes both retry buttons call query(true), starts the first query with the
 * loading view, and then sets the empty layout. Subclasses implement query and call the show
 * methods to switch between the loading, content, empty and error states. setNoLoginLayout
 * registers and shows a custom status view whose button starts login.
 */
package com.beltenor.fragment

import android.view.View
import android.widget.TextView
import com.beltenor.R
import com.beltenor.base.BaseApplication
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.getShape
import com.beltenor.utils.setShape
import com.cylalia.CylaLia
import com.cylalia.CylaLiaBuilder
import com.cylalia.CylaLiaConvertListener
import com.cylalia.CylaLiaHolder

/**
 * Base for fragments whose content sits inside a CylaLia that switches between loading,
 * content, empty, error and not-logged-in views.
 */
abstract class StatusManagerBaseFragment : BaseFragment()
{
    /**
     * Must be assigned by the subclass before refresh or any show method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cylaLia: CylaLia

    override fun refresh()
    {

        // The loading colours come from the app's primary colour; retrying from the empty or error
        // view always reloads with the loading view shown.
        cylaLia.config(CylaLiaBuilder.Builder()
                .loadingTip("")
                .loadingViewColor(BaseApplication.getColorPrimary())
                .operatorLoadingViewColor(BaseApplication.getColorPrimary())
                .retryColor(resources.getColor(R.color.colorGray1))
                .retrySize(12)
                .retryDrawable(getShape(R.color.colorPrimary, R.color.colorPrimary, 20f))
                .emptyRetryClickListener {
                    query(true)
                }
                .errorRetryClickListener {
                    query(true)
                }
                .build())

        // The first load happens here, right after configuration, and shows the loading view.
        query(true)

        setEmptyViewLayoutResId(R.layout.layout_no_data)
    }

    /**
     * Called with true from refresh and both retry buttons; subclasses decide what false skips.
     */
    abstract fun query(isShowLoading: Boolean)

    fun setNoLoginLayout()
    {
        // -1 is the custom status type used for the "not logged in" view
        cylaLia.setStatusView(-1, R.layout.layout_no_login)
        cylaLia.setOnStatusViewConvertListener(-1, object : CylaLiaConvertListener
        {
            override fun onConvert(viewHolder: CylaLiaHolder)
            {
                // The no-login layout must contain a TextView with id buttonLogin, or this cast
                // fails.
                val view = viewHolder.getView(R.id.buttonLogin) as TextView
                setShape(view, BaseApplication.getColorPrimary(), BaseApplication.getColorPrimary(), 30f, false)
                view.setOnClickListener {
                    // If the fragment is detached and activity is null, the click does nothing.
                    AuthUtil.getInstance().authFail(activity ?: return@setOnClickListener)
                }
            }
        })
        cylaLia.showStatusView(-1)
    }

    fun setEmptyViewLayoutResId(layoutResId: Int)
    {
        cylaLia.setEmptyView(layoutResId)
    }

    fun showLoadingView()
    {
        cylaLia.showLoadingView()
    }

    fun showContentView()
    {
        cylaLia.showContentView()
    }

    fun showEmptyView()
    {
        cylaLia.showEmptyView()
    }

    fun showErrorView()
    {
        cylaLia.showErrorView()
    }

    fun showOperatorLoadingView()
    {
        cylaLia.showOperatorLoadingView()
    }

    fun hideOperatorLoadingView()
    {
        cylaLia.hideOperatorLoadingView()
    }

    fun isShowOperatorLoadingView(): Boolean
    {
        return cylaLia.isShowOperatorLoadingView()
    }
}
