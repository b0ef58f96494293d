/*
 * Starts offline download flows on behalf of an activity. openOffLineDialog sends series sources
 * to the group download screen and all others to a dialog where the user picks resolution and
 * line. openResetOffLineDialog redoes an existing download: it rebuilds the group details from the
 * database, removes the old task and then queues the new one. Both dialogs end in
 * createOfflineTask, which hands the work to CreateOfflineTaskManager and reports failure or
 * success back on the UI thread as a toast, plus an EventBus event on success.
 */
package com.beltenor.offline.util;

import android.app.Activity;

import com.beltenor.R;
import com.beltenor.activity.AbstractActivity;
import com.beltenor.base.transition.StartActivityTransition;
import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.offline.DownloadTaskEvent;
import com.beltenor.offline.activity.GroupDownLoadActivity;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadCheckBean;
import com.beltenor.offline.bean.DownloadGroupBean;
import com.beltenor.offline.bean.DownloadSettingItem;
import com.beltenor.offline.constants.DownloadConstants;
import com.beltenor.offline.constants.DownloadTaskError;
import com.beltenor.offline.core.DownloadCenter;
import com.beltenor.offline.dialog.CourseOfflineDialog;
import com.beltenor.offline.dialog.DownLoadResetDialog;
import com.beltenor.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * @Description: 离线课程管理类
 */
public class OfflineCourseManager {
    /**
     * Must be an AbstractActivity, since the constructor casts and would throw otherwise; it is
     * used for dialogs, the transition and UI-thread posting.
     */
    private AbstractActivity activity;
    /**
     * Notified only by the reset flow, after the old task has been removed and the new one
     * requested.
     */
    private OnStartOfflineTaskListener startOfflineTaskListener;

    public OfflineCourseManager(Activity activity) {
        this.activity = (AbstractActivity) activity;
    }

    /**
     * Only the first allowed record is queued, so allow_offline_records must hold at least one;
     * the storage target chosen earlier is passed through unchanged.
     */
    private void openCourseOfflineDialog(int sourceId, int sourceType, int videoCount, String title, String thumb, DownloadCheckBean downloadCheckBean, DownloadStorageInfo downloadStorageInfo) {
        CourseOfflineDialog dialog = new CourseOfflineDialog(activity, R.layout.dialog_course_offline, downloadCheckBean, downloadStorageInfo);
        dialog.show();
        dialog.setOnDownLoadResolutionLineConfirmListener((selectResolution, selectLine) -> {
            List<DownloadCheckBean.AllowOfflineRecord> allowList = new ArrayList<>();
            allowList.add(downloadCheckBean.allow_offline_records.get(0));

            createOfflineTask(sourceId, sourceType, videoCount, title, thumb, allowList, downloadStorageInfo, selectResolution, selectLine);
        });
    }

    private void openDownLoadResetDialog(DownloadCheckBean downloadCheckBean, DownloadStorageInfo downloadStorageInfo, DownloadBean downloadBean) {
        DownLoadResetDialog dialog = new DownLoadResetDialog(activity, R.layout.dialog_download_reset, downloadCheckBean, downloadStorageInfo, downloadBean);
        dialog.show();
        dialog.setOnDownLoadResolutionLineConfirmListener((selectResolution, selectLine) -> {

            // Keeps only the records whose id equals the existing download's vid, so only that
            // video is downloaded again.
            List<DownloadCheckBean.AllowOfflineRecord> allowList = new ArrayList<>();
            for (DownloadCheckBean.AllowOfflineRecord allowOfflineRecord : downloadCheckBean.allow_offline_records) {
                if (allowOfflineRecord.id == downloadBean.getVid()) {
                    allowList.add(allowOfflineRecord);
                }
            }
            // Group metadata comes from the local database; if the group row is gone, the reset
            // stops silently.
            DownloadGroupBean downloadGroupBean = DataSupport.find(DownloadGroupBean.class,downloadBean.getGroup_id());
            if (downloadGroupBean == null) {
                return;
            }
            int sourceId = downloadGroupBean.getSource_id();
            int sourceType = downloadGroupBean.getSource_type();
            int videoCount = downloadGroupBean.getTotalCount();
            String title = downloadGroupBean.getTitle();
            String thumb = downloadGroupBean.getThumb();

            // The new task is created only inside onRemove, so the replacement starts after the
            // old task is removed.
            DownloadCenter.getInstance().removeSingleDownloadTask(downloadBean, new DownloadCenter.DownloadTaskRemoveListener() {
                @Override
                public void onRemove() {
                    createOfflineTask(sourceId, sourceType, videoCount, title, thumb, allowList, downloadStorageInfo, selectResolution, selectLine);

                    if (startOfflineTaskListener != null) {
                        startOfflineTaskListener.onStartOfflineTask();
                    }
                }
            });
        });
    }

