/*
 * Shows a paged list of new-follower messages and keeps each row's follow status current.
 * initViews finds the views and wires the scroll view to a service that requests
 * messageFollowerList page by page. It also adds a listener that switches between the content,
 * empty and error views. refresh shows the loading view and starts the query. When a
 * UserFollowEvent arrives on the main thread, every row whose sender has the event's uid gets the
 * new follow status and is redrawn.
 */
package com.beltenor.activity.messagecenter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.FansMessageItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.FansMessageBean
import com.beltenor.bean.FansMessageItem
import com.beltenor.event.UserFollowEvent
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.FansMessageScrollView
import com.norritor.TopBarView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.HashMap

class FansMessageActivity : StatusManagerBaseActivity() {

    private lateinit var header: TopBarView
    private lateinit var recyclerView: FansMessageScrollView
    private lateinit var adapter: FansMessageItemAdapter
    private lateinit var noData: ConstraintLayout

    companion object {
        fun actionStart(ctx: Context) {
            ctx.startActivity(Intent(ctx, FansMessageActivity::class.java))
        }
    }


    /**
     * Change animations are off so that the row updates sent from onUserFollowEvent redraw in
     * place without a cross-fade.
     */
    private fun initRecyclerView() {
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter = FansMessageItemAdapter(this)
        recyclerView.init(this, adapter, object : BaseScrollRecycleService<FansMessageBean>(FansMessageBean::class.java) {

            // Only the follower endpoint is used. pageIndex and pageSize must be present in
            // params, or the !! throws.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return BelteNorFactory.getInstance().generateService().messageFollowerList(params["pageIndex"]!!.toString() + "",
                        params["pageSize"]!!.toString() + "")
            }
        })
        recyclerView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQuerySuccess() {
                showContentView()
                noData.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }

            override fun onQueryNoResult() {
                showContentView()
                noData.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }

            // Leaves the visibility of the list and the empty state unchanged and shows only the
            // error view.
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
        initRecyclerView()
    }

    /**
     * Needs initViews to have assigned recyclerView first, or the lateinit access throws.
     */
    override fun refresh() {
        showLoadingView()
        recyclerView.query()
    }

    /**
     * EventBus delivers this on the main thread, which is where the adapter change notification
     * below has to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(event: UserFollowEvent) {
        val uid: String = event.id
        val followStatus: String = event.followStatus
        val dataSource: List<Any> = adapter.dataSource
        // Scans the whole list without stopping at the first match, so every row from the same
        // sender is updated. For example, if rows 0 and 3 are from uid "42", both get the new
        // status and two change notifications. Every entry must be a FansMessageItem, or the cast
        // throws.
        for (index in 0 until dataSource.size) {
            val fansMessageItem: FansMessageItem = dataSource[index] as FansMessageItem
            if (fansMessageItem.from_user.uid == uid) {
                fansMessageItem.from_user.follow_status = followStatus
                // The updated item goes along as the change payload, which the adapter can use for
                // a partial rebind of this row.
                adapter.notifyItemChanged(index, fansMessageItem)
            }
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_message_fans
    }
}
