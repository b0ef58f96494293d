/*
 * Shows the user's offline downloads in a list with two tabs, one for active downloads and one for
 * failed ones. `clickFlag` picks the tab, and the matching `DownloadBean` query loads its rows
 * asynchronously into `DownLoadingItemAdapter`. A header button toggles manage mode, which pauses
 * running items, shows a select-and-delete bar, and resumes the items not deleted when manage mode
 * ends. A pause/resume-all button flips `pauseState`. EventBus download and Wi-Fi events patch
 * single rows on the main thread, and they are ignored while manage mode is on. `refresh` reads
 * the starting tab from the `"tab"` extra that `actionStart` puts on the intent.
 */
package com.beltenor.offline.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.activity.StatusManagerBaseActivity;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.event.WifiDisConnectEvent;
import com.beltenor.offline.DownloadTaskEvent;
import com.beltenor.offline.adapter.DownLoadingItemAdapter;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadGroupBean;
import com.beltenor.offline.core.DownloadCenter;
import com.beltenor.offline.util.DownLoadCheckManager;
import com.beltenor.offline.util.DownloadStorageManager;
import com.beltenor.offline.util.OfflineNetworkCheck;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.SelectAndDeleteView;
import com.beltenor.offline.viewholder.BaseViewHolder;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemFirstTopAndBottomWithMultipleDecoration;
import com.norritor.TopBarView;
import com.norritor.TopBarWithAddView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class OfflineListActivity extends StatusManagerBaseActivity implements View.OnClickListener {

    private ConstraintLayout top;
    private TextView downLoading;
    private TextView downLoadFail;
    private ConstraintLayout pauseOrResume;
    private TextView pauseOrResumeText;
    private ImageView pauseOrResumeImage;
    private TopBarWithAddView headerView;
    private TextView manager;

    private RecyclerView recyclerView;
    private DownLoadingItemAdapter adapter;
    private BottomDialogBottomSpaceView spaceView;
    private ConstraintLayout noData;
    private SelectAndDeleteView selectAndDeleteView;

    /**
     * When `pauseState` is true, the button is offering "start all". It is set only by
     * `setStateToAllResume` and `setStateToAllPause`. `manageState` is true between `enterManage`
     * and `exitManage`.
     */
    private boolean pauseState, manageState;
    public static final int DOWNLOADING = 0;
    public static final int DOWNLOAD_FAIL = 1;
    /**
     * Holds either `DOWNLOADING` or `DOWNLOAD_FAIL`. It decides which query fills the adapter and
     * which tab label is highlighted.
     */
    private int clickFlag = DOWNLOADING;
    // Downloads paused on entering manage mode, resumed again on leaving it
    private List<DownloadBean> tmpDownloadBeans;
    /**
     * The pending delayed stop-all started by `startTimer`. Both fields are null when nothing is
     * scheduled.
     */
    private TimerTask timerTask;
    private Timer timer;


    /**
     * Opens the list on the downloading tab by passing `DOWNLOADING` to the two-argument overload.
     */
    public static void actionStart(Activity activity) {
        actionStart(activity, DOWNLOADING);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline;
    }

    @Override
    protected void initViews() {
        super.initViews();
        headerView = findViewById(R.id.headerView);
        top = findViewById(R.id.top);
        downLoading = findViewById(R.id.downLoading);
        downLoading.setOnClickListener(this);
        downLoadFail = findViewById(R.id.downLoadFail);
        downLoadFail.setOnClickListener(this);
        pauseOrResume = findViewById(R.id.pauseOrResume);
        pauseOrResume.setOnClickListener(this);
        pauseOrResumeImage = findViewById(R.id.pauseOrResumeImage);
        pauseOrResumeText = findViewById(R.id.pauseOrResumeText);
        recyclerView = findViewById(R.id.recyclerView);
        spaceView = findViewById(R.id.spaceView);
        noData = findViewById(R.id.noData);
        selectAndDeleteView = findViewById(R.id.selectAndDeleteView);
        initTopHeaderView();
        initRecyclerViewAndListener();

        // The bar's callbacks only act while manage mode is on, because the bar is visible only
        // then.
        selectAndDeleteView.setCallBackListener(new SelectAndDeleteView.OnCallBackListener() {
            @Override
            public void onDelete() {

                // The checked ids are read before the removal starts, so only the rows selected at
                // the moment of the tap are deleted.
                String[] checkedItemIds = adapter.getCheckedItemIds();

                showOperatorLoadingView();
                List<DownloadBean> downloadBeans = DownloadBean.findRecordsWithVids(checkedItemIds);
                // Removal finishes through a callback that may run on another thread, so all list
                // and view updates are posted back to the UI thread.
                DownloadCenter.getInstance().removeAllDownloadTasks(downloadBeans, () ->
                        runOnUiThread(() -> {
                            // Deleted beans are flagged in the paused snapshot first, so
                            // `exitManage` does not try to resume downloads that no longer exist.
                            deleteUpdateTmpDownloadBean(downloadBeans);
                            adapter.removeItems();
                            selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount());
                            if (adapter.getItemCount() == 0) {
                                // Deleting the last row ends manage mode, because the header
                                // button ignores taps on an empty list.
                                exitManage();
                            }
                            // Storage usage is reloaded because deleting files changes the free
                            // space shown at the bottom.
                            refreshSpaceInfo();
                            hideOperatorLoadingView();
                        })
                );
            }

            @Override
            public void onSelect(boolean isSelectAll) {
                if (isSelectAll) {
                    adapter.selectAll();
                } else {
                    adapter.unSelectAll();
                }
                selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount());
            }
        });
    }

    /**
     * Marks every snapshot bean whose vid matches a deleted bean, so a delete of 2 beans against a
     * snapshot of 5 flags at most those matching entries.
     */
    private void deleteUpdateTmpDownloadBean(List<DownloadBean> downloadBeans) {
        for (int i = 0; i < downloadBeans.size(); i++) {
            DownloadBean deleteDownloadBean = downloadBeans.get(i);
            for (DownloadBean tmpDownloadBean : tmpDownloadBeans) {
                if (tmpDownloadBean.getVid() == deleteDownloadBean.getVid()) {
                    tmpDownloadBean.setRemoved(true);
                }
            }
        }
    }

    private void initRecyclerViewAndListener() {
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Change animations are turned off so that the frequent progress updates rebind rows in
        // place without a crossfade on every tick.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new SpaceItemFirstTopAndBottomWithMultipleDecoration(AppUtils.dip2px(12.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownLoadingItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setAdapterListener(new RecycleViewAdapter.AdapterListener<DownloadBean, BaseViewHolder>() {
            @Override
            public void onItemRender(BaseViewHolder holder, DownloadBean item) {

            }

            @Override
            public void onItemClick(BaseViewHolder holder, DownloadBean downloadBean) {


                // In edit mode a tap only toggles the row's checkbox and refreshes the delete
                // count; it never starts or pauses a download.
                if (adapter.isEditState()) {
                    adapter.changeCheckBoxState(downloadBean);
                    selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount());
                    return;
                }

                // A bean in state 4 is checked again against its group's source id and type. If
                // the check passes, a reset dialog opens, and completing it removes the row from
                // the list.
                if (downloadBean.getState() == 4) {
                    DownloadGroupBean downloadGroupBean = DataSupport.find(DownloadGroupBean.class, (downloadBean.getGroup_id()));
                    DownLoadCheckManager downLoadCheckManager = new DownLoadCheckManager();
                    downLoadCheckManager.setActivity(OfflineListActivity.this).setViewPostDelayed(manager)
                            .setBuyActionOpenOrClose(false)
                            .setSourceIdAndSourceType(String.valueOf(downloadGroupBean.getSource_id()), downloadGroupBean.getSource_type())
                            .initDownLoadCheck();
                    downLoadCheckManager.setCheckSuccessListener(() ->
                            downLoadCheckManager.openResetOffLineDialog(downloadBean, () -> adapter.removeItemWithDownLoadBean(downloadBean)));
                } else if (downloadBean.getState() == 2) {
                    new OfflineNetworkCheck().check(OfflineListActivity.this, new OfflineNetworkCheck.OfflineNetworkCheckListener() {
                        @Override
                        public void onContinue() {
                            downloadBean.setState(0);
                            DownloadCenter.getInstance().resumeSingleDownloadTask(downloadBean);
                            setStateToAllPause();
                        }

                        @Override
                        public void onReject() {

                        }
                    });

                } else {
                    // Any other state pauses the task. Once the adapter counts no running items,
                    // the button flips to "start all", so both single and bulk controls stay in
                    // agreement.
                    downloadBean.setState(2);
                    DownloadCenter.getInstance().pauseSingleDownloadTask(downloadBean);
                    if (adapter.getDownloadingCount() == 0) {
                        setStateToAllResume();
                    }
                }
            }
        });

        // The adapter is told whether a scroll is in progress: false only at `SCROLL_STATE_IDLE`,
        // true while dragging or settling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setScrollingState(false);
                } else {
                    adapter.setScrollingState(true);
                }
            }
        });
    }

    private void initTopHeaderView() {
        // The header's right-side text view is the manage/cancel toggle. `enterManage` and
        // `exitManage` rewrite its label.
        manager = headerView.getAddRightView().findViewById(R.id.textView);
        headerView.setOnAloneViewClickListener(new TopBarView.OnAloneViewClickListener() {
            @Override
            public void onAloneRightViewClick() {
                // An empty list cannot enter manage mode, so the tap does nothing.
                if (adapter.getItemCount() == 0) {
                    return;
                }
                if (manageState) {
                    exitManage();
                } else {
                    enterManage();
                }
            }

            @Override
            public void onAloneLeftViewClick() {

            }
        });
    }

    /**
     * Does nothing if everything is already paused. Otherwise it schedules the delayed stop-all
     * instead of stopping at once.
     */
    private void enterPause() {

        if (pauseState) {
            return;
        }

        startTimer();
    }


    private void enterManage() {
        if (adapter.getItemCount() == 0) {
            return;
        }

        if (manageState) {
            return;
        }

        // A fresh snapshot is taken on each entry: only beans in state 1 or 0 are recorded and
        // stopped, so beans that were already stopped stay stopped after `exitManage`.
        tmpDownloadBeans = new ArrayList<>();

        List<DownloadBean> dataSource = adapter.getDataSource();
        for (DownloadBean item : dataSource) {
            if (item.getState() == 1 || item.getState() == 0) {
                tmpDownloadBeans.add(item);
            }
        }

        adapter.stopAll(tmpDownloadBeans);
        manageState = true;
        // The toggle's label becomes the cancel text and the tab bar is hidden, so the tab and
        // pause controls cannot be used while selecting.
        manager.setText("取消");
        top.setVisibility(View.GONE);
        selectAndDeleteView.setVisibility(View.VISIBLE);
        adapter.setEditState(true);
    }

    /**
     * Works only when `pauseState` is true. Everything resumes only after the network check
     * continues; a rejection leaves the list paused.
     */
    private void exitPause() {

        if (!pauseState) {
            return;
        }

        new OfflineNetworkCheck().check(this, new OfflineNetworkCheck.OfflineNetworkCheckListener() {
            @Override
            public void onContinue() {
                adapter.resumeAll();
                setStateToAllPause();
            }

            @Override
            public void onReject() {

            }
        });
    }

    private void exitManage() {
        if (!manageState) {
            return;
        }

        manageState = false;
        // Only snapshot beans not flagged by a delete are resumed. The snapshot is cleared to null
        // only when it held items; an empty list is left in place until the next `enterManage`
        // replaces it.
        if (tmpDownloadBeans.size() > 0) {
            List<DownloadBean> downloadBeans = new ArrayList<>();
            for (DownloadBean downloadBean : tmpDownloadBeans) {
                if (!downloadBean.isRemoved()) {
                    downloadBeans.add(downloadBean);
                }
            }
            adapter.resumeAll(downloadBeans);
            tmpDownloadBeans = null;
        }

        manager.setText("管理");
        top.setVisibility(View.VISIBLE);
        selectAndDeleteView.setVisibility(View.GONE);
        selectAndDeleteView.reset();
        adapter.setEditState(false);
        adapter.unSelectAll();
        // On the failed tab, the failure count is taken from the rows left after any deletes.
        if (clickFlag == DOWNLOAD_FAIL) {
            refreshFailButtonText(adapter.getDataSource().size());
        }
        refreshListUiState();
    }


    @Override
    public void onBackPressed() {
        // Back first leaves manage mode and only closes the screen when manage mode is off.
        if (manageState) {
            exitManage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.downLoadFail) {
            clickStateAndDataChanged(DOWNLOAD_FAIL);
        } else if (id == R.id.downLoading) {
            clickStateAndDataChanged(DOWNLOADING);
        } else if (id == R.id.pauseOrResume) {
            // The pause/resume button ignores taps on an empty list; otherwise it toggles
            // according to `pauseState`.
            if (adapter.getItemCount() == 0) {
                return;
            }
            if (pauseState) {
                exitPause();
            } else {
                enterPause();
            }
        }
    }

    private void clickStateAndDataChanged(int state) {

        // Tapping the tab that is already shown neither reloads nor recolors anything.
        if (this.clickFlag == state) {
            return;
        }

        this.clickFlag = state;
        if (clickFlag == DOWNLOADING) {
            findDownloadingRecords();
        } else {
            findDownloadFailRecords();
        }
        refreshWhenClickFlagChange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending delayed stop-all, so its UI-thread task does not run after the
        // screen is gone.
        destroyTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskEvent(DownloadTaskEvent downloadTaskEvent) {
        // Events are dropped in manage mode so that rows and their states stay fixed while the
        // user is selecting.
        if (manageState) {
            return;
        }

        int eventType = downloadTaskEvent.getEventType();

        // Type 4 only updates progress. Type 2 also updates progress and then rechecks whether the
        // list is empty. Type 8 marks rows failed and recounts failures from the database.
        if (eventType == 4) {
            for (DownloadBean downloadBean : downloadTaskEvent.getDownloadBeans()) {
                adapter.updateProgress(downloadBean);
            }
        } else if (eventType == 2) {

            for (DownloadBean downloadBean : downloadTaskEvent.getDownloadBeans()) {
                adapter.updateProgress(downloadBean);
            }

            refreshListUiState();
        } else if (eventType == 8) {

            for (DownloadBean downloadBean : downloadTaskEvent.getDownloadBeans()) {
                adapter.updateStateToFailWithId(downloadBean.getVid());
            }

            refreshFailButtonText(DownloadBean.findDownloadFailCount());
        } else if (eventType == 6) {
            for (DownloadBean downloadBean : downloadTaskEvent.getDownloadBeans()) {
                adapter.updateStateToStopWithId(downloadBean.getVid());
            }
        } else if (eventType == 7) {
            for (DownloadBean downloadBean : downloadTaskEvent.getDownloadBeans()) {
                adapter.updateStateToResumeWithId(downloadBean.getVid());
            }
        } else if (eventType == 1) {
            refresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiDisConnectEvent(WifiDisConnectEvent wifiDisConnectEvent) {
        if (manageState) {
            return;
        }

        // Only type 1 causes a full rebind of every row; other types are ignored.
        if (wifiDisConnectEvent.getType() == 1) {
            adapter.notifyDataSetChanged();
        }

    }

    private void setStateToAllResume() {
        pauseState = true;
        pauseOrResumeImage.setImageResource(R.mipmap.icon_offline_play);
        pauseOrResumeText.setText("全部开始");
    }

    private void setStateToAllPause() {
        pauseState = false;
        pauseOrResumeImage.setImageResource(R.mipmap.icon_offline_suspend);
        pauseOrResumeText.setText("全部暂停");
    }

    /**
     * Replaces all rows, then sets the button from the new data. For example, if 0 rows are
     * running, it shows "start all"; if 1 or more are running, it shows "pause all".
     */
    private void updateData(List<DownloadBean> downloadBeans) {
        adapter.setDataSource(downloadBeans);
        refreshListUiState();

        if (adapter.getDownloadingCount() == 0) {
            setStateToAllResume();
        } else {
            setStateToAllPause();
        }
    }

    private void findDownloadingRecords() {
        DownloadBean.findDownloadingRecordsAsync().listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // The unchecked cast relies on the async query returning `DownloadBean` rows.
                updateData((List<DownloadBean>) t);
            }
        });
    }

    private void findDownloadFailRecords() {
        DownloadBean.findDownloadFailRecordsAsync().listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // On the failed tab, the label count comes straight from the size of the result,
                // so no second query is needed.
                refreshFailButtonText(t.size());
                updateData((List<DownloadBean>) t);
            }
        });
    }


    private void refreshFailButtonText(int failCount) {
        // A count of 3 renders the label with "(3)" appended, while 0 or less shows the bare
        // label.
        if (failCount > 0) {
            downLoadFail.setText("下载失败(" + failCount + ")");
        } else {
            downLoadFail.setText("下载失败");
        }
    }

    private void refreshListUiState() {
        if (adapter.getDataSource().size() == 0) {
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // An empty list also resets the button to "pause all" with `pauseState` false.
            setStateToAllPause();
        } else {
            noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshSpaceInfo() {
        // The storage manager is a shared instance. The activity is attached to it before `ready`
        // delivers space info asynchronously to the bottom view.
        DownloadStorageManager downloadStorageManager = DownloadStorageManager.getInstance();
        downloadStorageManager.setActivity(this);
        downloadStorageManager.ready(spaceInfo -> spaceView.setSpaceInfo(spaceInfo));
    }

    @Override
    public void refresh() {
        // The tab is reset from the launch intent's `"tab"` extra, falling back to `DOWNLOADING`,
        // and not from the tab last chosen on screen.
        clickFlag = getIntent().getIntExtra("tab", DOWNLOADING);

        if (clickFlag == DOWNLOAD_FAIL) {
            findDownloadFailRecords();
        } else {
            findDownloadingRecords();
        }

        refreshWhenClickFlagChange();
        refreshSpaceInfo();
        // The failure count is read from the database, so the failed tab's label shows a number
        // even while the downloading tab is open.
        refreshFailButtonText(DownloadBean.findDownloadFailCount());
    }

    public void refreshWhenClickFlagChange() {

        if (clickFlag == DOWNLOADING) {
            // The pause/resume-all control appears only on the downloading tab. The selected tab
            // text takes the primary color, and the other tab turns gray.
            pauseOrResume.setVisibility(View.VISIBLE);
            downLoading.setTextColor(getResources().getColor(R.color.colorPrimary));
            downLoadFail.setTextColor(getResources().getColor(R.color.colorGray9));
        } else {
            pauseOrResume.setVisibility(View.GONE);
            downLoadFail.setTextColor(getResources().getColor(R.color.colorPrimary));
            downLoading.setTextColor(getResources().getColor(R.color.colorGray9));
        }
    }

    public static void actionStart(Activity activity, int tab) {
        Intent intent = new Intent(activity, OfflineListActivity.class);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }


    // Stops all downloads after a short delay, then switches the button to "start all"
    private void startTimer() {

        destroyTimer();
        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {

                // `Timer` runs its task on its own background thread, so the stop and the button
                // change are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.stopAll();
                        setStateToAllResume();
                    }
                });

            }
        };

        // A 200 ms delay. Because `startTimer` cancels any earlier timer first, repeated taps
        // within that window lead to a single stop-all.
        timer.schedule(timerTask, 200);
    }

    /**
     * Cancels and clears both the timer and its task. It also does nothing harmful when called
     * with neither scheduled, which is why `startTimer` and `onDestroy` call it unconditionally.
     */
    private void destroyTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public interface OnStartOfflineTaskListener {
        void onStartOfflineTask();
    }
}
