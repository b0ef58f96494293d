package com.beltenor.activity.messagecenter

import android.content.Context
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.MessageCenterItemAdapter
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.MessageCenterItemBean
import com.beltenor.bean.MessageIndexBean
import com.beltenor.bean.MessageIndexData
import com.beltenor.event.MessageCenterEvent
import com.beltenor.event.MessageReadSuccessEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Row type codes. resetDataSource tags each row with one, and onItemClick routes on the same
 * values, so both must agree.
 */
const val MESSAGE_TYPE_SYSTEM = 1
const val MESSAGE_TYPE_REPLY_COMMENT = 2
const val MESSAGE_TYPE_LIKE = 3
const val MESSAGE_TYPE_FANS = 4

class MessageCenterActivity : StatusManagerBaseActivity() {

    private lateinit var root: ConstraintLayout
    private lateinit var header: TopBarWithAddView
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: MessageCenterItemAdapter
    /**
     * Total from the last index reply or event. It gates the read-all button.
     */
    private var total = 0
    private fun initRecyclerView() {
        adapter = MessageCenterItemAdapter()
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<MessageCenterItemBean, MessageCenterItemAdapter.ItemViewHolder> {
            override fun onItemRender(holder: MessageCenterItemAdapter.ItemViewHolder?, item: MessageCenterItemBean?) {
            }

            override fun onItemClick(holder: MessageCenterItemAdapter.ItemViewHolder, item: MessageCenterItemBean) {
                // A type outside 1..4 matches no branch, so tapping that row opens nothing.
                when (item.type) {
                    MESSAGE_TYPE_SYSTEM -> {
                        SystemMessageActivity.actionStart(this@MessageCenterActivity)
                    }
                    MESSAGE_TYPE_REPLY_COMMENT -> {
                        CommentReplyMessageActivity.actionStart(this@MessageCenterActivity)
                    }
                    MESSAGE_TYPE_LIKE -> {
                        LikeMessageActivity.actionStart(this@MessageCenterActivity)
                    }
                    MESSAGE_TYPE_FANS -> {
                        FansMessageActivity.actionStart(this@MessageCenterActivity)
                    }
                }
            }
        })
    }

    private fun messageIndex() {
        // Shown before the login check. It is replaced by content on a 200 reply, or by the error
        // view when the request fails.
        showLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService().messageIndex()
                    .enqueue(object : CommonResponseCallback<MessageIndexBean>(MessageIndexBean::class.java) {
                        override fun onDone(baseBean: BaseBean) {
                            val bean = baseBean as MessageIndexBean
                            if (bean.code == 200) {
                                showContentView()
                                resetDataSource(bean.data)

                                // Posted only on a 200 reply, after the rows have been rebuilt
                                // with the new counts.
                                EventBus.getDefault()
                                    .post(MessageReadSuccessEvent())
                            } else {
                                showErrorView()
                            }
                        }

                        override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                            super.onFailure(call, t)
                            showErrorView()
                        }
                    })
            }

            override fun onFailure(t: Throwable?) {
                showErrorView()
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    showErrorView()
                }
            }

        })
    }

    private fun messageReadAll() {
        // This overlay must be hidden on every path. onAlways covers a finished request, and
        // afterLoginCheck covers the not-logged-in case.
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                BelteNorFactory.getInstance().generateService().messageReadAll("")
                    .enqueue(object : CommonResponseCallback<MessageIndexBean>(MessageIndexBean::class.java) {
                        override fun onDone(baseBean: BaseBean) {
                            val bean = baseBean as MessageIndexBean
                            if (bean.code == 200) {
                                // The reply carries fresh counts, so the rows are rebuilt from it
                                // rather than cleared locally.
                                resetDataSource(bean.data)
                            }
                        }

                        override fun onAlways(baseBean: BaseBean?) {
                            hideOperatorLoadingView()
                        }
                    })
            }

            override fun onFailure(t: Throwable?) {
            }

            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }

        })
    }

    /**
     * Rebuilds all four rows from scratch, and the add order is the on-screen order. total is
     * stored first so the read-all check sees the latest value. For example, total_count 8 lets
     * read-all run, while 0 shows the toast instead.
     */
    private fun resetDataSource(data: MessageIndexData) {
        total = data.total_count
        val list = ArrayList<MessageCenterItemBean>()
        list.add(MessageCenterItemBean(R.mipmap.icon_aynews, "系统消息", data.notice_count, MESSAGE_TYPE_SYSTEM))
        list.add(MessageCenterItemBean(R.mipmap.icon_comment_news, "评论与回复", data.comment_count, MESSAGE_TYPE_REPLY_COMMENT))
        list.add(MessageCenterItemBean(R.mipmap.icon_great_news, "获赞", data.like_count, MESSAGE_TYPE_LIKE))
        list.add(MessageCenterItemBean(R.mipmap.icon_fans_new, "粉丝", data.new_follower_count, MESSAGE_TYPE_FANS))
        adapter.setDataSource(list)
        // The whole list is replaced, so the adapter is told about a full data change.
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        recyclerView = findViewById(R.id.recyclerView)
        // Both helpers use the lateinit views, so they run only after findViewById has bound them.
        initTopHeaderView()
        initRecyclerView()
    }

    /**
     * Delivered on the main thread because resetDataSource updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCenterEvent(event: MessageCenterEvent) {
        resetDataSource(event.message)
    }

    private fun initTopHeaderView() {
        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneRightViewClick() {
                // No request is sent when total is 0 or below; a toast is shown instead.
                if (total > 0) {
                    messageReadAll()
                } else {
                    AppUtils.showToast("您没有可读的消息")
                }
            }

            override fun onAloneLeftViewClick() {
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center
    }

    override fun refresh() {
        // Each refresh reloads the counts from the index call.
        messageIndex()
    }

    companion object {
        fun actionStart(ctx: Context) {
            val i = Intent(ctx, MessageCenterActivity::class.java)
            ctx.startActivity(i)
        }
    }
}
