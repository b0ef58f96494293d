/*
 * Shows a paged list of medal achievement records, filtered by the medal id and uid carried in the
 * launching intent. initViews sets up the scroll view with an adapter and a service whose makeCall
 * turns a parameter map into the medalAchieveLogList request. refresh then reads the extras and
 * calls query with them. The listener moves the screen between error and content views. initViews
 * must run before refresh, because refresh uses the lateinit medalRecordList.
 */
package com.beltenor.activity.medal

import android.content.Context
import android.content.Intent
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.MedalRecordListAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.MedalRecordBean
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.MedalRecordScrollView
import com.beltenor.view.space.SpaceItemFirstTopDecoration
import okhttp3.ResponseBody
import retrofit2.Call

open class AllRecordListActivity : StatusManagerBaseActivity() {

    companion object {
        const val INTENT_MEDAL_ID = "medal_id"
        const val INTENT_UID = "uid"

        /**
         * Only way shown to supply the two extras; refresh treats a missing extra as an empty
         * string.
         */
        fun actionStart(ctx: Context, id: String, uid: String) {
            ctx.startActivity(Intent(ctx, AllRecordListActivity::class.java).apply {
                putExtra(INTENT_MEDAL_ID, id)
                putExtra(INTENT_UID, uid)
            })
        }
    }

    private lateinit var medalRecordList: MedalRecordScrollView

    private var medalId = ""
    private var uid = ""

    override fun getLayoutId() = R.layout.activity_all_record_list

    override fun initViews() {
        super.initViews()

        medalRecordList = findViewById(R.id.medalRecordList)
        // Each query asks for up to 50 records per page.
        medalRecordList.setPageSize(50)
        medalRecordList.addItemDecoration(SpaceItemFirstTopDecoration(AppUtils.dip2px(30F)))
        medalRecordList.init(this, MedalRecordListAdapter(), object : BaseScrollRecycleService<MedalRecordBean>(MedalRecordBean::class.java) {
            // makeCall reads pageIndex and pageSize with !!, so the map it receives must hold both
            // keys or it throws.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // The "" + prefix turns each value into a String; a missing medal_id or uid is
                // sent as an empty string rather than null.
                return BelteNorFactory.getInstance().generateService()
                    .medalAchieveLogList("" + params["pageIndex"]!!, "" + params["pageSize"]!!, if (params["medal_id"] == null) "" else "" + params["medal_id"]!!, if (params["uid"] == null) "" else "" + params["uid"]!!)
            }
        })

        medalRecordList.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryFail() {
                showErrorView()
            }

            override fun onQuerySuccess() {
                showContentView()
            }

            // An empty result still shows the content view, not the error view, so the user sees
            // an empty list.
            override fun onQueryNoResult() {
                showContentView()
            }
        })
    }

    override fun refresh() {
        // Extras are read again on every refresh, so the query always uses the intent's current
        // values.
        medalId = intent?.getStringExtra(INTENT_MEDAL_ID) ?: ""
        uid = intent?.getStringExtra(INTENT_UID) ?: ""
        showLoadingView()

        medalRecordList.query(object : HashMap<String, String>() {
            init {
                put("medal_id", medalId)
                put("uid", uid)
            }
        })
    }
}
