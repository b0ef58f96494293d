package com.beltenor.activity.messagecenter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.teacher.TeacherActivity
import com.beltenor.activity.time.TimeDetailActivity
import com.beltenor.activity.userCenter.CouponActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.activity.vip.VipIndexActivity
import com.beltenor.adapter.SystemMessageItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.SystemMessageBean
import com.beltenor.bean.SystemMessageItem
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.SystemMessageScrollView
import com.beltenor.webview.NativeWebViewActivity
import com.norritor.TopBarView
import okhttp3.ResponseBody
import retrofit2.Call

class SystemMessageActivity : StatusManagerBaseActivity() {

    private lateinit var header: TopBarView
    private lateinit var recyclerView: SystemMessageScrollView
    private lateinit var noData: ConstraintLayout

    private lateinit var adapter: SystemMessageItemAdapter

    private fun initRecyclerView() {
        adapter = SystemMessageItemAdapter(this)
        recyclerView.init(this, adapter, object : BaseScrollRecycleService<SystemMessageBean>(SystemMessageBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // The paging keys come from the scroll view. If either is missing, !! throws.
                return BelteNorFactory.getInstance().generateService().messageNoticeList(params["pageIndex"]!!, params["pageSize"]!!)
            }

        })
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<SystemMessageItem, SystemMessageItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: SystemMessageItemAdapter.ItemViewHolder?, item: SystemMessageItem?) {
            }

            override fun onItemClick(holder: SystemMessageItemAdapter.ItemViewHolder, item: SystemMessageItem) {
                // type is a string code. Values other than "2" to "5" do nothing on click.
                when (item.type) {
                    //VIP
                    "2" -> {
                        VipIndexActivity.actionStart(this@SystemMessageActivity)
                    }
                    //优惠券
                    "3" -> {
                        CouponActivity.actionStart(this@SystemMessageActivity)
                    }
                    //第三方h5
                    "4" -> {

                        // params is parsed as a JSON object of strings. A missing link or title is
                        // passed as an empty string rather than null.
                        val params = AppUtils.fromJson(item.params, java.util.HashMap::class.java) as HashMap<String, String>
                        NativeWebViewActivity.actionStart(
                            this@SystemMessageActivity,
                            params["link"] ?: "",
                            true,
                            params["title"] ?: ""
                        )
                    }
                    //内链
                    "5" -> {

                        val params = AppUtils.fromJson(item.params, java.util.HashMap::class.java) as HashMap<String, String>

                        // toString on a missing key gives the text "null". That matches no branch
                        // below, so nothing opens.
                        val resource_type = params["resource_type"].toString()
                        val resource_id = params["resource_id"].toString()

                        when (resource_type) {
                            "series", "video" -> {
                                ExoVideoDetailActivity.actionStart(this@SystemMessageActivity, resource_id)
                            }
                            "teacher" -> {
                                TeacherActivity.actionStart(this@SystemMessageActivity, resource_id)
                            }
                            "feed" -> {
                                TimeDetailActivity.actionStart(this@SystemMessageActivity, resource_id)
                            }
                        }
                    }
                }
            }

        })
        recyclerView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            // An empty result swaps the list for the noData panel. Success swaps back, so a later
            // non-empty query shows the list again.
            override fun onQueryNoResult() {
                showContentView()
                noData.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }

            override fun onQuerySuccess() {
                showContentView()
                noData.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }

            // Failure replaces the whole content with the error view.
            override fun onQueryFail() {
                showErrorView()
            }

        })
    }

    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.header)
        recyclerView = findViewById(R.id.recyclerView)
        noData = findViewById(R.id.noData)
        // initRecyclerView needs recyclerView and noData to be bound already.
        initRecyclerView()
    }

    override fun refresh() {
        // The loading view stays until one of the listener callbacks fires.
        showLoadingView()
        recyclerView.query()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_system
    }

    companion object {
        fun actionStart(ctx: Context) {
            val i = Intent(ctx, SystemMessageActivity::class.java)
            ctx.startActivity(i)
        }
    }
}
