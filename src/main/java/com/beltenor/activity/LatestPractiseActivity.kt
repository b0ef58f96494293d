/*
 * Shows a paged, keyword-searchable list of videos fetched with the "view" action, and lets the
 * user select entries and delete them in one batch. initViews wires up the header, the scrolling
 * list, the search bar and the manager bar, and refresh then runs the first query. The adapter's
 * editStatus is the shared mode flag. managerCourseOperator turns edit mode on and
 * exitManagerOperator turns it off, and back presses, header taps and item clicks all branch on
 * it. Deletion runs through a login check, posts the checked ids, removes those items locally when
 * the server returns code 200, and reloads the list once it is empty. Event bus messages also
 * trigger a reload.
 */
package com.beltenor.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltenor.R
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.adapter.LatestPractiseItemAdapter
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.BaseBean
import com.beltenor.bean.BatchDeleteFavoriteBean
import com.beltenor.bean.VideoPageListBean
import com.beltenor.collect.view.CollectManagerView
import com.beltenor.collect.view.CollectSearchView
import com.beltenor.collect.view.hideInput
import com.beltenor.collect.view.showInput
import com.beltenor.event.FreeVipEvent
import com.beltenor.event.WeixinPayEvent
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.app.LoginServiceCall
import com.beltenor.utils.netrequest.BelteNorFactory
import com.beltenor.utils.netrequest.CommonResponseCallback
import com.beltenor.view.VideoScrollView
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class LatestPractiseActivity : StatusManagerBaseActivity() {
    /**
     * Sent with every query. It stays an empty string until onEditSearch replaces it, and it keeps
     * its value across refreshes and event reloads.
     */
    private var keywords: String = "";
    /**
     * Passed as the first argument of videoPageListQuery; nothing in this class changes it.
     */
    private var action: String = "view"

    private lateinit var root: ConstraintLayout
    private lateinit var header: TopBarWithAddView
    private lateinit var noData: ConstraintLayout
    private lateinit var collectSearchViewRoot: ConstraintLayout

    lateinit var collectManagerView: CollectManagerView
    private lateinit var collectSearchView: CollectSearchView
    lateinit var adapter: LatestPractiseItemAdapter

    private lateinit var videoScrollView: VideoScrollView
    private lateinit var manager: TextView
    /**
     * Holds the most recent delete request so that leaving the screen can cancel it. Each delete
     * replaces it, and it is not cleared after the request completes.
     */
    private var deleteCall: Call<ResponseBody>? = null;

    companion object {
        /**
         * Starts the screen with an intent that carries no extras, so keywords and mode always
         * begin at their defaults.
         */
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, LatestPractiseActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        backOperator()
    }

    /**
     * Shared by the system back press and the header back button. In edit mode, back only leaves
     * edit mode. Otherwise any pending delete is cancelled before the activity finishes.
     */
    private fun backOperator() {
        if (adapter.editStatus) {
            exitManagerOperator()
        } else {
            deleteCall?.cancel()
            super.onBackPressed()
        }
    }

    /**
     * ids is the comma-joined string built in onRight; for example, checked ids 3 and 7 arrive as
     * "3,7". The loading-view check blocks re-entry, so a second tap while a delete is still
     * running returns without sending another request.
     */
    private fun deletePractise(ids: String) {
        if (isShowOperatorLoadingView()) {
            return
        }
        showOperatorLoadingView()
        BelteNorFactory.getInstance().generateLoginService(object : LoginServiceCall {
            override fun run() {
                val service = BelteNorFactory.getInstance().generateService()
                // The request body is JSON with a fixed type of "play" and the joined ids.
                val json = AppUtils.mapToJson(
                    object : HashMap<String, String>() {
                        init {
                            put("type", "play")
                            put("ids", ids)
                        }
                    }
                )
                deleteCall = service.batchCancelCollect(json)
                deleteCall?.enqueue(object :
                    CommonResponseCallback<BatchDeleteFavoriteBean>(BatchDeleteFavoriteBean::class.java) {
                    // Hides the operator loader that was shown at the start of deletePractise.
                    override fun onAlways(baseBean: BaseBean?) {
                        hideOperatorLoadingView()
                    }

                    override fun onDone(baseBean: BaseBean) {
                        val deleteFavoriteBean = baseBean as BatchDeleteFavoriteBean
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and leaves the list and its selection untouched.
                        if (deleteFavoriteBean.code == 200) {
                            adapter.removeItems()
                            // Re-sends the counts after removal so the manager bar matches what is
                            // left. For example, deleting all 4 of 4 items leaves itemCount at 0,
                            // which takes the branch below.
                            collectManagerView.updateCancelCollectStatus(
                                adapter.checkedCount,
                                adapter.itemCount,
                                "删除记录"
                            )
                            // Once the list is empty, edit mode is closed and the list is queried
                            // again, so the screen shows either the no-data view or fresh items.
                            if (adapter.itemCount == 0) {
                                exitManagerOperator()
                                queryVideos(isShow = false)
                            }
                        } else {
                            showMsg(deleteFavoriteBean)
                        }
                    }
                })
            }

            override fun onFailure(t: Throwable?) {
                hideOperatorLoadingView()
            }

            // When the user is not logged in, the loader shown above is hidden here.
            override fun afterLoginCheck(isLogin: Boolean) {
                if (!isLogin) {
                    hideOperatorLoadingView()
                }
            }
        })
    }

    /**
     * Reverses managerCourseOperator. It also resets the count text on the manager bar and takes
     * the adapter out of edit state.
     */
    internal fun exitManagerOperator() {
        videoScrollView.enable()
        manager.text = "管理"
        collectSearchViewRoot.visibility = View.VISIBLE
        collectManagerView.visibility = View.GONE
        collectManagerView.resetCancelCollectStatus("删除记录")
        adapter.setEditState(false)
    }

    private fun initTopHeaderView() {
        // manager is the text view inside the header's added right view. Its label switches
        // between the two mode texts set in managerCourseOperator and exitManagerOperator.
        manager = header.addRightView.findViewById(R.id.textView)
        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneLeftViewClick() {

            }

            // Toggles edit mode. Entering it is refused when the list is empty, because there
            // would be nothing to select.
            override fun onAloneRightViewClick() {
                if (adapter.editStatus) {
                    exitManagerOperator()
                } else {
                    if (adapter.itemCount > 0) {
                        managerCourseOperator()
                    }
                }
            }
        })
    }

    private fun initVideoScrollView() {
        // The adapter is created here, so any code that reads adapter must run after initViews has
        // called this method.
        adapter = LatestPractiseItemAdapter()
        (videoScrollView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false;
        videoScrollView.init(this, adapter, object :
            BaseScrollRecycleService<VideoPageListBean>(VideoPageListBean::class.java) {
            // Builds each page request from the paging params plus the keywords added in
            // queryVideos. pageIndex and pageSize are force-unwrapped, so those entries must be
            // present. A missing keywords entry is sent as an empty string, and the remaining
            // filters are fixed blanks with "false" as the last argument.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody> {
                val belteNorService =
                    BelteNorFactory.getInstance().generateService()
                return belteNorService.videoPageListQuery(
                    action,
                    "" + params["pageIndex"]!!,
                    "" + params["pageSize"]!!,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    if (params["keywords"] == null) "" else "" + params["keywords"]!!,
                    "false"
                )
            }

        })
        videoScrollView.setRecycleViewListener(object :
            BaseScrollRecycleView.AbstractRecycleViewListener() {
            // Runs after a query completes: it hides the operator loader and makes root visible.
            override fun onQueryFinish() {
                hideOperatorLoadingView()
                root.visibility = View.VISIBLE
            }

            // An empty result hides the list and shows the no-data layout.
            override fun onQueryNoResult() {
                showContentView()
                videoScrollView.visibility = View.GONE
                noData.visibility = View.VISIBLE
            }

            // A successful result shows the list again and hides the no-data layout.
            override fun onQuerySuccess() {
                showContentView()
                videoScrollView.visibility = View.VISIBLE
                noData.visibility = View.GONE
            }

            override fun onQueryFail() {
                showErrorView()
            }
        })

        adapter.setAdapterListener(object :
            RecycleViewAdapter.AdapterListener<VideoPageListBean.Data.Item, LatestPractiseItemAdapter.CommentViewHolder> {
            override fun onItemRender(
                holder: LatestPractiseItemAdapter.CommentViewHolder,
                item: VideoPageListBean.Data.Item
            ) {

            }

            // In edit mode a tap toggles the item's checkbox and refreshes the counts. Otherwise
            // it opens the detail screen, passing series_id and id for sub videos and only id for
            // all other items.
            override fun onItemClick(
                holder: LatestPractiseItemAdapter.CommentViewHolder,
                item: VideoPageListBean.Data.Item
            ) {
                if (adapter.editStatus) {
                    adapter.changeCheckBoxState(item)
                    collectManagerView.updateCancelCollectStatus(
                        adapter.checkedCount,
                        adapter.itemCount, "删除记录"
                    )
                } else {
                    if (item.is_sub_video) {
                        ExoVideoDetailActivity.actionStart(
                            this@LatestPractiseActivity,
                            item.series_id,
                            item.id
                        )
                    } else {
                        ExoVideoDetailActivity.actionStart(
                            this@LatestPractiseActivity,
                            item.id
                        )
                    }
                }
            }
        })
    }

    /**
     * Enters edit mode: it disables the scroll view, hides the search bar, shows the manager bar
     * and puts the adapter into edit state.
     */
    private fun managerCourseOperator() {
        videoScrollView.disable()
        manager.text = "取消"
        collectSearchViewRoot.visibility = View.GONE
        collectManagerView.visibility = View.VISIBLE
        adapter.setEditState(true)
    }

    /**
     * isShow picks the full loading view, used by refresh for the first load, or the operator
     * loader, used for searches and for reloads after a delete or an event.
     */
    internal fun queryVideos(isShow: Boolean) {
        if (isShow) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }
        val params = HashMap<String, String>()
        params.put("keywords", keywords)
        videoScrollView.query(params);
    }

    /**
     * The views must be looked up before initTopHeaderView and initVideoScrollView run, because
     * both of them use header and videoScrollView.
     */
    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.header)
        collectSearchViewRoot = findViewById(R.id.collectSearchViewRoot)
        collectSearchView = findViewById(R.id.collectSearchView)
        videoScrollView = findViewById(R.id.videoScrollView)
        noData = findViewById(R.id.noData)
        collectManagerView = findViewById(R.id.collectManagerView)

        initTopHeaderView()
        initVideoScrollView()

        collectSearchView.setOnEditSearchListener(object :
            CollectSearchView.OnEditSearchListener {
            override fun onTextViewClick(keywordText: String) {
            }

            override fun onCancelHideInput(ed: EditText) {
                hideInput(this@LatestPractiseActivity)
            }

            override fun onClearShowInput(ed: EditText) {
                showInput(ed, this@LatestPractiseActivity)
            }

            // A new search replaces keywords and reloads the list; an empty string removes the
            // filter.
            override fun onEditSearch(keywordText: String) {
                keywords = keywordText
                queryVideos(isShow = false)
            }
        })

        collectManagerView.setOnCallBackListener(object : CollectManagerView.OnCallBackListener {
            // The select-all checkbox selects or clears every item, then refreshes the counts
            // shown on the manager bar.
            override fun onCheck(isChecked: Boolean) {
                if (isChecked) {
                    adapter.selectAll()
                } else {
                    adapter.unSelectAll()
                }
                collectManagerView.updateCancelCollectStatus(
                    adapter.checkedCount,
                    adapter.itemCount, "删除记录"
                )
            }

            override fun onLeft() {
            }

            // Does nothing when no item is checked. Otherwise it joins the checked item ids with
            // commas and starts the delete.
            override fun onRight() {
                if (adapter.checkedCount == 0) {
                    return
                }
                val ids = AppUtils.listToString(adapter.checkedItemIdList, ",")
                deletePractise(ids)
            }
        })

        header.setOnBackClickListener(object : TopBarView.OnBackClickListener {
            override fun onBackClick() {
                backOperator()
            }
        })
    }

    /**
     * Sets up the manager bar by hiding its left button and setting the right label, then runs the
     * query with the full loading view.
     */
    override fun refresh() {
        collectManagerView.hideLeft()
        collectManagerView.setRightText("删除记录")
        queryVideos(isShow = true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_latest_practise
    }


    /**
     * Reloads the list on the main thread when a free VIP event is received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeVipEvent(event: FreeVipEvent) {
        queryVideos(isShow = false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeixinPayEvent(event: WeixinPayEvent) {
        // Only an errCode of 0 triggers a reload; any other code leaves the list as it is.
        if (event.errCode == 0) {
            queryVideos(isShow = false)
        }
    }
}
