/*
 * Shows a paged list of the users that one user follows or is followed by, chosen by the "type"
 * intent extra, and lets the viewer follow or unfollow each listed user. refresh reads the extras,
 * sets the title and starts the query. The scroll view then fetches pages through makeCall, and
 * its listener switches between the list, the empty view and the error view. A row's follow button
 * goes through toFollowOrCancelFollow, whose success posts a UserFollowEvent that
 * onUserFollowEvent uses to patch the matching rows. The type field is shared state: refresh must
 * set it before makeCall reads it.
 */
package com.beltenor.activity.userCenter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.FollowFansItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.FollowBean
import com.beltenor.bean.FollowFansBean
import com.beltenor.bean.FollowFansItem
import com.beltenor.event.UserFollowEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.AuthUtil
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.FollowFansScrollView
import com.norritor.TopBarView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class FollowFansActivity : StatusManagerBaseActivity() {

    private lateinit var header: TopBarView
    private lateinit var recyclerView: FollowFansScrollView
    private lateinit var noData: ConstraintLayout

    private lateinit var adapter: FollowFansItemAdapter

    /**
     * Selects which list makeCall requests; any value other than "following" fetches followers.
     * refresh overwrites it from the intent, so this default only matters before the first
     * refresh.
     */
    private var type: String = "following"

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_follow
    }

    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.header)
        recyclerView = findViewById(R.id.recyclerView)
        noData = findViewById(R.id.noData)

        initRecyclerView()
    }

    /**
     * Runs on the main thread for every follow change, including the ones this screen posts
     * itself. Every row whose uid matches is updated, so a user listed twice has both rows
     * refreshed. When no row matches, the list is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(event: UserFollowEvent) {
        val id = event.id
        val followStatus = event.followStatus

        val dataSource: MutableList<FollowFansItem> = adapter.dataSource

        (dataSource.indices).forEach {
            val item = dataSource[it]

            if (item.uid == id) {
                item.follow_status = followStatus
                adapter.notifyItemChanged(it, item)
            }
        }

    }

    private fun initRecyclerView() {
        // Change animations are turned off so the notifyItemChanged calls in onUserFollowEvent
        // redraw a row in place, without DefaultItemAnimator's cross-fade.
        val animator = recyclerView.itemAnimator
        (animator as DefaultItemAnimator).supportsChangeAnimations = false

        adapter = FollowFansItemAdapter(this, object : FollowFansItemAdapter.OnUserFollowListener {
            override fun userFollow(item: FollowFansItem) {
                // When the login check fails, no request is built or sent.
                if (!AuthUtil.getInstance().checkedLoginState(this@FollowFansActivity)) return

                val id = item.uid
                val factory = BelteNorFactory.getInstance()
                // Status "0" sends a follow request, while "1" and "2" both send an unfollow
                // request, matching the labels in HomepageActivity.updateFollowStatus. Any other
                // status does nothing.
                when (item.follow_status) {
                    "0" -> this@FollowFansActivity.toFollowOrCancelFollow(factory.generateService().followUser(id), id)
                    "1" -> this@FollowFansActivity.toFollowOrCancelFollow(factory.generateService().cancelFollowUser(id), id)
                    "2" -> this@FollowFansActivity.toFollowOrCancelFollow(factory.generateService().cancelFollowUser(id), id)
                }
            }
        })

        // params carries "uid" from refresh. The `!!` reads require the scroll view to add
        // "pageIndex" and "pageSize" before calling makeCall.
        recyclerView.init(this, adapter, object : BaseScrollRecycleService<FollowFansBean>(FollowFansBean::class.java) {
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return if (this@FollowFansActivity.type == "following") {
                    BelteNorFactory.getInstance().generateService().usersFollowingList(params["uid"] ?: "", "" + params["pageIndex"]!!, "" + params["pageSize"]!!)
                } else {
                    BelteNorFactory.getInstance().generateService().usersFollowerList(params["uid"] ?: "", "" + params["pageIndex"]!!, "" + params["pageSize"]!!)
                }
            }
        })

        // Both result callbacks hide the loading state that refresh showed, then show either the
        // no-data layout or the list. A failed query shows the error view instead.
        recyclerView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            override fun onQueryNoResult() {
                this@FollowFansActivity.showContentView()
                noData.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }

            override fun onQuerySuccess() {
                this@FollowFansActivity.showContentView()
                noData.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }

            override fun onQueryFail() {
                this@FollowFansActivity.showErrorView()
            }
        })

        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<FollowFansItem, FollowFansItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: FollowFansItemAdapter.ItemViewHolder?, item: FollowFansItem?) {
            }

            // Opens the tapped user's homepage without a tab type, so HomepageActivity starts on
            // its first tab.
            override fun onItemClick(holder: FollowFansItemAdapter.ItemViewHolder, item: FollowFansItem) {
                HomepageActivity.actionStart(this@FollowFansActivity, item.uid)
            }
        })
    }

    /**
     * Shows a blocking loading view and runs the call only after the login service check passes.
     * The loading view is hidden on every exit: after any response through onAlways, on failure,
     * and when the check reports no login. On code 200 the server's follow_relation is broadcast
     * rather than applied here, so this list and any open homepage both update through their event
     * handlers.
     */
    private fun toFollowOrCancelFollow(call: Call<ResponseBody>, id: String) {
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onAlways(baseBean: BaseBean?) {
                        this@FollowFansActivity.hideOperatorLoadingView()
                    }

                    override fun onDone(baseBean: BaseBean) {
                        baseBean as FollowBean
                        if (baseBean.code == 200) {
                            AppUtils.showToastCenter(baseBean.msg)
                            EventBus.getDefault().post(UserFollowEvent(baseBean.data.follow_relation, "user", id))
                        } else {
                            showMsg(baseBean)
                        }
                    }
                })
            }

            override fun onFailure(t: Throwable?) { this@FollowFansActivity.hideOperatorLoadingView() }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) this@FollowFansActivity.hideOperatorLoadingView()
            }
        })
    }

    /**
     * Reads uid and type from the launching intent on every refresh. A missing extra becomes an
     * empty string, so a missing type gives the follower title and the follower list.
     */
    override fun refresh() {
        val uId = intent.getStringExtra(UID) ?: ""
        val type = intent.getStringExtra(TYPE) ?: ""

        this.type = type

        if (type == "following") {
            header.updateTitleText("我的关注")
        } else {
            header.updateTitleText("我的粉丝")
        }

        showLoadingView()

        // Only uid is supplied here; the paging keys that makeCall reads come from the scroll
        // view.
        recyclerView.query(object : HashMap<String, String>() {
            init {
                put("uid", uId)
            }
        })
    }

    companion object {
        private const val UID = "uid"
        private const val TYPE = "type"

        /**
         * type is compared with "following" and nothing else; HomepageActivity passes either
         * "following" or "follower".
         */
        public fun actionStart(ctx: Context, uId: String, type: String) {
            val intent = Intent(ctx, FollowFansActivity::class.java)
            intent.putExtra(UID, uId)
            intent.putExtra(TYPE, type)
            ctx.startActivity(intent)
        }

    }
}
