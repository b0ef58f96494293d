/*
 * Lists the course groups that have finished downloading, filtered by a type tab and a search
 * keyword, and shows a bottom bar that sums up downloads still in progress plus a storage-space
 * view. refresh() fills the tabs, runs the first query and fills the bar and the space view. The
 * list's service reads local database rows through DownloadGroupBean and wraps them as
 * GroupPageListBean pages rather than making a network call. Manage mode replaces the search box
 * and bottom bar with a select-and-delete view. Download events received on the main thread
 * re-query the list or refresh the bar, and type 4 events are throttled to 300 ms.
 */
package com.beltenor.offline.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltenor.R
import com.beltenor.activity.StatusManagerBaseActivity
import com.beltenor.activity.video.ExoVideoDetailActivity
import com.beltenor.base.recycleView.BaseScrollRecycleService
import com.beltenor.base.recycleView.BaseScrollRecycleView
import com.beltenor.base.recycleView.RecycleViewAdapter
import com.beltenor.bean.GroupPageListBean
import com.beltenor.bean.RankBean
import com.beltenor.offline.DownloadStorageInfo
import com.beltenor.offline.DownloadTaskEvent
import com.beltenor.offline.adapter.OfflineSuccessItemAdapter
import com.beltenor.offline.bean.DownloadBean
import com.beltenor.offline.bean.DownloadGroupBean
import com.beltenor.offline.core.DownloadCenter
import com.beltenor.offline.listener.SoftKeyboardStateHelper
import com.beltenor.offline.util.DownloadStorageManager
import com.beltenor.offline.view.BottomDialogBottomSpaceView
import com.beltenor.offline.view.SearchForView
import com.beltenor.offline.view.SelectAndDeleteView
import com.beltenor.offline.viewholder.BaseViewHolder
import com.beltenor.utils.app.AppUtils
import com.beltenor.utils.bottomsheet.prompt.PromptBottomSheetBuilder
import com.beltenor.utils.sdcard.ConvertUtils
import com.beltenor.view.DownLoadGroupBeanScrollView
import com.beltenor.view.space.SpaceItemFirstTopAndBottomWithMultipleDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norritor.TopBarView
import com.norritor.TopBarWithAddView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.crud.callback.FindMultiCallback
import retrofit2.Call

//下载成功的视频列表包含会员课和系列课
class OfflineSuccessListActivity : StatusManagerBaseActivity(), View.OnClickListener {

    //上一次刷新下载信息的时间
    private var lastRefreshDownloadStateAt: Long = 0
    //是否是管理的状态
    private var manageState: Boolean = false

    /**
     * All lateinit views are bound in initViews, so touching any of them earlier throws
     * UninitializedPropertyAccessException; root is also the view the soft keyboard helper
     * watches.
     */
    private lateinit var root: ConstraintLayout
    private lateinit var header: TopBarWithAddView
    private lateinit var bottom: ConstraintLayout
    private lateinit var courseCount: TextView
    private lateinit var progress: ProgressBar
    private lateinit var size: TextView
    private lateinit var speed: TextView
    /**
     * Found inside the header's right add-view, its text flips between "管理" and "取消" in exitManage
     * and enterManage.
     */
    private lateinit var manager: TextView
    private lateinit var spaceView: BottomDialogBottomSpaceView
    //搜索框的状态
    private lateinit var searchForView: SearchForView
    private lateinit var noData: ConstraintLayout
    //主列表
    private lateinit var recyclerView: DownLoadGroupBeanScrollView
    //下载成功的记录
    private lateinit var adapter: OfflineSuccessItemAdapter
    //进入编辑管理状态时的视图
    private lateinit var selectAndDeleteView: SelectAndDeleteView
    //软键盘和布局管理帮助类
    private lateinit var softKeyboardStateHelper: SoftKeyboardStateHelper

