/*
 * Shows a paged list of comment-and-reply messages: either those others sent to the user or those
 * the user sent, chosen by a string intent extra. actionStart puts the extra into the intent.
 * refresh reads it into type, sets the title, shows the loading view and starts a query. The
 * scroll view then calls makeCall for each page, which picks the endpoint from type. It reports
 * back through the listener, which switches between the content, empty and error views.
 */
package com.beltenor.activity.messagecenter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.adapter.CommentReplyMessageItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.bean.CommentReplyMessageBean
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.view.CommentReplyMessageScrollView
import com.norritor.TopBarView
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.HashMap

/**
 * These are the two values that refresh and makeCall compare against. LikeMessageActivity also
 * compares its own extra with these constants.
 */
const val TYPE_COMMENT_FROM_OTHER = "fromOther"
const val TYPE_COMMENT_TO_OTHER = "toOther"

class CommentReplyMessageActivity : StatusManagerBaseActivity() {

    private lateinit var header: TopBarView
    private lateinit var recyclerView: CommentReplyMessageScrollView
    private lateinit var noData: ConstraintLayout
    private lateinit var adapter: CommentReplyMessageItemAdapter
    /**
     * Set by refresh from the intent extra, so this initial value is overwritten there; it becomes
     * an empty string when the extra is missing.
     */
    private var type: String = TYPE_COMMENT_FROM_OTHER

    companion object {

        private const val INTENT_TYPE = "type"

        /**
         * Opens the screen for comments others sent to the user.
         */
        fun actionStart(ctx: Context) {
            actionStart(ctx, TYPE_COMMENT_FROM_OTHER)
        }

        /**
         * type should be one of the two constants. Any other string gives a blank title and falls
         * back to the received-comments endpoint.
         */
        fun actionStart(ctx: Context, type: String) {
            val intent = Intent(ctx, CommentReplyMessageActivity::class.java)
            intent.putExtra(INTENT_TYPE, type)
            ctx.startActivity(intent)
        }
    }


    /**
     * Uses the view fields assigned in initViews. Change animations are turned off so item updates
     * redraw in place rather than cross-fading. The cast assumes the view's animator is a
     * DefaultItemAnimator.
     */
    private fun initRecyclerView() {
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter = CommentReplyMessageItemAdapter(this)
        recyclerView.init(this, adapter, object : BaseScrollRecycleService<CommentReplyMessageBean>(CommentReplyMessageBean::class.java) {

            // Reads type on every page request, so it uses the value refresh set before calling
            // query. params must hold pageIndex and pageSize, or the !! throws. For example, type
            // "toOther" requests messageMyCommentList.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                return when (type) {
                    TYPE_COMMENT_FROM_OTHER ->
                        BelteNorFactory.getInstance().generateService().messageCommentList(params["pageIndex"]!!.toString() + "", params["pageSize"]!!.toString() + "")
                    TYPE_COMMENT_TO_OTHER ->
                        BelteNorFactory.getInstance().generateService().messageMyCommentList(params["pageIndex"]!!.toString() + "", params["pageSize"]!!.toString() + "")
                    else -> BelteNorFactory.getInstance().generateService().messageCommentList(params["pageIndex"]!!.toString() + "", params["pageSize"]!!.toString() + "")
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
            // as it was.
            override fun onQueryFail() {
                showErrorView()
            }
        })
    }


    /**
     * Assigns the lateinit views before initRecyclerView, which uses them. refresh also reads
     * header and recyclerView, so it must not run before this method.
     */
    override fun initViews() {
        super.initViews()
        header = findViewById(R.id.header)
        recyclerView = findViewById(R.id.recyclerView)
        noData = findViewById(R.id.noData)
        initRecyclerView()
    }

    override fun refresh() {
        // A missing extra becomes "" rather than keeping the field's default. The title is then
        // blank, but makeCall's else branch still loads received comments.
        type = intent.getStringExtra(INTENT_TYPE) ?: ""
        header.updateTitleText(when (type) {
            TYPE_COMMENT_FROM_OTHER -> "评论与回复"
            TYPE_COMMENT_TO_OTHER -> "我发出的评论与回复"
            else -> ""
        })
        // The loading view comes first; the listener replaces it with the content, empty or error
        // view once the query reports back.
        showLoadingView()
        recyclerView.query()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_comment_reply
    }

}
