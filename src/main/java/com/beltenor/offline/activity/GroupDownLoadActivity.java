/*
 * Lets the user queue offline downloads for the lessons of one group, one lesson at a time or all
 * at once. actionStart passes the group and check beans as JSON extras, and refresh parses them
 * back, fills the line and resolution pickers and the list, and asks DownloadStorageManager which
 * storage to use. Every tap that queues work goes through OfflineNetworkCheck first, and failed
 * tasks (state 4) are removed through DownloadCenter before OfflineCourseManager creates them
 * again. Task events from the event bus update row states, the downloading counter and the space
 * info. initViews must run before refresh, because initDataAndUI uses the adapter that
 * initListener builds.
 */
package com.beltenor.offline.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.activity.AbstractActivity;
import com.beltenor.base.transition.FinishActivityTransition;
import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.offline.DownloadTaskEvent;
import com.beltenor.offline.adapter.GroupOfflineItemAdapter;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadCheckBean;
import com.beltenor.offline.bean.DownloadGroupBean;
import com.beltenor.offline.core.DownloadCenter;
import com.beltenor.offline.util.DownloadStorageManager;
import com.beltenor.offline.util.OfflineCourseManager;
import com.beltenor.offline.util.OfflineNetworkCheck;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.BottomDialogTopView;
import com.beltenor.offline.view.DownloadingChooseView;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemGridNoTopDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDownLoadActivity extends AbstractActivity {
    /**
     * Intent extra keys; both values are JSON strings rather than parcelables.
     */
    private static final String DOWNLOAD_GROUP_BEAN = "groupBean";
    private static final String DOWNLOAD_CHECK_BEAN = "downloadCheckBean";

    private DownloadCheckBean downloadCheckBean;

    /**
     * Set only in the DownloadStorageManager callback in refreshSpaceInfo and passed to every
     * createOfflineTask call; it stays null until that callback has run.
     */
    private DownloadStorageInfo downloadStorageInfo;


    private BottomDialogTopView topView;
    private DownloadingChooseView  lineChoose;
    private DownloadingChooseView resolutionChoose;
    private TextView chooseAll;
    private RecyclerView  offlineRecyclerView;

    private RelativeLayout downloadingCourse;
    private TextView downloadingCourseText;

    private OfflineCourseManager manager;
    private BottomDialogBottomSpaceView  spaceView;

    private GroupOfflineItemAdapter groupOfflineItemAdapter;


    /**
     * Supplies the source id, source type, total count, title and thumb given to every created
     * task.
     */
    private DownloadGroupBean groupBean;


    /**
     * Both beans travel as JSON via AppUtils.toJson, and refresh reads them back with fromJson
     * into the same classes.
     */
    public static void actionStart(Activity activity,DownloadGroupBean groupBean ,DownloadCheckBean downloadCheckBean) {
        Intent intent = new Intent(activity, GroupDownLoadActivity.class);
        intent.putExtra(DOWNLOAD_GROUP_BEAN, AppUtils.toJson(groupBean));
        intent.putExtra(DOWNLOAD_CHECK_BEAN, AppUtils.toJson(downloadCheckBean));
        activity.startActivity(intent);
    }


    // records that are not yet offline (state 0) or whose offline task failed (state 4)
    private  List<DownloadCheckBean.AllowOfflineRecord> getOfflineTaskList(List<DownloadCheckBean.AllowOfflineRecord> allowOfflineRecords){
        List<DownloadCheckBean.AllowOfflineRecord> allowOfflineRecordList = new ArrayList<>();
        for(DownloadCheckBean.AllowOfflineRecord allowOfflineRecord : allowOfflineRecords){
            // For records in states 0, 1, 3 and 4 this keeps the ones in states 0 and 4, in list
            // order.
            if(allowOfflineRecord.state == 0 || allowOfflineRecord.state  == 4){
                allowOfflineRecordList.add(allowOfflineRecord);
            }
        }
        return allowOfflineRecordList;
    }


    /**
     * Keeps only the state-4 records, which are always a subset of what getOfflineTaskList returns
     * for the same input; these need removing before they are queued again.
     */
    private  List<DownloadCheckBean.AllowOfflineRecord> getFailTaskRecordList(List<DownloadCheckBean.AllowOfflineRecord> allowOfflineRecords){
        List<DownloadCheckBean.AllowOfflineRecord> allowOfflineRecordList = new ArrayList<>();
        for(DownloadCheckBean.AllowOfflineRecord allowOfflineRecord : allowOfflineRecords){
            if(allowOfflineRecord.state  == 4){
                allowOfflineRecordList.add(allowOfflineRecord);
            }
        }
        return allowOfflineRecordList;
    }



    /**
     * Gives the adapter the full record list, including lessons already offline, so adapter
     * positions match the allow_offline_records indexes used by the item listener.
     */
    private void initDataAndUI(){
        lineChoose.initDataSource(this.downloadCheckBean.getDownloadLineSettingItems());
        resolutionChoose.initDataSource(this.downloadCheckBean.getResolutionSettingItems());
        List<DownloadCheckBean.AllowOfflineRecord> allowOfflineRecords = this.downloadCheckBean.allow_offline_records;
        this.groupOfflineItemAdapter.setDataSource(allowOfflineRecords);
        // Uses no pending additions, so the label reflects only what DownloadBean already counts.
        refreshDownloadingCount();
        refreshSpaceInfo();
    }



    /**
     * Also creates and attaches the adapter, which is why it must run before initDataAndUI.
     */
    private void initListener(){
        topView.setViewClickListener(() -> resetCloseActivityAnimationAndFinish());

        chooseAll.setOnClickListener(v -> {

            new OfflineNetworkCheck().check(this, new OfflineNetworkCheck.OfflineNetworkCheckListener() {
                @Override
                public void onContinue() {
                    // Both lists come from the same records; for example, states 0, 4 and 3 give
                    // two tasks to queue, one of which failed and must be removed first.
                    List<DownloadCheckBean.AllowOfflineRecord> allowOfflineTask = getOfflineTaskList(downloadCheckBean.allow_offline_records);
                    List<DownloadCheckBean.AllowOfflineRecord> allowFailOfflineTask = getFailTaskRecordList(downloadCheckBean.allow_offline_records);
                    // With no record in state 0 or 4, every lesson is already queued or done, so
                    // the sheet only shows a notice and closes.
                    if(allowOfflineTask.size() ==0){
                        AppUtils.showToast("所有课程都已加入离线列表");
                        resetCloseActivityAnimationAndFinish();
                    }else {
                        // Adds the new tasks to the count at once, before the stored download
                        // beans include them.
                        refreshDownloadingCount(allowOfflineTask.size());
                        if(allowFailOfflineTask.size()  > 0){
                            List<DownloadBean>  downloadBeans = new ArrayList<>();
                            for(DownloadCheckBean.AllowOfflineRecord allowOfflineRecord : allowFailOfflineTask){
                                DownloadBean downloadBean = DownloadBean.findOneWithId(allowOfflineRecord.id);
                                downloadBeans.add(downloadBean);
                            }
                            // The whole batch, not only the failed records, is created inside
                            // onRemove, so creation waits until the failed tasks are removed.
                            DownloadCenter.getInstance().removeAllDownloadTasks(downloadBeans, new DownloadCenter.DownloadTaskRemoveListener() {
                                @Override
                                public void onRemove() {
                                    manager.createOfflineTask(groupBean.getSource_id(),groupBean.getSource_type(),groupBean.getTotalCount(),groupBean.getTitle(),groupBean.getThumb(),allowOfflineTask,downloadStorageInfo,lineChoose.getDownloadSettingItem(),resolutionChoose.getDownloadSettingItem());
                                }
                            });
                        }else {
                            manager.createOfflineTask(groupBean.getSource_id(),groupBean.getSource_type(),groupBean.getTotalCount(),groupBean.getTitle(),groupBean.getThumb(),allowOfflineTask,downloadStorageInfo,lineChoose.getDownloadSettingItem(),resolutionChoose.getDownloadSettingItem());
                        }
                        // The sheet closes right after the request and does not wait for onRemove.
                        resetCloseActivityAnimationAndFinish();
                    }

                }
                // On reject nothing is queued and the sheet stays open.
                @Override
                public void onReject() {
                }
            });

        });

        // Opens the list of offline courses without closing this sheet.
        downloadingCourse.setOnClickListener(v -> {
            OfflineSuccessListActivity.Companion.actionStart(this);

        });

        this.groupOfflineItemAdapter = new GroupOfflineItemAdapter();

        // Converts 10 dp of item spacing to pixels.
        offlineRecyclerView.addItemDecoration(new SpaceItemGridNoTopDecoration(AppUtils.dip2px(10f)));
        offlineRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        offlineRecyclerView.setAdapter(groupOfflineItemAdapter);

        // position indexes allow_offline_records directly, which relies on the adapter holding
        // that same list in the same order.
        groupOfflineItemAdapter.setAdapterListener(position -> {
            DownloadCheckBean.AllowOfflineRecord  record = downloadCheckBean.allow_offline_records.get(position);

            List<DownloadCheckBean.AllowOfflineRecord> list = new ArrayList<>();

            list.add(record);

            // State 0 queues the lesson, 1 and 3 only show a notice, and 4 removes the failed task
            // and then creates it again; any other positive state, such as 2, does nothing.
            int state = record.state;

            if(state > 0){
                if(state == 3){
                    AppUtils.showToast("该课程已经离线成功");
                }else if(state == 1){
                    AppUtils.showToast("该课程正在离线中");
                }else if(state == 4){

                    // a failed task is removed first, then created again
                    new OfflineNetworkCheck().check(this, new OfflineNetworkCheck.OfflineNetworkCheckListener() {
                        @Override
                        public void onContinue() {

                            DownloadBean downloadBean = DownloadBean.findOneWithId(record.id);

                            // Creation waits for onRemove. Unlike the state-0 branch, the row is
                            // not marked and the counter is not raised here.
                            DownloadCenter.getInstance().removeSingleDownloadTask(downloadBean, false, new DownloadCenter.DownloadTaskRemoveListener() {
                                @Override
                                public void onRemove() {
                                    manager.createOfflineTask(groupBean.getSource_id(),groupBean.getSource_type(),groupBean.getTotalCount(),groupBean.getTitle(),groupBean.getThumb(),list,downloadStorageInfo,lineChoose.getDownloadSettingItem(),resolutionChoose.getDownloadSettingItem());

                                }
                            });

                        }
                        @Override
                        public void onReject() {

                        }
                    });

                }
            }else {

                new OfflineNetworkCheck().check(this, new OfflineNetworkCheck.OfflineNetworkCheckListener() {
                    @Override
                    public void onContinue() {
                        // Marks the row as started and adds 1 to the counter at once, without
                        // waiting for a task event.
                        groupOfflineItemAdapter.setStateToStartDownload(record);
                        refreshDownloadingCount(1);
                        manager.createOfflineTask(groupBean.getSource_id(),groupBean.getSource_type(),groupBean.getTotalCount(),groupBean.getTitle(),groupBean.getThumb(),list,downloadStorageInfo,lineChoose.getDownloadSettingItem(),resolutionChoose.getDownloadSettingItem());

                    }
                    @Override
                    public void onReject() {

                    }
                });


            }


        });

    }



    /**
     * Registers this activity with the singleton manager; when storage is ready, the callback
     * stores the chosen location and shows its space. It runs again after each handled task event
     * so the shown space keeps up with task changes.
     */
    private void refreshSpaceInfo(){
        final DownloadStorageManager downloadStorageManager = DownloadStorageManager.getInstance();
        downloadStorageManager.setActivity(this);
        downloadStorageManager.ready(downloadStorageInfo -> {
            GroupDownLoadActivity.this.downloadStorageInfo = downloadStorageInfo;
            spaceView.setSpaceInfo(downloadStorageInfo);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_offline;
    }

    @Override
    protected void initViews() {
        this.topView = findViewById(R.id.topView);
        this.lineChoose = findViewById(R.id.lineChoose);
        this.resolutionChoose = findViewById(R.id.resolutionChoose);
        this.chooseAll = findViewById(R.id.chooseAll);
        this.offlineRecyclerView = findViewById(R.id.offlineRecyclerView);
        this.downloadingCourse = findViewById(R.id.downloadingCourse);
        this.downloadingCourseText = findViewById(R.id.downloadingCourseText);
        this.spaceView = findViewById(R.id.spaceView);
        initListener();
    }

    /**
     * Runs on the main thread. Progress, pause and resume events are ignored. The four handled
     * types are iterated through getDownloadBeans, so they need a non-null list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskEvent(DownloadTaskEvent event) {
        if(event.getEventType() == DownloadTaskEvent.CREATE_NEW_TASK
                || event.getEventType() == DownloadTaskEvent.TASK_COMPLETE || event.getEventType() == DownloadTaskEvent.TASK_ERROR || event.getEventType() == DownloadTaskEvent.TASK_REMOVED){

            List<DownloadBean>  downloadBeans = event.getDownloadBeans();
            for(DownloadBean downloadBean : downloadBeans){
                this.groupOfflineItemAdapter.updateDownLoadState(downloadBean);
                // Recounts once per bean; the last call gives the final label.
                refreshDownloadingCount();
            }
            refreshSpaceInfo();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the sheet with the same slide-out animation as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            resetCloseActivityAnimationAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refresh() {
        // Rebuilds both beans from the intent extras. The manager is created after initDataAndUI,
        // which does not use it; only the click handlers do.
        this.groupBean =AppUtils.fromJson(getIntent().getStringExtra(DOWNLOAD_GROUP_BEAN),DownloadGroupBean.class);
        this.downloadCheckBean = AppUtils.fromJson(getIntent().getStringExtra(DOWNLOAD_CHECK_BEAN),DownloadCheckBean.class);
        initDataAndUI();
        this.manager = new OfflineCourseManager(this);
    }

    @Override
    public void setStatusBar() {
        setStatusBarCharacterColor();
    }

    /**
     * Sets the bottom slide-out transition before finish so it applies to this close; it is used
     * for the close button, back and after queuing all.
     */
    private void resetCloseActivityAnimationAndFinish(){
        setCurFinishActivityTransition(new FinishActivityTransition(R.anim.activity_anim_bottom_silent, R.anim.activity_anim_bottom_out));
        finish();
    }

    private void refreshDownloadingCount(){
        refreshDownloadingCount(0);
    }

    /**
     * taskCount adds tasks not yet counted by DownloadBean.getDownloadingCount. For example, 2
     * stored plus 3 just queued gives a suffix of "(5)", and a total of 0 leaves the label without
     * a count.
     */
    private void refreshDownloadingCount(int taskCount){
        int downloadingCount = DownloadBean.getDownloadingCount()+taskCount;

        String text ="查看正在下载的课程";

        if(downloadingCount >0){
            text+=("("+downloadingCount+")");
        }

        this.downloadingCourseText.setText(text);

    }
}