    //查询的参数
    private var mType = "0"
    /**
     * mType and mKey go out as "type" and "keyWord" on every queryVideos call; mType starts at
     * "0", matching the tab refresh() marks selected.
     */
    private var mKey = ""

    companion object {
        /**
         * Starts the screen with no extras; everything shown is loaded from local storage.
         */
        fun actionStart(activity: Activity) {
            activity.startActivity(
                    Intent(activity, OfflineSuccessListActivity::class.java)
            )
        }
    }

    //执行删除功能
    private fun delete() {
        // Read when the dialog is built and used later inside the confirm lambda.
        val checkedItemIds = adapter.getCheckedItemIds()
        val strList = ArrayList<String>()
        strList.add("确定要删除选中的记录吗")
        // Declared before the builder chain so the confirm lambda can refer to the dialog; ddd
        // holds what show() returns, and ?. skips the dismiss if it is still null.
        var ddd: BottomSheetDialog? = null
        ddd = PromptBottomSheetBuilder(this)
                .setTitle("操作提示")
                .setBottom(null, "确定", 0, 0, 0, {
                    ddd?.dismiss()
                    showOperatorLoadingView()
                    val allRecords = ArrayList<DownloadBean>()
                    // Every DownloadBean record of each checked group is collected, so the tasks
                    // of all files in a group are removed together.
                    for (groupId in checkedItemIds) {
                        allRecords.addAll(DownloadBean.findRecordsOfGroup(groupId))
                    }
                    DownloadCenter.getInstance().removeAllDownloadTasks(allRecords) {
                        // The completion work touches views, so it goes through runOnUiThread,
                        // which runs it at once if already on the main thread.
                        runOnUiThread {
                            adapter.removeItems()
                            selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount())
                            // When the list is emptied, manage mode ends and the list reloads; an
                            // empty result then shows noData through onQueryNoResult.
                            if (adapter.getItemCount() == 0) {
                                exitManage()
                                queryVideos(false)
                            } else {
                                // Pairs with the loading view shown when the user confirmed. When
                                // the reload above runs, onQueryFinish hides it instead.
                                hideOperatorLoadingView()
                            }
                        }
                    }
                }, null)
                .setRecyclerView(strList)
                .build()
                .show()
    }

    //进入管理模式
    private fun enterManage() {
        // Manage mode needs at least one item; both guards make repeat calls no-ops.
        if (adapter.getItemCount() == 0) {
            return
        }
        if (manageState) {
            return
        }
        manageState = true
        manager.text = "取消"
        searchForView.visibility = View.GONE
        searchForView.enterManagerAfterReset()

        selectAndDeleteView.visibility = View.VISIBLE
        // The bottom bar stays hidden while managing, because refreshDownloadState returns early
        // while manageState is true.
        bottom.visibility = View.GONE

        adapter.setEditState(true)
        // Paired with recyclerView.enable() in exitManage.
        recyclerView.disable()
    }

    //退出管理模式
    private fun exitManage() {
        if (!manageState) {
            return
        }
        manageState = false
        manager.text = "管理"
        searchForView.visibility = View.VISIBLE

        selectAndDeleteView.visibility = View.GONE
        selectAndDeleteView.reset()

        adapter.setEditState(false)
        // Selection is cleared so that entering manage mode again starts with nothing checked.
        adapter.unSelectAll()

        // Must come after manageState is set to false, since refreshDownloadState returns early
        // while managing; this is what shows the bottom bar again.
        refreshDownloadState()
        recyclerView.enable()
    }


    //初始化RecyclerView和监听器
    private fun initRecyclerViewAndListener() {
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(SpaceItemFirstTopAndBottomWithMultipleDecoration(AppUtils.dip2px(12f)))
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = OfflineSuccessItemAdapter()
        recyclerView.setAdapter(adapter)
        adapter.setAdapterListener(object : RecycleViewAdapter.AdapterListener<GroupPageListBean.Data.Item, BaseViewHolder> {
            override fun onItemRender(holder: BaseViewHolder, item: GroupPageListBean.Data.Item) {
            }

            // In edit state a tap toggles the item's checkbox; otherwise source_type 1 opens the
            // video detail by source_id and any other type opens the group detail by id.
            override fun onItemClick(holder: BaseViewHolder, groupBean: GroupPageListBean.Data.Item) {
                if (adapter.isEditState) {
                    adapter.changeCheckBoxState(groupBean)
                    selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount())
                } else {
                    if (groupBean.source_type == 1) {
                        ExoVideoDetailActivity.actionStart(this@OfflineSuccessListActivity, groupBean.source_id.toString())
                        AppUtils.showToast("本课程已下载,默认播放本地资源", 2500)
                    } else {
                        GroupOfflineSuccessDetailActivity.actionStart(this@OfflineSuccessListActivity, groupBean.id.toString())
                    }
                }
            }
        })
        // A long press enters manage mode; enterManage already ignores the call if manage mode is
        // on.
        adapter.setOnItemViewLongClickListener {
            if (!manageState) {
                enterManage()
            }
        }
        recyclerView.init(this, adapter, object : BaseScrollRecycleService<DownloadGroupBean>(DownloadGroupBean::class.java) {
            //查询下载成功的记录
            override fun query(params: HashMap<String, String>) {
                // pageIndex and pageSize must be in params as numeric strings: a missing key
                // throws NullPointerException at !!, and a non-number throws
                // NumberFormatException.
                val pageIndex = "${params["pageIndex"]!!}".toInt()
                val pageSize = "${params["pageSize"]!!}".toInt()
                // The total is counted synchronously with the same params and handed to
                // GroupPageListBean for paging.
                val total = DownloadGroupBean.getDownloadedCount(params)
                DownloadGroupBean.queryDownloadSuccessRecords(params).listen(object : FindMultiCallback {
                    override fun <T> onFinish(t: List<T>) {
                        // The unchecked cast relies on the query returning DownloadGroupBean rows;
                        // onSuccess then onComplete fire in that order, and neither fires when res
                        // is null or no listener is set.
                        val res = GroupPageListBean.fromDownloadGroupBean(t as List<DownloadGroupBean>, pageIndex, pageSize, total)
                        if (res != null && recycleServiceListener != null) {
                            recycleServiceListener!!.onSuccess(res)
                        }
                        if (res != null && recycleServiceListener != null) {
                            recycleServiceListener!!.onComplete(res)
                        }
                    }

                })
            }

            // No network request is made here; all data comes from query above.
            override fun makeCall(params: HashMap<String, String>): Call<ResponseBody>? {
                return null
            }

        })
        recyclerView.setRecycleViewListener(object : BaseScrollRecycleView.AbstractRecycleViewListener() {
            // An empty result swaps the list for noData, and onQuerySuccess swaps them back.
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

            override fun onQueryFinish() {
                // Hides the operator loading view that queryVideos(false) shows, including the one
                // shown when a delete leads to a reload.
                hideOperatorLoadingView()
            }

        })
    }

    //初始化顶部标题栏和监听器
    private fun initTopHeaderView() {
        manager = header.addRightView.findViewById(R.id.textView)
        header.setOnAloneViewClickListener(object : TopBarView.OnAloneViewClickListener {
            override fun onAloneRightViewClick() {
                // The right header button toggles manage mode and does nothing while the list is
                // empty.
                if (adapter.getItemCount() == 0) {
                    return
                }
                if (manageState) {
                    exitManage()
                } else {
                    enterManage()
                }
            }

            override fun onAloneLeftViewClick() {
            }

        })
    }

    //刷新当前的下载信息
    private fun refreshDownloadState() {
        if (manageState) {
            return
        }
        // With no downloading records the bar is hidden and no totals are computed.
        val downloadingRecords = DownloadBean.findDownloadingRecords()
        if (downloadingRecords.size == 0) {
            bottom.visibility = View.GONE
            return
        } else {
            bottom.visibility = View.VISIBLE
            var downloadedLength: Long = 0
            var totalLength: Long = 0
            var failCount = 0
            var speedCount = 0

            var downloadingCount = 0

            // Records with state 4 are left out of the byte totals and counted in failCount, which
            // the label reports as failed; state 1 records add to the speed sum. Example: a
            // state-1 record with 40 of 100 bytes and speed 200, plus a state-4 record, gives
            // 40/100, progress 40, one failure and a speed built from 200.
            for (downloadingRecord in downloadingRecords) {
                if (downloadingRecord.state != 4) {
                    downloadedLength += downloadingRecord.downloadedSize
                    totalLength += downloadingRecord.size
                } else {
                    failCount++
                }

                if (downloadingRecord.state == 1) {
                    downloadingCount++
                    speedCount += downloadingRecord.speed
                }
            }

            if (failCount == 0) {
                courseCount.text = "共${downloadingRecords.size}个课程"
            } else {
                courseCount.text = "共${downloadingRecords.size}个课程，${failCount}个下载失败"
            }

            if (totalLength == 0L) {
                progress.progress = 0
            } else {
                // Computed in Long before toInt, so large sizes do not overflow Int; 40 of 100
                // bytes gives 40.
                progress.progress = (100 * downloadedLength / totalLength).toInt()
            }

            var netSpeed = "0KB/s"
            if (downloadingCount > 0) {
                // Integer division averages speed over state-1 records, then multiplies by 1024
                // before formatting; speeds 300 and 250 give 550 / 2 = 275, then 281600.
                netSpeed = "${ConvertUtils.byteToFitMemorySize((speedCount / downloadingCount * 1024).toLong())}/s"
            }

            speed.text = netSpeed
            size.text = "${ConvertUtils.byteToFitMemorySize(downloadedLength)}/${ConvertUtils.byteToFitMemorySize(totalLength)}"
        }

    }

    // 刷新下载空间信息
    private fun refreshSpaceInfo() {
        val downloadStorageManager = DownloadStorageManager.getInstance()
        // The shared storage manager is given this activity, and its ready callback pushes the
        // storage info into spaceView.
        downloadStorageManager.setActivity(this)
        downloadStorageManager.ready { storageInfo: DownloadStorageInfo ->
            spaceView.setSpaceInfo(storageInfo)
        }
    }

    override fun initViews() {
        super.initViews()
        root = findViewById(R.id.root)
        header = findViewById(R.id.headerView)
        recyclerView = findViewById(R.id.recyclerView)
        searchForView = findViewById(R.id.searchForView)
        bottom = findViewById(R.id.bottom)
        bottom.setOnClickListener(this)
        courseCount = findViewById(R.id.courseCount)
        progress = findViewById(R.id.progress)
        size = findViewById(R.id.size)
        speed = findViewById(R.id.speed)
        spaceView = findViewById(R.id.spaceView)
        selectAndDeleteView = findViewById(R.id.selectAndDeleteView)
        noData = findViewById(R.id.noData)
        initTopHeaderView()
        initRecyclerViewAndListener()
        selectAndDeleteView.setCallBackListener(object : SelectAndDeleteView.OnCallBackListener {
            override fun onSelect(isChecked: Boolean) {
                if (isChecked) {
                    adapter.selectAll()
                } else {
                    adapter.unSelectAll()
                }
                selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount())
            }

            override fun onDelete() {
                delete()
            }

        })
        searchForView.setOnSearchForResourceListener(object : SearchForView.SearchForResourceListener {
            override fun onSearchChange(keywords: String) {
                mKey = keywords
                queryVideos(false)
            }

            override fun onTypeChange(type: String) {
                mType = type
                queryVideos(false)
            }

        })
        // softKeyboardStateListener is a property initialised when the activity is constructed, so
        // it already exists here even though it is declared further down.
        softKeyboardStateHelper = SoftKeyboardStateHelper(root)
        softKeyboardStateHelper!!.addSoftKeyboardStateListener(softKeyboardStateListener)
    }

    override fun onBackPressed() {
        // Back first leaves manage mode and only closes the screen when not managing.
        if (manageState) {
            exitManage()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the progress bar at the bottom opens the in-progress download list.
            R.id.bottom -> OfflineListActivity.actionStart(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_me_offline;
    }

    override fun setSoftInputMode(): Boolean {
        return true
    }

    /**
     * Only closing the keyboard matters: it resets the search box's state.
     */
    private val softKeyboardStateListener = object : SoftKeyboardStateHelper.SoftKeyboardStateListener {
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
        }

        override fun onSoftKeyboardClosed() {
            searchForView.softKeyboardClosedAfterReset()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initViews so the helper no longer holds this activity's
        // listener.
        softKeyboardStateHelper.removeSoftKeyboardStateListener(softKeyboardStateListener)
    }

    /**
     * 接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadTaskEvent(downloadTaskEvent: DownloadTaskEvent) {
        //刷新成功列表记录
        if (downloadTaskEvent.getEventType() == 2) {
            // Type 2 reloads the list and refreshes both the bar and the space view.
            queryVideos(false)
            refreshDownloadState()
            refreshSpaceInfo()
        } else if (downloadTaskEvent.getEventType() == 3) {
            // Type 3 refreshes the bar and the space view, but re-queries the list only outside
            // manage mode.
            refreshDownloadState()
            refreshSpaceInfo()
            if (!manageState) {
                queryVideos(false)
            }
        } else if (downloadTaskEvent.getEventType() == 1) {
            // Type 1 refreshes the bar and the space view but leaves the list as it is.
            refreshDownloadState()
            refreshSpaceInfo()
        } else if (downloadTaskEvent.getEventType() == 4) {
            // Type 4 is throttled: the first event refreshes and stamps the time, and later ones
            // refresh only once more than 300 ms have passed; events at 0, 100 and 350 ms refresh
            // at 0 and 350.
            if (lastRefreshDownloadStateAt == 0L) {
                refreshDownloadState()
                lastRefreshDownloadStateAt = System.currentTimeMillis()
            }
            if (System.currentTimeMillis() - lastRefreshDownloadStateAt > 300L) {
                refreshDownloadState()
                lastRefreshDownloadStateAt = System.currentTimeMillis()
            }
        } else if (downloadTaskEvent.getEventType() == 8) {
            // Type 8 refreshes only the bottom bar.
            refreshDownloadState()
        } else if (downloadTaskEvent.getEventType() == 6 && DownloadBean.findDownloadingCount() == 0) {
            // Type 6 zeroes the speed text only when no downloading records remain.
            speed.text = "0KB/s"
        }
    }

    /**
     * true shows the full loading view (first load from refresh); false shows the operator overlay
     * above the current content, which onQueryFinish hides.
     */
    fun queryVideos(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoadingView()
        } else {
            showOperatorLoadingView()
        }
        // Only the filters are put here; the service's query reads pageIndex and pageSize from the
        // same map, which must be added before it runs.
        recyclerView.query(object : HashMap<String, String>() {
            init {
                put("keyWord", mKey)
                put("type", mType)
            }
        })
    }

    override fun refresh() {
        // The tab values "0", "1" and "2" reach mType through onTypeChange; the first tab starts
        // selected, matching mType's default.
        searchForView.init(object : java.util.ArrayList<RankBean>() {
            init {
                add(RankBean("全部", "0", true))
                add(RankBean("会员课", "1", false))
                add(RankBean("系列课", "2", false))
            }
        })
        // The first load uses the full loading view, not the overlay that later queries use.
        queryVideos(true)
        refreshDownloadState()
        refreshSpaceInfo()
    }


}
