package com.beltenor.activity.vip

import android.content.Context
import android.content.Intent
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.VipLogListAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.VipLogPageListBean
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.VipLogScrollView
import com.norritor.TopBarView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 会员记录: every change of the VIP term (days added and the new end date), newest first, a page
 * at a time. The VIP page itself (plans, rights, buying) is VipActivity.
 */
class VipIndexActivity : StatusManagerBaseActivity() {

    private lateinit var headerView: TopBarView
    private lateinit var vipLogListView: VipLogScrollView

    private lateinit var adapter: VipLogListAdapter

    private fun initRecyclerView() {
        adapter = VipLogListAdapter(ArrayList())
        vipLogListView.init(this, adapter, object : BaseScrollRecycleService<VipLogPageListBean>(VipLogPageListBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // The paging keys come from the scroll view. If either is missing, !! throws.
                return BelteNorFactory.getInstance().generateService().vipLogPageList(params["pageIndex"]!!, params["pageSize"]!!)
            }
        })
        vipLogListView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                showContentView()
            }

            // No record yet: the empty view replaces the list.
            override fun onQueryNoResult() {
                showEmptyView()
            }

            override fun onQueryFail() {
                showErrorView()
            }

            override fun onFailure(t: Throwable?) {
                showErrorView()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        headerView = findViewById(R.id.headerView)
        vipLogListView = findViewById(R.id.vip_log_list_view)
        headerView.updateTitleText("会员记录")
        // initRecyclerView needs vipLogListView to be bound already.
        initRecyclerView()
    }

    /**
     * The records are the logged-in user's own, so the login is checked with the server first. A
     * failed check opens the login hub (generateLoginService posts the AuthFailEvent) and this
     * screen closes, having nothing to show.
     */
    override fun refresh() {
        // The loading view stays until one of the listener callbacks fires.
        showLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    finish()
                }
            }

            override fun onFailure(t: Throwable?) {
                showErrorView()
            }

            override fun run() {
                vipLogListView.query()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_index
    }

    override fun onDestroy() {
        // Stops a page still loading from reaching this finished screen.
        vipLogListView.cancelCall()
        super.onDestroy()
    }

    companion object {
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, VipIndexActivity::class.java)
            ctx.startActivity(intent)
        }
    }
}
