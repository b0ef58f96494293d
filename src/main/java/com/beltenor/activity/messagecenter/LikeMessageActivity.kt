/*
 * Shows a paged list of like messages: either likes others gave the user or likes the user gave,
 * chosen by a string intent extra. actionStart stores the extra. refresh reads it into type, sets
 * the title, shows the loading view and queries. For each page, makeCall picks messageLikeList or
 * messageMyLikeList from type, and the listener switches between the content, empty and error
 * views. The type checks compare against the TYPE_COMMENT_* constants declared beside
 * CommentReplyMessageActivity.
 */
package com.beltenor.activity.messagecenter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.LikeMessageItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.LikeMessageBean
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.LikeMessageScrollView
import com.norritor.TopBarView
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.HashMap

/**
 * These hold the same strings as TYPE_COMMENT_TO_OTHER and TYPE_COMMENT_FROM_OTHER. Passing either
 * pair to actionStart therefore selects the same branch in refresh and makeCall.
 */
const val TYPE_LIKE_TO_OTHER = "toOther"
const val TYPE_LIKE_FROM_OTHER = "fromOther"

class LikeMessageActivity : StatusManagerBaseActivity() {

    private lateinit var header: TopBarView
    private lateinit var recyclerView: LikeMessageScrollView
    private lateinit var noData: ConstraintLayout
    private lateinit var adapter: LikeMessageItemAdapter
    /**
     * Overwritten by refresh from the intent extra, or set to "" when the extra is missing.
     */
    private var type: String = TYPE_COMMENT_FROM_OTHER

    companion object {

        private const val INTENT_TYPE = "type"

        /**
         * Defaults to likes received; TYPE_COMMENT_FROM_OTHER holds the same string as
         * TYPE_LIKE_FROM_OTHER.
         */
        fun actionStart(ctx: Context) {
            actionStart(ctx, TYPE_COMMENT_FROM_OTHER)
        }

        fun actionStart(ctx: Context, type: String) {
            val intent = Intent(ctx, LikeMessageActivity::class.java)
            intent.putExtra(INTENT_TYPE, type)
            ctx.startActivity(intent)
        }
    }


    /**
     * Unlike the comment and fans screens, change animations stay at the animator's default here.
     * Uses the view fields assigned in initViews.
     */
    private fun initRecyclerView() {
        adapter = LikeMessageItemAdapter(this)
        recyclerView.init(this, adapter, object : BaseScrollRecycleService<LikeMessageBean>(LikeMessageBean::class.java) {

            // type is read on each request, after refresh has set it. For example, "toOther"
            // requests messageMyLikeList, while "" or any unknown value falls back to
            // messageLikeList. pageIndex and pageSize must be in params, or the !! throws.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return when (type) {
                    TYPE_COMMENT_FROM_OTHER ->
                        BelteNorFactory.getInstance().generateService().messageLikeList(params["pageIndex"]!!.toString() + "", params["pageSize"]!!.toString() + "")
                    TYPE_COMMENT_TO_OTHER ->
                        BelteNorFactory.getInstance().generateService().messageMyLikeList(params["pageIndex"]!!.toString() + "", params["pageSize"]!!.toString() + "")
                    else ->
                        BelteNorFactory.getInstance().generateService().messageLikeList(params["pageIndex"]!!.toString() + "", params["pageSize"]!!.toString() + "")
                }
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

            // Only the error view is shown; the visibility of the list and the empty state is left
            // unchanged.
            override fun onQueryFail() {
                showErrorView()
            }
        })
    }


    /**
     * Views must be assigned before initRecyclerView runs and before refresh touches header and
     * recyclerView.
     */
    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.header)
        recyclerView = findViewById(R.id.recyclerView)
        noData = findViewById(R.id.noData)
        initRecyclerView()
    }

    override fun refresh() {
        // An unknown or missing type gives a blank title but still loads likes received, through
        // makeCall's else branch.
        type = intent.getStringExtra(INTENT_TYPE) ?: ""
        header.updateTitleText(when (type) {
            TYPE_COMMENT_FROM_OTHER -> "获赞"
            TYPE_COMMENT_TO_OTHER -> "我赞过的"
            else -> ""
        })
        // The listener later swaps this loading view for the content, empty or error view.
        showLoadingView()
        recyclerView.query()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_like
    }

}