    private void openGroupOfflineActivity(int sourceId, int sourceType, int videoCount, String title, String thumb, DownloadCheckBean downloadCheckBean) {
        DownloadGroupBean downloadGroupBean = new DownloadGroupBean(sourceType, sourceId, videoCount, title, thumb);
        // The transition is set before actionStart so that it applies to this launch.
        activity.setCurStartActivityTransition(new StartActivityTransition(R.anim.activity_anim_bottom_in, R.anim.activity_anim_bottom_silent));
        GroupDownLoadActivity.actionStart(activity, downloadGroupBean, downloadCheckBean);
    }

    /**
     * Creation results are posted to the activity's UI thread before any toast is shown or any
     * EventBus event is posted.
     */
    public void createOfflineTask(int sourceId, int sourceType, int videoCount, String title, String thumb, List<DownloadCheckBean.AllowOfflineRecord> allowList, DownloadStorageInfo downloadStorageInfo, DownloadSettingItem resolution, DownloadSettingItem line) {
        CreateOfflineTaskManager createOfflineTaskManager = new CreateOfflineTaskManager();
        createOfflineTaskManager.createOfflineTask(sourceId, sourceType, videoCount, title, thumb, allowList, resolution, line, downloadStorageInfo);
        createOfflineTaskManager.setOnCreateOfflineTaskListener(new CreateOfflineTaskManager.CreateOfflineTaskListener() {
            @Override
            public void onStartError(DownloadTaskError error) {
                activity.runOnUiThread(() -> AppUtils.showToast(error.getReason()));
            }

            @Override
            public void onStartSuccess(List<DownloadBean> downloadBeanList) {
                activity.runOnUiThread(() -> {
                    // Example: three created beans produce a toast starting with the count 3
                    // followed by the added-to-offline-list text, and subscribers get
                    // CREATE_NEW_TASK carrying the same list.
                    AppUtils.showToast(downloadBeanList.size() + "个课程加入离线列表");
                    EventBus.getDefault().post(new DownloadTaskEvent(DownloadTaskEvent.CREATE_NEW_TASK, downloadBeanList));
                });
            }
        });
    }

    /**
     * Series sources open the group screen, which does not receive the storage target; every other
     * source type goes straight to the single-course dialog.
     */
    public void openOffLineDialog(int sourceId, int sourceType, int videoCount, String title, String thumb, DownloadCheckBean downloadCheckBean, DownloadStorageInfo downloadStorageInfo) {
        if (sourceType == DownloadConstants.SOURCE_TYPE_SERIES) {
            openGroupOfflineActivity(sourceId, sourceType, videoCount, title, thumb, downloadCheckBean);

        } else {
            openCourseOfflineDialog(sourceId, sourceType, videoCount, title, thumb, downloadCheckBean, downloadStorageInfo);
        }
    }

    /**
     * Used to redo an existing download with a new resolution or line; the given DownloadBean
     * supplies the vid and group id that the reset flow matches on.
     */
    public void openResetOffLineDialog(DownloadCheckBean downloadCheckBean, DownloadStorageInfo downloadStorageInfo, DownloadBean downloadBean) {
        openDownLoadResetDialog(downloadCheckBean, downloadStorageInfo, downloadBean);
    }

    public void setOnStartOfflineTaskListener(OnStartOfflineTaskListener startOfflineTaskListener) {
        this.startOfflineTaskListener = startOfflineTaskListener;
    }

    public interface OnStartOfflineTaskListener {
        void onStartOfflineTask();
    }
}
