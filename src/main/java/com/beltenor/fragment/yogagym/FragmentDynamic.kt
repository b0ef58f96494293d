/*
 * Shows a paged list of dynamic items filtered by a module and an owner key, and swaps in an
 * empty-state view when a query returns nothing. onCreate reads both filters from the arguments.
 * initView binds the views and wires the scroll view to an adapter, a service that builds the
 * network call, and a visibility listener. queryDynamic sends the filters into that pipeline.
 * Refresh, a login-state change and a successful WeChat payment each re-query without showing the
 * loading indicator.
 */
package com.beltenor.fragment.yogagym

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator

import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.ItemViewTypeAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.DynamicBean
import com.beltenor.bean.Item
import com.beltenor.event.LoginStateChangeEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.fragment.base.BaseFragment
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.OtherDynamicScrollView
import com.beltenor.view.space.SpaceItemVerticalDoubleDecoration
import com.beltenor.viewholder.model.ItemBaseModel
import com.beltenor.viewholder.model.ItemCourseModel
import com.beltenor.viewholder.model.ItemTextCourseModel

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class FragmentDynamic : BaseFragment(){

    /**
     * owner_key and module are filled from the arguments in onCreate and stay null when there are
     * no arguments.
     */
    private var owner_key: String? = null
    private var module: String? = null
    private var tellPhone: String? = null
    private lateinit var dynamicScrollView: OtherDynamicScrollView
    private lateinit var noData: ConstraintLayout
    private lateinit var dynamicAdapter:ItemViewTypeAdapter

    companion object {
        const val ARG_OWNER_KEY = "owner_key"
        const val ARG_MODULE = "module"

        /**
         * The id argument is stored under the owner_key key.
         */
        fun newInstance(id: String, module: String): FragmentDynamic {
            val dynamic = FragmentDynamic()
            val bundle = Bundle()
            bundle.putString(ARG_MODULE, module)
            bundle.putString(ARG_OWNER_KEY, id)
            dynamic.arguments = bundle
            return dynamic
        }
    }

    private fun initDynamicScrollView() {
        // 关闭动画
        val defaultItemAnimator = dynamicScrollView.itemAnimator as DefaultItemAnimator
        // With change animations off, rebinding an item redraws it in place instead of
        // crossfading.
        defaultItemAnimator.supportsChangeAnimations = false
        // The value passed to the decoration is 5dp converted to whole pixels.
        dynamicScrollView.addItemDecoration(SpaceItemVerticalDoubleDecoration(AppUtils.dip2px(5f).toInt()))
        // This needs the fragment to be attached, and the host must be a
        // StatusManagerBaseActivity. A detached fragment fails on !!, and any other host fails on
        // the cast.
        dynamicAdapter = activity?.let { ItemViewTypeAdapter(false, ArrayList(), it as StatusManagerBaseActivity) }!!
        dynamicAdapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<Item, ItemBaseModel> {
            override fun onItemRender(holder: ItemBaseModel, item: Item) {
            }

            // Both course holder types open the same video detail screen, with the course id
            // passed as a string.
            override fun onItemClick(holder: ItemBaseModel, item: Item) {
                if (holder is ItemCourseModel) {
                    activity?.let { ExoVideoDetailActivity.actionStart(it, "" + item.course.id) }
                } else if (holder is ItemTextCourseModel) {
                    activity?.let { ExoVideoDetailActivity.actionStart(it, "" + item.course.id) }
                }
            }
        })
        // Responses are parsed as DynamicBean. makeCall turns the query map into the dynamicAll
        // request.
        dynamicScrollView.init(activity, dynamicAdapter, object : BaseScrollRecycleService<DynamicBean>(DynamicBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // pageIndex and pageSize are read with !!, so the map must hold them. A missing
                // module or owner_key is sent as an empty string.
                return BelteNorFactory.getInstance().generateService().dynamicAll("" + params["pageIndex"]!!,
                        "" + params["pageSize"]!!,
                        if (params["module"] == null) {
                            ""
                        } else {
                            "" + params["module"]!!
                        },
                        if (params["owner_key"] == null) {
                            ""
                        } else {
                            "" + params["owner_key"]!!
                        }
                )
            }

        })

        // Only one of the list and the empty-state view is visible, depending on whether the last
        // query found items.
        dynamicScrollView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryNoResult() {
                dynamicScrollView.visibility = View.GONE
                noData.visibility = View.VISIBLE
            }

            override fun onQuerySuccess() {
                dynamicScrollView.visibility = View.VISIBLE
                noData.visibility = View.GONE
            }

            // This hides the indicator that queryDynamic may have shown.
            override fun onQueryFinish() {
                hideLoading()
            }
        })
    }

    /**
     * Only a caller passing true gets a loading indicator. Every caller in this class passes
     * false.
     */
    private fun queryDynamic(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoading()
        }
        // Filters are added only when non-null, so an absent filter reaches makeCall as a missing
        // key and is sent as an empty string.
        dynamicScrollView.query(object : HashMap<String, String>() {
            init {
                if (module != null) {
                    put("module", module!!)
                }
                if (owner_key != null) {
                    put("owner_key", owner_key!!)
                }
            }
        })
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view: View? = View.inflate(activity, R.layout.fragment_gym_dynamic, null)
        dynamicScrollView = view!!.findViewById(R.id.dynamicScrollView)
        noData = view.findViewById(R.id.noData)

        // initDynamicScrollView uses both dynamicScrollView and noData, so it must run after they
        // are bound.
        initDynamicScrollView()
        return view
    }

    /**
     * The framework calls onCreate before initView, so the filters are set before any query can
     * run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            owner_key = arguments!!.getString(ARG_OWNER_KEY)
            module = arguments!!.getString(ARG_MODULE)
        }
    }

    /**
     * The list is reloaded after login or logout so that it reflects the current account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangeEvent(event: LoginStateChangeEvent) {
        queryDynamic(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        // An errCode of 0 is WeChat's success code, so the list reloads only after a completed
        // payment.
        if (event.errCode == 0) {
            queryDynamic(false)
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * initView does not query by itself, so the list is only loaded through this method or the
     * event handlers.
     */
    override fun refresh() {
        queryDynamic(false)
    }
}
