/*
 * Shows paged user search results for a keyword from the launching intent and lets the user follow
 * or unfollow each listed user. refresh sets the title and starts the query. FollowFansScrollView
 * pages through usersSearchList via makeCall and switches between the list and the empty view
 * through the listener. A follow tap passes a login check and then goes to toFollowOrCancelFollow,
 * whose success posts a UserFollowEvent. onUserFollowEvent applies such events to matching rows,
 * so the list reflects follow changes made here or elsewhere.
 */
package com.beltenor.activity.time

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.userCenter.HomepageActivity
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

class SearchUserListActivity : StatusManagerBaseActivity() {

    private lateinit var header: TopBarView
    private lateinit var adapter: FollowFansItemAdapter
    private lateinit var recyclerView: FollowFansScrollView
    private lateinit var noData: ConstraintLayout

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

    private fun initRecyclerView() {
        (recyclerView.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        adapter = FollowFansItemAdapter(this, object : FollowFansItemAdapter.OnUserFollowListener {
            override fun userFollow(item: FollowFansItem) {
                // If no user is logged in, no request is made.
                if (!AuthUtil.getInstance().checkedLoginState(this@SearchUserListActivity)) {
                    return
                }
                // Any follow_status other than the three handled values makes no request.
                val instance = BelteNorFactory.getInstance()
                val uid = item.uid
                val call: Call<ResponseBody>?
                // "0" follows the user, "1" and "2" cancel the follow
                when (item.follow_status) {
                    "0" -> {
                        call = instance.generateService().followUser(uid)
                        toFollowOrCancelFollow(call, uid)
                    }
                    "1",
                    "2" -> {
                        call = instance.generateService().cancelFollowUser(uid)
                        toFollowOrCancelFollow(call, uid)
                    }
                    else -> {
                    }
                }
            }
        })
        recyclerView.init(this, adapter, object : BaseScrollRecycleService<FollowFansBean>(FollowFansBean::class.java) {

            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                // Only keyword may be absent, in which case it becomes an empty string. pageIndex
                // and pageSize are read with !!, so both must already be in the map when makeCall
                // runs, or it throws.
                return BelteNorFactory.getInstance().generateService().usersSearchList(
                        if (params[KEYWORD] == null) "" else "" + params[KEYWORD]!!,
                        "" + params["pageIndex"]!!,
                        "" + params["pageSize"]!!)
            }
        })
        recyclerView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            // An empty result shows the noData layout in place of the list; onQuerySuccess
            // reverses this.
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
        })
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<FollowFansItem, FollowFansItemAdapter.ItemViewHolder> {
            override fun onItemClick(holder: FollowFansItemAdapter.ItemViewHolder, item: FollowFansItem) {
                // Tapping a row opens that user's homepage, keyed by uid.
                HomepageActivity.actionStart(this@SearchUserListActivity, item.uid)
            }

            override fun onItemRender(holder: FollowFansItemAdapter.ItemViewHolder?, item: FollowFansItem?) {

            }
        })
    }

    private fun toFollowOrCancelFollow(call: Call<ResponseBody>, id: String) {
        // The operator loading overlay shown here is hidden in three places below: onFailure,
        // afterLoginCheck with false, and onAlways once the follow request completes.
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }

            override fun run() {
                call.enqueue(object : CommonResponseCallback<FollowBean>(FollowBean::class.java) {
                    override fun onDone(baseBean: BaseBean) {
                        val bean = baseBean as FollowBean
                        if (bean.code == 200) {
                            AppUtils.showToastCenter(bean.msg)
                            // The event carries the server's follow_relation and the uid.
                            // Subscribers such as onUserFollowEvent use it to update rows that
                            // show that user.
                            EventBus.getDefault().post(UserFollowEvent(bean.data.follow_relation, "user", id))
                        } else {
                            showMsg(bean)
                        }
                    }

                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }
                })
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(event: UserFollowEvent) {
        val id = event.id
        val followStatus = event.followStatus
        val dataSource = adapter.dataSource
        val size = dataSource.size
        for (i in 0 until size) {
            val item = dataSource[i] as FollowFansItem
            if (item.uid == id) {
                item.follow_status = followStatus
                adapter.notifyItemChanged(i, item)
            }
        }
    }

    override fun refresh() {
        // A missing keyword extra is searched as an empty string.
        val keyword = intent.getStringExtra(KEYWORD) ?: ""
        header.updateTitleText("搜索结果")
        showLoadingView()
        // Only keyword is put here; the paging keys that makeCall reads with !! are not added in
        // this method.
        recyclerView.query(object : HashMap<String, String>() {
            init {
                put(KEYWORD, keyword)
            }
        })
    }

    companion object {
        private const val KEYWORD = "keyword"
        /**
         * The keyword is stored under the same KEYWORD extra that refresh reads.
         */
        fun actionStart(ctx: Context, keyword: String) {
            val intent = Intent(ctx, SearchUserListActivity::class.java)
            intent.putExtra(KEYWORD, keyword)
            ctx.startActivity(intent)
        }
    }


}
